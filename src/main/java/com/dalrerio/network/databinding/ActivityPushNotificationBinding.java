/*
 * Binds the push-notification screen's views to typed fields: a title, a back image, a container,
 * an empty-state text, a progress bar and a RecyclerView. inflate creates the tree from its layout
 * resource and calls bind on the root. bind finds each child by id in order and returns a new
 * instance only when all six exist, and otherwise throws, naming the first missing id.
 */
package com.dalrerio.network.databinding;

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

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityPushNotificationBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a ConstraintLayout fails at that cast.
   */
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
   * Reachable only through bind, which supplies every argument after a successful non-null lookup.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater produce matching layout parameters while still
    // leaving the root detached until the explicit addView.
    View root = inflater.inflate(R.layout.activity_push_notification, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out with id naming that view. For example, if noNotification is
    // missing, the first three lookups pass and the thrown message names noNotification.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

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

      id = R.id.noNotification;
      CustomTextView noNotification = rootView.findViewById(id);
      if (noNotification == null) {
        break missingId;
      }

      id = R.id.progressPushNotification;
      ProgressBar progressPushNotification = rootView.findViewById(id);
      if (progressPushNotification == null) {
        break missingId;
      }

      id = R.id.recyclerPushNotification;
      RecyclerView recyclerPushNotification = rootView.findViewById(id);
      if (recyclerPushNotification == null) {
        break missingId;
      }

      // Every lookup has succeeded here, so the new instance has no null fields.
      return new ActivityPushNotificationBinding((ConstraintLayout) rootView, actionBarTitle,
          imgBack, linearLayout3, noNotification, progressPushNotification, recyclerPushNotification);
    }
    // Converts the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
