/*
 * Binds the push notification row. inflate builds R.layout.rv_push_notification_item, and bind
 * finds the time and title text views under a LinearLayout root. If either view is missing,
 * binding stops with a NullPointerException naming it.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class RvPushNotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtNotificationTime;

  @NonNull
  public final CustomTextView txtNotificationTitle;

  /**
   * Private, so an instance can exist only after bind has found both text views.
   */
  private RvPushNotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtNotificationTime, @NonNull CustomTextView txtNotificationTitle) {
    this.rootView = rootView;
    this.txtNotificationTime = txtNotificationTime;
    this.txtNotificationTitle = txtNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPushNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvPushNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.rv_push_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvPushNotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Time is looked up before title, so when both are absent the message names
    // txtNotificationTime.
    missingId: {
      id = R.id.txtNotificationTime;
      CustomTextView txtNotificationTime = rootView.findViewById(id);
      if (txtNotificationTime == null) {
        break missingId;
      }

      id = R.id.txtNotificationTitle;
      CustomTextView txtNotificationTitle = rootView.findViewById(id);
      if (txtNotificationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RvPushNotificationItemBinding((LinearLayout) rootView, txtNotificationTime,
          txtNotificationTitle);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
