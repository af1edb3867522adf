/*
 * Gives typed access to the redeem screen's views: a back image, a RadioGroup, a header layout, a
 * LinearLayout held as progressRedeem, two RadioButtons and a ViewPager. The inflate overloads
 * build the tree from the layout resource and pass the root to bind. bind requires all seven
 * children by id and throws on the first one absent. The top-level view is a RelativeLayout, and
 * getRoot returns it with that type.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrerio.network.R;

public final class ActivityRedeemBinding implements ViewBinding {
  /**
   * Set from bind's cast to RelativeLayout; a layout with a different root type fails with a
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBackRedeem;

  @NonNull
  public final RadioGroup llRedeem;

  @NonNull
  public final LinearLayout llRedeemHeader;

  /**
   * Typed as LinearLayout, so it is looked up and stored as a container, not as a ProgressBar.
   */
  @NonNull
  public final LinearLayout progressRedeem;

  @NonNull
  public final RadioButton rbRedeemHistory;

  @NonNull
  public final RadioButton rbRedeemRequest;

  @NonNull
  public final ViewPager viewPagerRedeem;

  /**
   * Only bind creates instances, and it does so after all seven lookups return non-null views.
   */
  private ActivityRedeemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBackRedeem,
      @NonNull RadioGroup llRedeem, @NonNull LinearLayout llRedeemHeader,
      @NonNull LinearLayout progressRedeem, @NonNull RadioButton rbRedeemHistory,
      @NonNull RadioButton rbRedeemRequest, @NonNull ViewPager viewPagerRedeem) {
    this.rootView = rootView;
    this.imgBackRedeem = imgBackRedeem;
    this.llRedeem = llRedeem;
    this.llRedeemHeader = llRedeemHeader;
    this.progressRedeem = progressRedeem;
    this.rbRedeemHistory = rbRedeemHistory;
    this.rbRedeemRequest = rbRedeemRequest;
    this.viewPagerRedeem = viewPagerRedeem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens solely through the
    // addView below.
    View root = inflater.inflate(R.layout.activity_redeem, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A missing view breaks out with id still set to it. For example, if rbRedeemHistory is
    // absent, the first four lookups pass and the exception names rbRedeemHistory.
    missingId: {
      id = R.id.imgBackRedeem;
      ImageView imgBackRedeem = rootView.findViewById(id);
      if (imgBackRedeem == null) {
        break missingId;
      }

      id = R.id.llRedeem;
      RadioGroup llRedeem = rootView.findViewById(id);
      if (llRedeem == null) {
        break missingId;
      }

      id = R.id.llRedeemHeader;
      LinearLayout llRedeemHeader = rootView.findViewById(id);
      if (llRedeemHeader == null) {
        break missingId;
      }

      id = R.id.progressRedeem;
      LinearLayout progressRedeem = rootView.findViewById(id);
      if (progressRedeem == null) {
        break missingId;
      }

      id = R.id.rbRedeemHistory;
      RadioButton rbRedeemHistory = rootView.findViewById(id);
      if (rbRedeemHistory == null) {
        break missingId;
      }

      id = R.id.rbRedeemRequest;
      RadioButton rbRedeemRequest = rootView.findViewById(id);
      if (rbRedeemRequest == null) {
        break missingId;
      }

      id = R.id.viewPagerRedeem;
      ViewPager viewPagerRedeem = rootView.findViewById(id);
      if (viewPagerRedeem == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a RelativeLayout for the
      // cast to succeed.
      return new ActivityRedeemBinding((RelativeLayout) rootView, imgBackRedeem, llRedeem,
          llRedeemHeader, progressRedeem, rbRedeemHistory, rbRedeemRequest, viewPagerRedeem);
    }
    // Looks up the full resource name of the failing id so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
