/*
 * Binds the activity_earning_team layout, whose root is a CoordinatorLayout, to typed fields for
 * its title, invite button, back image, two linear layouts and an action-bar count text. Either
 * inflate overload feeds the inflated root to bind. bind finds six views by id and fails with a
 * NullPointerException naming the first missing one. The container field is not looked up, because
 * it is the root itself.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomButton;
import com.midavel.widgets.CustomTextView;

public final class ActivityEarningTeamBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final CustomButton btnInvite;

  /**
   * Same object as rootView and getRoot, not a separate child, so views added to container go in
   * at the top of the tree.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLoadFragment;

  @NonNull
  public final CustomTextView txtActionbarEagleCount;

  private ActivityEarningTeamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CustomButton btnInvite,
      @NonNull CoordinatorLayout container, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLoadFragment,
      @NonNull CustomTextView txtActionbarEagleCount) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnInvite = btnInvite;
    this.container = container;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.linearLoadFragment = linearLoadFragment;
    this.txtActionbarEagleCount = txtActionbarEagleCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_earning_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      CustomButton btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly. This line throws
      // ClassCastException if the layout's root is not a CoordinatorLayout, before imgBack is ever
      // searched.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLoadFragment;
      LinearLayout linearLoadFragment = rootView.findViewById(id);
      if (linearLoadFragment == null) {
        break missingId;
      }

      id = R.id.txtActionbarEagleCount;
      CustomTextView txtActionbarEagleCount = rootView.findViewById(id);
      if (txtActionbarEagleCount == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and container end up
      // as one and the same reference.
      return new ActivityEarningTeamBinding((CoordinatorLayout) rootView, actionBarTitle, btnInvite,
          container, imgBack, linearLayout3, linearLoadFragment, txtActionbarEagleCount);
    }
    // If txtActionbarEagleCount is the only missing view, id still holds its value here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
