/*
 * Binds the views of the activity_main layout to typed, final fields so callers can reach them
 * without their own lookups. A caller can inflate the layout through either inflate method, both
 * of which end in bind, or pass an already inflated tree straight to bind. bind looks up each
 * required id under the root and builds the object only if every one is found; otherwise it
 * throws, so a returned binding holds no null view. The root CoordinatorLayout is kept private and
 * reached through getRoot, which is the view a caller shows or adds to a parent.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The constructor is private, so instances come only from bind, and each field is set once there.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final FrameLayout clickSupportChat;

  @NonNull
  public final ImageView clickViewStatistics;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout flNotifications;

  @NonNull
  public final ImageView icNotification;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final LinearLayout linearEagleCount;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final LinearLayout progressLinkedAccount;

  @NonNull
  public final CustomTextView txtActionbarEagleCount;

  @NonNull
  public final CustomTextView txtTotalNotification;

  @NonNull
  public final CustomTextView txtTotalSupportChat;

  /**
   * Only stores the arguments, since bind has already checked that each one is non-null.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull FrameLayout clickSupportChat,
      @NonNull ImageView clickViewStatistics, @NonNull CoordinatorLayout container,
      @NonNull FrameLayout flNotifications, @NonNull ImageView icNotification,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull LinearLayout linearEagleCount,
      @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView,
      @NonNull LinearLayout progressLinkedAccount, @NonNull CustomTextView txtActionbarEagleCount,
      @NonNull CustomTextView txtTotalNotification, @NonNull CustomTextView txtTotalSupportChat) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.clickSupportChat = clickSupportChat;
    this.clickViewStatistics = clickViewStatistics;
    this.container = container;
    this.flNotifications = flNotifications;
    this.icNotification = icNotification;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.linearEagleCount = linearEagleCount;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.progressLinkedAccount = progressLinkedAccount;
    this.txtActionbarEagleCount = txtActionbarEagleCount;
    this.txtTotalNotification = txtTotalNotification;
    this.txtTotalSupportChat = txtTotalSupportChat;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that the inflater can build the root's
    // layout params from it. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if clickSupportChat is absent, id holds R.id.clickSupportChat when the break
    // runs, and every lookup after it is skipped.
    missingId: {
      id = R.id.actionBarTitle;
      // findViewById checks the view and its descendants and returns the first match or null. The
      // result is cast to the declared type, so a view with this id but of another class throws
      // ClassCastException.
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.clickSupportChat;
      FrameLayout clickSupportChat = rootView.findViewById(id);
      if (clickSupportChat == null) {
        break missingId;
      }

      id = R.id.clickViewStatistics;
      ImageView clickViewStatistics = rootView.findViewById(id);
      if (clickViewStatistics == null) {
        break missingId;
      }

      // Needs no null check because the container is the root, so this step cannot break out and
      // id is left unchanged.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.flNotifications;
      FrameLayout flNotifications = rootView.findViewById(id);
      if (flNotifications == null) {
        break missingId;
      }

      id = R.id.icNotification;
      ImageView icNotification = rootView.findViewById(id);
      if (icNotification == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.linearEagleCount;
      LinearLayout linearEagleCount = rootView.findViewById(id);
      if (linearEagleCount == null) {
        break missingId;
      }

      // The lookup uses the layout id nav_host_fragment. Only the field is named in camel case.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressLinkedAccount;
      LinearLayout progressLinkedAccount = rootView.findViewById(id);
      if (progressLinkedAccount == null) {
        break missingId;
      }

      id = R.id.txtActionbarEagleCount;
      CustomTextView txtActionbarEagleCount = rootView.findViewById(id);
      if (txtActionbarEagleCount == null) {
        break missingId;
      }

      id = R.id.txtTotalNotification;
      CustomTextView txtTotalNotification = rootView.findViewById(id);
      if (txtTotalNotification == null) {
        break missingId;
      }

      id = R.id.txtTotalSupportChat;
      CustomTextView txtTotalSupportChat = rootView.findViewById(id);
      if (txtTotalSupportChat == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new ActivityMainBinding((CoordinatorLayout) rootView, actionBarTitle,
          clickSupportChat, clickViewStatistics, container, flNotifications, icNotification, icon1,
          icon2, icon3, icon4, linearEagleCount, navHostFragment, navView, progressLinkedAccount,
          txtActionbarEagleCount, txtTotalNotification, txtTotalSupportChat);
    }
    // getResourceName returns the full package:type/entry form, for example one ending in id/icon1
    // for a missing icon1, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
