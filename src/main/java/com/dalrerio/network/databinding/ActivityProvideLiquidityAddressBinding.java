/*
 * Gives typed access to the views of the provide-liquidity screen: a header, a button layout, an
 * order-number input, two images, three container layouts, two progress bars and five text views.
 * The inflate overloads create the view tree from the layout resource and hand its root to bind.
 * bind resolves the fifteen children by id in a fixed order. It returns an instance only if all
 * are found, and otherwise throws a NullPointerException naming the first missing one. Unlike the
 * other screens, this layout's root is a LinearLayout, which getRoot returns with that type.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityProvideLiquidityAddressBinding implements ViewBinding {
  /**
   * Root of this layout; bind casts the incoming view to LinearLayout, so any other root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final RelativeLayout btnProvideLiquidity;

  @NonNull
  public final CustomEditText etOderNumber;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRejectedDoc;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout lyLiquidityData;

  @NonNull
  public final LinearLayout lyOrderNumber;

  /**
   * processLiquidity and processLiquidityMain are two separate ProgressBar views, each looked up
   * by its own id.
   */
  @NonNull
  public final ProgressBar processLiquidity;

  @NonNull
  public final ProgressBar processLiquidityMain;

  @NonNull
  public final CustomTextView txtDateTime;

  @NonNull
  public final CustomTextView txtLink;

  @NonNull
  public final CustomTextView txtLiquidity;

  @NonNull
  public final CustomTextView txtLiquidityId;

  @NonNull
  public final CustomTextView txtStatus;

  /**
   * Takes the root plus fifteen children in the same order bind resolves them; only bind calls it,
   * after every lookup has returned non-null.
   */
  private ActivityProvideLiquidityAddressBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull RelativeLayout btnProvideLiquidity,
      @NonNull CustomEditText etOderNumber, @NonNull ImageView imgBack,
      @NonNull ImageView imgRejectedDoc, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout lyLiquidityData, @NonNull LinearLayout lyOrderNumber,
      @NonNull ProgressBar processLiquidity, @NonNull ProgressBar processLiquidityMain,
      @NonNull CustomTextView txtDateTime, @NonNull CustomTextView txtLink,
      @NonNull CustomTextView txtLiquidity, @NonNull CustomTextView txtLiquidityId,
      @NonNull CustomTextView txtStatus) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnProvideLiquidity = btnProvideLiquidity;
    this.etOderNumber = etOderNumber;
    this.imgBack = imgBack;
    this.imgRejectedDoc = imgRejectedDoc;
    this.linearLayout3 = linearLayout3;
    this.lyLiquidityData = lyLiquidityData;
    this.lyOrderNumber = lyOrderNumber;
    this.processLiquidity = processLiquidity;
    this.processLiquidityMain = processLiquidityMain;
    this.txtDateTime = txtDateTime;
    this.txtLink = txtLink;
    this.txtLiquidity = txtLiquidity;
    this.txtLiquidityId = txtLiquidityId;
    this.txtStatus = txtStatus;
  }

  /**
   * Returns the stored root unchanged, with its concrete LinearLayout type rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProvideLiquidityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root carries no parent-derived layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProvideLiquidityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks; passing the parent still lets the
    // inflater size the root's layout parameters for it.
    View root = inflater.inflate(R.layout.activity_provide_liquidity_address, parent, false);
    // Attaching is done by hand so bind always receives the inflated root itself; with true, the
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProvideLiquidityAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out here with id still set to that view. For example, if
    // etOderNumber is missing, actionBarTitle and btnProvideLiquidity pass, the third lookup
    // breaks, and the error names etOderNumber; any view after it is never searched.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnProvideLiquidity;
      RelativeLayout btnProvideLiquidity = rootView.findViewById(id);
      if (btnProvideLiquidity == null) {
        break missingId;
      }

      id = R.id.etOderNumber;
      CustomEditText etOderNumber = rootView.findViewById(id);
      if (etOderNumber == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgRejectedDoc;
      ImageView imgRejectedDoc = rootView.findViewById(id);
      if (imgRejectedDoc == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.lyLiquidityData;
      LinearLayout lyLiquidityData = rootView.findViewById(id);
      if (lyLiquidityData == null) {
        break missingId;
      }

      id = R.id.lyOrderNumber;
      LinearLayout lyOrderNumber = rootView.findViewById(id);
      if (lyOrderNumber == null) {
        break missingId;
      }

      id = R.id.processLiquidity;
      ProgressBar processLiquidity = rootView.findViewById(id);
      if (processLiquidity == null) {
        break missingId;
      }

      id = R.id.processLiquidityMain;
      ProgressBar processLiquidityMain = rootView.findViewById(id);
      if (processLiquidityMain == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      CustomTextView txtDateTime = rootView.findViewById(id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtLink;
      CustomTextView txtLink = rootView.findViewById(id);
      if (txtLink == null) {
        break missingId;
      }

      id = R.id.txtLiquidity;
      CustomTextView txtLiquidity = rootView.findViewById(id);
      if (txtLiquidity == null) {
        break missingId;
      }

      id = R.id.txtLiquidityId;
      CustomTextView txtLiquidityId = rootView.findViewById(id);
      if (txtLiquidityId == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // Only reached once all fifteen views are found, so none of the public fields can be null.
      return new ActivityProvideLiquidityAddressBinding((LinearLayout) rootView, actionBarTitle,
          btnProvideLiquidity, etOderNumber, imgBack, imgRejectedDoc, linearLayout3, lyLiquidityData,
          lyOrderNumber, processLiquidity, processLiquidityMain, txtDateTime, txtLink, txtLiquidity,
          txtLiquidityId, txtStatus);
    }
    // Resolves the failing id to its full resource name (package, type and entry), which makes the
    // message point to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
