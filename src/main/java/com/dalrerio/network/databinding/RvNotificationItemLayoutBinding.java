/*
 * Binds the notification row layout. inflate builds R.layout.rv_notification_item_layout, and bind
 * finds one image view, two text views and a plain view under the ConstraintLayout root. An
 * instance is created only when all four exist.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class RvNotificationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Google id and redeem history bindings also have a field named imgNotiType. Each binding
   * looks it up in its own layout, so the fields are independent.
   */
  @NonNull
  public final ImageView imgNotiType;

  @NonNull
  public final CustomTextView txtNotiTime;

  @NonNull
  public final CustomTextView txtNotiTitle;

  @NonNull
  public final View view;

  private RvNotificationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNotiType, @NonNull CustomTextView txtNotiTime,
      @NonNull CustomTextView txtNotiTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imgNotiType = imgNotiType;
    this.txtNotiTime = txtNotiTime;
    this.txtNotiTitle = txtNotiTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.rv_notification_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNotificationItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run as imgNotiType, txtNotiTime, txtNotiTitle, view, and the first null ends the
    // block. A missing txtNotiTime, for example, leaves id at R.id.txtNotiTime.
    missingId: {
      id = R.id.imgNotiType;
      ImageView imgNotiType = rootView.findViewById(id);
      if (imgNotiType == null) {
        break missingId;
      }

      id = R.id.txtNotiTime;
      CustomTextView txtNotiTime = rootView.findViewById(id);
      if (txtNotiTime == null) {
        break missingId;
      }

      id = R.id.txtNotiTitle;
      CustomTextView txtNotiTitle = rootView.findViewById(id);
      if (txtNotiTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RvNotificationItemLayoutBinding((ConstraintLayout) rootView, imgNotiType,
          txtNotiTime, txtNotiTitle, view);
    }
    // Turns id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
