/*
 * Binds the views of the activity_notification layout to typed fields: a title, a back image, a
 * linear layout, a text view named noNotification, a progress bar and a RecyclerView. The inflate
 * overloads inflate the layout, optionally add the root to a parent, and then hand the root to
 * bind. bind looks up the six children one by one, stops at the first one that is absent, and
 * reports it by resource name in a NullPointerException. When all six are present, the private
 * constructor stores them next to the root.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final CustomTextView noNotification;

  @NonNull
  public final ProgressBar progressNotificationList;

  @NonNull
  public final RecyclerView recyclerNotification;

  /**
   * Only bind calls this, so each field is set once from a non-null lookup result.
   */
  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull CustomTextView noNotification,
      @NonNull ProgressBar progressNotificationList,
      @NonNull RecyclerView recyclerNotification) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.noNotification = noNotification;
    this.progressNotificationList = progressNotificationList;
    this.recyclerNotification = recyclerNotification;
  }

  /**
   * The root is kept private and exposed only through this accessor, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned detached, without layout params
   * from a container.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The parent shapes the root's layout
    // params, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out here with id left on the view that was not found, so control
    // skips the return and reaches the exception.
    missingId: {
      id = R.id.actionBarTitle;
      // If a view with this id exists but is not a CustomTextView, the cast throws
      // ClassCastException instead.
      CustomTextView actionBarTitle = (CustomTextView) rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.noNotification;
      CustomTextView noNotification = (CustomTextView) rootView.findViewById(id);
      if (noNotification == null) {
        break missingId;
      }

      id = R.id.progressNotificationList;
      ProgressBar progressNotificationList = (ProgressBar) rootView.findViewById(id);
      if (progressNotificationList == null) {
        break missingId;
      }

      id = R.id.recyclerNotification;
      RecyclerView recyclerNotification = (RecyclerView) rootView.findViewById(id);
      if (recyclerNotification == null) {
        break missingId;
      }

      // All six lookups succeeded to get here. The root is cast to ConstraintLayout, which throws
      // if the layout's top view is of another class.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, actionBarTitle, imgBack,
          linearLayout3, noNotification, progressNotificationList, recyclerNotification);
    }
    // getResourceName maps the stored integer id back to its package:type/entry name. If
    // noNotification is absent, for example, the first three views are found, the message names
    // noNotification, and the last two are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
