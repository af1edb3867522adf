/*
 * Binds the notification-list screen's layout to typed fields: a title, a back image, a container,
 * an empty-list text, a progress bar and a RecyclerView. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up all six children by id and either returns a
 * fully populated instance or throws, naming the missing id.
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
   * Only bind calls this, so each field is non-null by the time any caller sees the instance.
   */
  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull CustomTextView noNotification,
      @NonNull ProgressBar progressNotificationList, @NonNull RecyclerView recyclerNotification) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.noNotification = noNotification;
    this.progressNotificationList = progressNotificationList;
    this.recyclerNotification = recyclerNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; the later addView is the one place
    // the root is attached.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // With a null parent and true, addView would be called on null, so callers pairing true with
    // null get a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Leaving the block by break skips the return; id then still holds the id of the lookup that
    // came back null, and the throw below reports it.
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

      id = R.id.progressNotificationList;
      ProgressBar progressNotificationList = rootView.findViewById(id);
      if (progressNotificationList == null) {
        break missingId;
      }

      id = R.id.recyclerNotification;
      RecyclerView recyclerNotification = rootView.findViewById(id);
      if (recyclerNotification == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout's top view to be
      // a ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, actionBarTitle, imgBack,
          linearLayout3, noNotification, progressNotificationList, recyclerNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with a message built from the resource name, not a
    // constructor call with null arguments.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
