/*
 * Binds the activity_earning_team layout to typed final fields. Its CoordinatorLayout root holds a
 * title, a CustomButton, a back image, two LinearLayouts and a count text. inflate builds the tree
 * and passes it to bind, which looks up each child by id and either builds the binding or throws
 * naming the first missing id. container is the one field not looked up: it is the root view
 * itself, cast to CoordinatorLayout.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomButton;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityEarningTeamBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final CustomButton btnInvite;

  /**
   * Same object that getRoot returns, so the binding holds the root under two names.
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
    // attachToRoot stays false, so the result is the layout's root and parent only supplies layout
    // parameters. With attachToParent true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_earning_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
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

      // No id lookup and no null check here: the root is cast directly. A root that is not a
      // CoordinatorLayout throws ClassCastException at this point, before imgBack and the later
      // views are checked.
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

      // The root is cast a second time for the rootView argument, giving the same reference as
      // container.
      return new ActivityEarningTeamBinding((CoordinatorLayout) rootView, actionBarTitle, btnInvite,
          container, imgBack, linearLayout3, linearLoadFragment, txtActionbarEagleCount);
    }
    // For example, if linearLoadFragment is missing, the first four lookups and the container cast
    // succeed, id is R.id.linearLoadFragment and the message names that entry;
    // txtActionbarEagleCount is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
