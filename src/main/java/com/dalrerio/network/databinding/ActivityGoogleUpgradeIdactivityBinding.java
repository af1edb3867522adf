/*
 * Binds a layout holding a back image, a header row, a radio group with two radio buttons and a
 * ViewPager to typed fields under a RelativeLayout root. Callers get an instance either through
 * inflate, which inflates the layout and passes its root to bind, or through bind on an existing
 * tree. bind checks all six ids before it constructs anything, so every field is set once an
 * instance exists. A missing id stops binding with an exception naming it.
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

public final class ActivityGoogleUpgradeIdactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * The view with id llGoogleId must be a RadioGroup. Otherwise the assignment in bind fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RadioGroup llGoogleId;

  @NonNull
  public final LinearLayout llRedeemHeader;

  @NonNull
  public final RadioButton rbChat;

  @NonNull
  public final RadioButton rbGoogleId;

  @NonNull
  public final ViewPager viewPagerGoogleUpgradeId;

  /**
   * Private; only bind calls it, after each view has passed its null check.
   */
  private ActivityGoogleUpgradeIdactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull RadioGroup llGoogleId,
      @NonNull LinearLayout llRedeemHeader, @NonNull RadioButton rbChat,
      @NonNull RadioButton rbGoogleId, @NonNull ViewPager viewPagerGoogleUpgradeId) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llGoogleId = llGoogleId;
    this.llRedeemHeader = llRedeemHeader;
    this.rbChat = rbChat;
    this.rbGoogleId = rbGoogleId;
    this.viewPagerGoogleUpgradeId = viewPagerGoogleUpgradeId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleUpgradeIdactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleUpgradeIdactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's RelativeLayout root
    // and never the parent. The parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_google_upgrade_idactivity, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleUpgradeIdactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The radio buttons are looked up after the group and header. If a layout lacks rbGoogleId,
    // four lookups pass, id is R.id.rbGoogleId at the break, and the ViewPager is never looked up.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llGoogleId;
      RadioGroup llGoogleId = rootView.findViewById(id);
      if (llGoogleId == null) {
        break missingId;
      }

      id = R.id.llRedeemHeader;
      LinearLayout llRedeemHeader = rootView.findViewById(id);
      if (llRedeemHeader == null) {
        break missingId;
      }

      id = R.id.rbChat;
      RadioButton rbChat = rootView.findViewById(id);
      if (rbChat == null) {
        break missingId;
      }

      id = R.id.rbGoogleId;
      RadioButton rbGoogleId = rootView.findViewById(id);
      if (rbGoogleId == null) {
        break missingId;
      }

      id = R.id.viewPagerGoogleUpgradeId;
      ViewPager viewPagerGoogleUpgradeId = rootView.findViewById(id);
      if (viewPagerGoogleUpgradeId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityGoogleUpgradeIdactivityBinding((RelativeLayout) rootView, imgBack,
          llGoogleId, llRedeemHeader, rbChat, rbGoogleId, viewPagerGoogleUpgradeId);
    }
    // Only reached through a break, so the resource name reported is the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
