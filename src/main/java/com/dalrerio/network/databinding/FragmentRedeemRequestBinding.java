/*
 * Collects the twenty-five required child views of the fragment_redeem_request layout into one
 * object that callers read through public final fields. These are fourteen CustomTextView, five
 * LinearLayout, two CustomEditText, and one each of RelativeLayout, CardView, ImageView and
 * ProgressBar. Either inflate overload builds the layout and calls bind, which looks each id up
 * under the root in a fixed order. bind then either constructs the instance with all of them or
 * throws for the first one absent. The root is reached only through getRoot, and nothing is
 * reassigned after construction.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class FragmentRedeemRequestBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind casts to LinearLayout, so only a view of that type can serve as
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnCancel;

  /**
   * Typed as RelativeLayout to match the lookup in bind; changing this view's type in the layout
   * means changing this field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final RelativeLayout btnRedeem;

  @NonNull
  public final CustomTextView clickCompleteSteps;

  @NonNull
  public final CustomTextView clickEgonV1;

  @NonNull
  public final CustomTextView clickEgonV2;

  @NonNull
  public final CardView clickGetWalletRedeem;

  @NonNull
  public final CustomTextView clickShowPage;

  @NonNull
  public final CustomTextView clickWithdrawEagle;

  @NonNull
  public final CustomEditText etAddress;

  @NonNull
  public final CustomEditText etAmount;

  @NonNull
  public final ImageView imgAnimWallet;

  @NonNull
  public final LinearLayout layoutEagleRedeem;

  @NonNull
  public final LinearLayout layoutEgonToRedeem;

  @NonNull
  public final LinearLayout layoutRedeemRate;

  @NonNull
  public final LinearLayout llRedeemText;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ProgressBar processRedeem;

  @NonNull
  public final CustomTextView txtAvailableRedeem;

  @NonNull
  public final CustomTextView txtBalance;

  @NonNull
  public final CustomTextView txtBalanceEagle;

  @NonNull
  public final CustomTextView txtEagleRedeem;

  @NonNull
  public final CustomTextView txtRedeem;

  @NonNull
  public final CustomTextView txtRedeemPhaseTitle;

  @NonNull
  public final CustomTextView txtRedeemRate;

  @NonNull
  public final CustomTextView viewYoutube;

  /**
   * Called only from bind once all twenty-five lookups have returned non-null views. The parameter
   * list is positional, so reordering it without reordering the call at the end of bind would
   * silently swap same-typed views such as the fourteen CustomTextView fields.
   */
  private FragmentRedeemRequestBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnCancel, @NonNull RelativeLayout btnRedeem,
      @NonNull CustomTextView clickCompleteSteps, @NonNull CustomTextView clickEgonV1,
      @NonNull CustomTextView clickEgonV2, @NonNull CardView clickGetWalletRedeem,
      @NonNull CustomTextView clickShowPage, @NonNull CustomTextView clickWithdrawEagle,
      @NonNull CustomEditText etAddress, @NonNull CustomEditText etAmount,
      @NonNull ImageView imgAnimWallet, @NonNull LinearLayout layoutEagleRedeem,
      @NonNull LinearLayout layoutEgonToRedeem, @NonNull LinearLayout layoutRedeemRate,
      @NonNull LinearLayout llRedeemText, @NonNull LinearLayout lyBottom,
      @NonNull ProgressBar processRedeem, @NonNull CustomTextView txtAvailableRedeem,
      @NonNull CustomTextView txtBalance, @NonNull CustomTextView txtBalanceEagle,
      @NonNull CustomTextView txtEagleRedeem, @NonNull CustomTextView txtRedeem,
      @NonNull CustomTextView txtRedeemPhaseTitle, @NonNull CustomTextView txtRedeemRate,
      @NonNull CustomTextView viewYoutube) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRedeem = btnRedeem;
    this.clickCompleteSteps = clickCompleteSteps;
    this.clickEgonV1 = clickEgonV1;
    this.clickEgonV2 = clickEgonV2;
    this.clickGetWalletRedeem = clickGetWalletRedeem;
    this.clickShowPage = clickShowPage;
    this.clickWithdrawEagle = clickWithdrawEagle;
    this.etAddress = etAddress;
    this.etAmount = etAmount;
    this.imgAnimWallet = imgAnimWallet;
    this.layoutEagleRedeem = layoutEagleRedeem;
    this.layoutEgonToRedeem = layoutEgonToRedeem;
    this.layoutRedeemRate = layoutRedeemRate;
    this.llRedeemText = llRedeemText;
    this.lyBottom = lyBottom;
    this.processRedeem = processRedeem;
    this.txtAvailableRedeem = txtAvailableRedeem;
    this.txtBalance = txtBalance;
    this.txtBalanceEagle = txtBalanceEagle;
    this.txtEagleRedeem = txtEagleRedeem;
    this.txtRedeem = txtRedeem;
    this.txtRedeemPhaseTitle = txtRedeemPhaseTitle;
    this.txtRedeemRate = txtRedeemRate;
    this.viewYoutube = viewYoutube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself; when a
    // parent is given it still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_redeem_request, parent, false);
    // When true, parent must be non-null, since it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty-five ids, not only one produced by inflate
   * above.
   */
  @NonNull
  public static FragmentRedeemRequestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup: each step stores its id first, so
    // after a break id names the earliest missing view.
    missingId: {
      id = R.id.btnCancel;
      // findViewById takes its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-view error below.
      CustomTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      RelativeLayout btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.clickCompleteSteps;
      CustomTextView clickCompleteSteps = rootView.findViewById(id);
      if (clickCompleteSteps == null) {
        break missingId;
      }

      id = R.id.clickEgonV1;
      CustomTextView clickEgonV1 = rootView.findViewById(id);
      if (clickEgonV1 == null) {
        break missingId;
      }

      id = R.id.clickEgonV2;
      CustomTextView clickEgonV2 = rootView.findViewById(id);
      if (clickEgonV2 == null) {
        break missingId;
      }

      // This id must belong to a CardView or a subclass, for the same cast reason as the other
      // lookups.
      id = R.id.clickGetWalletRedeem;
      CardView clickGetWalletRedeem = rootView.findViewById(id);
      if (clickGetWalletRedeem == null) {
        break missingId;
      }

      id = R.id.clickShowPage;
      CustomTextView clickShowPage = rootView.findViewById(id);
      if (clickShowPage == null) {
        break missingId;
      }

      id = R.id.clickWithdrawEagle;
      CustomTextView clickWithdrawEagle = rootView.findViewById(id);
      if (clickWithdrawEagle == null) {
        break missingId;
      }

      id = R.id.etAddress;
      CustomEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAmount;
      CustomEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.imgAnimWallet;
      ImageView imgAnimWallet = rootView.findViewById(id);
      if (imgAnimWallet == null) {
        break missingId;
      }

      id = R.id.layoutEagleRedeem;
      LinearLayout layoutEagleRedeem = rootView.findViewById(id);
      if (layoutEagleRedeem == null) {
        break missingId;
      }

      id = R.id.layoutEgonToRedeem;
      LinearLayout layoutEgonToRedeem = rootView.findViewById(id);
      if (layoutEgonToRedeem == null) {
        break missingId;
      }

      id = R.id.layoutRedeemRate;
      LinearLayout layoutRedeemRate = rootView.findViewById(id);
      if (layoutRedeemRate == null) {
        break missingId;
      }

      id = R.id.llRedeemText;
      LinearLayout llRedeemText = rootView.findViewById(id);
      if (llRedeemText == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      LinearLayout lyBottom = rootView.findViewById(id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.processRedeem;
      ProgressBar processRedeem = rootView.findViewById(id);
      if (processRedeem == null) {
        break missingId;
      }

      // The resource id is in snake case while the field is in camel case, so searching the layout
      // file for txtAvailableRedeem will not find this view.
      id = R.id.txt_available_redeem;
      CustomTextView txtAvailableRedeem = rootView.findViewById(id);
      if (txtAvailableRedeem == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      CustomTextView txtBalance = rootView.findViewById(id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtBalanceEagle;
      CustomTextView txtBalanceEagle = rootView.findViewById(id);
      if (txtBalanceEagle == null) {
        break missingId;
      }

      id = R.id.txtEagleRedeem;
      CustomTextView txtEagleRedeem = rootView.findViewById(id);
      if (txtEagleRedeem == null) {
        break missingId;
      }

      id = R.id.txtRedeem;
      CustomTextView txtRedeem = rootView.findViewById(id);
      if (txtRedeem == null) {
        break missingId;
      }

      // Like txt_available_redeem, this id is snake case and maps to the camel-case field
      // txtRedeemPhaseTitle.
      id = R.id.txt_redeem_phase_title;
      CustomTextView txtRedeemPhaseTitle = rootView.findViewById(id);
      if (txtRedeemPhaseTitle == null) {
        break missingId;
      }

      id = R.id.txtRedeemRate;
      CustomTextView txtRedeemRate = rootView.findViewById(id);
      if (txtRedeemRate == null) {
        break missingId;
      }

      id = R.id.viewYoutube;
      CustomTextView viewYoutube = rootView.findViewById(id);
      if (viewYoutube == null) {
        break missingId;
      }

      // All lookups passed; the root is cast to LinearLayout, which throws ClassCastException if
      // the layout's top element is another type.
      return new FragmentRedeemRequestBinding((LinearLayout) rootView, btnCancel, btnRedeem,
          clickCompleteSteps, clickEgonV1, clickEgonV2, clickGetWalletRedeem, clickShowPage,
          clickWithdrawEagle, etAddress, etAmount, imgAnimWallet, layoutEagleRedeem,
          layoutEgonToRedeem, layoutRedeemRate, llRedeemText, lyBottom, processRedeem,
          txtAvailableRedeem, txtBalance, txtBalanceEagle, txtEagleRedeem, txtRedeem,
          txtRedeemPhaseTitle, txtRedeemRate, viewYoutube);
    }
    // Only reached by a break. If, say, etAmount is the first view absent, id holds R.id.etAmount,
    // and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
