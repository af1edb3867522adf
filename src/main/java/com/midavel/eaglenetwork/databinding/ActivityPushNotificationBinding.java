/*
 * Binds the six views of the activity_push_notification layout, among them a RecyclerView, a
 * ProgressBar and a text view named noNotification, to public final fields. Both inflate methods
 * inflate the layout and pass the root to bind. bind can also be called on its own with a root
 * inflated elsewhere. bind visits the ids in a fixed order and either builds an instance holding
 * every view or throws a NullPointerException naming the first one it could not find.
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

public final class ActivityPushNotificationBinding implements ViewBinding {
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
  public final ProgressBar progressPushNotification;

  @NonNull
  public final RecyclerView recyclerPushNotification;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ActivityPushNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull CustomTextView noNotification,
      @NonNull ProgressBar progressPushNotification,
      @NonNull RecyclerView recyclerPushNotification) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.noNotification = noNotification;
    this.progressPushNotification = progressPushNotification;
    this.recyclerPushNotification = recyclerPushNotification;
  }

  /**
   * Returns the root passed to bind. It holds every bound view, so attaching it places all of
   * them.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The caller receives a detached root
   * that must still be added to a window or container.
   */
  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params during inflation. The false flag leaves
    // attaching to addView below.
    View root = inflater.inflate(R.layout.activity_push_notification, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The label lets any of the six checks jump past the constructor call straight to the error
    // path while keeping the last id tried.
    missingId: {
      id = R.id.actionBarTitle;
      // findViewById searches rootView and its subtree. A view with this id but another class
      // makes the cast throw ClassCastException.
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

      id = R.id.progressPushNotification;
      ProgressBar progressPushNotification = (ProgressBar) rootView.findViewById(id);
      if (progressPushNotification == null) {
        break missingId;
      }

      id = R.id.recyclerPushNotification;
      RecyclerView recyclerPushNotification = (RecyclerView) rootView.findViewById(id);
      if (recyclerPushNotification == null) {
        break missingId;
      }

      // Reached only after all six views were found. rootView must be a ConstraintLayout, or the
      // cast throws.
      return new ActivityPushNotificationBinding((ConstraintLayout) rootView, actionBarTitle,
          imgBack, linearLayout3, noNotification, progressPushNotification,
          recyclerPushNotification);
    }
    // The message names only the first gap in lookup order. With recyclerPushNotification absent,
    // for example, five lookups succeed and id still holds R.id.recyclerPushNotification, which
    // getResourceName renders in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
