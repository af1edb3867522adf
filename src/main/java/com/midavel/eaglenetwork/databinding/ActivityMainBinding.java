/*
 * Gives the main screen typed handles to its top bar, its notification and support-chat counters,
 * four icons, the eagle-count row, a progress row, the fragment host and the bottom navigation
 * bar. Both inflate overloads produce a tree from R.layout.activity_main and pass it to bind. bind
 * resolves each child by id in a fixed order and builds the instance only when all are present.
 * The root CoordinatorLayout is exposed twice, as getRoot() and as container, and every field is
 * final, so the binding stays tied to the tree it was built from.
 */
package com.midavel.eaglenetwork.databinding;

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

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView clickChangeLanguage;

  @NonNull
  public final FrameLayout clickSupportChat;

  /**
   * Holds the same object as getRoot(), because bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout flNotifications;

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

  /**
   * The field name differs from the resource id nav_host_fragment; code that looks this view up
   * directly must use R.id.nav_host_fragment.
   */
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

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView clickChangeLanguage,
      @NonNull FrameLayout clickSupportChat, @NonNull CoordinatorLayout container,
      @NonNull FrameLayout flNotifications, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull LinearLayout linearEagleCount,
      @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView,
      @NonNull LinearLayout progressLinkedAccount, @NonNull CustomTextView txtActionbarEagleCount,
      @NonNull CustomTextView txtTotalNotification, @NonNull CustomTextView txtTotalSupportChat) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.clickChangeLanguage = clickChangeLanguage;
    this.clickSupportChat = clickSupportChat;
    this.container = container;
    this.flNotifications = flNotifications;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the CoordinatorLayout root rather than the parent.
    // addView then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block's last statement returns, so control leaves early only through a break after a
    // null lookup and then falls to the error path below.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.clickChangeLanguage;
      ImageView clickChangeLanguage = rootView.findViewById(id);
      if (clickChangeLanguage == null) {
        break missingId;
      }

      id = R.id.clickSupportChat;
      FrameLayout clickSupportChat = rootView.findViewById(id);
      if (clickSupportChat == null) {
        break missingId;
      }

      // No lookup or id assignment happens here: the root itself serves as container. If the root
      // is not a CoordinatorLayout, this cast throws ClassCastException instead of the
      // missing-view NullPointerException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.flNotifications;
      FrameLayout flNotifications = rootView.findViewById(id);
      if (flNotifications == null) {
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

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The lookup uses the snake-case id nav_view while the field is navView, the same mapping as
      // nav_host_fragment to navHostFragment.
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

      // The root reaches the constructor twice, as the first argument and again through container,
      // so both slots receive the same view.
      return new ActivityMainBinding((CoordinatorLayout) rootView, actionBarTitle,
          clickChangeLanguage, clickSupportChat, container, flNotifications, icon1, icon2, icon3,
          icon4, linearEagleCount, navHostFragment, navView, progressLinkedAccount,
          txtActionbarEagleCount, txtTotalNotification, txtTotalSupportChat);
    }
    // id still holds the first absent view's id in lookup order; getResourceName gives its
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
