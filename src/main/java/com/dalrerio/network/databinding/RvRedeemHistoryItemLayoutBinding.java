/*
 * Binds the redeem history row layout. The inflate overloads build
 * R.layout.rv_redeem_history_item_layout and pass the root to bind. bind locates seven child views
 * and stores them, with the ConstraintLayout root, in final fields. An instance is returned only
 * if every lookup succeeds; the first missing view aborts binding with a NullPointerException
 * naming it.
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

public final class RvRedeemHistoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNotiType;

  @NonNull
  public final ImageView imgRejectedDoc;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtRedeemAddress;

  @NonNull
  public final CustomTextView txtRedeemAmount;

  @NonNull
  public final CustomTextView txtStatus;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every field is set from views that bind has already checked for null.
   */
  private RvRedeemHistoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNotiType, @NonNull ImageView imgRejectedDoc,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtRedeemAddress,
      @NonNull CustomTextView txtRedeemAmount, @NonNull CustomTextView txtStatus,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgNotiType = imgNotiType;
    this.imgRejectedDoc = imgRejectedDoc;
    this.txtDate = txtDate;
    this.txtRedeemAddress = txtRedeemAddress;
    this.txtRedeemAmount = txtRedeemAmount;
    this.txtStatus = txtStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRedeemHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRedeemHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because the inflater is told not to attach.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_redeem_history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRedeemHistoryItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. If txtRedeemAmount is absent, for example, id is
    // R.id.txtRedeemAmount, and txtStatus and view are never looked up.
    missingId: {
      id = R.id.imgNotiType;
      ImageView imgNotiType = rootView.findViewById(id);
      if (imgNotiType == null) {
        break missingId;
      }

      id = R.id.imgRejectedDoc;
      ImageView imgRejectedDoc = rootView.findViewById(id);
      if (imgRejectedDoc == null) {
        break missingId;
      }

      id = R.id.txtDate;
      CustomTextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtRedeemAddress;
      CustomTextView txtRedeemAddress = rootView.findViewById(id);
      if (txtRedeemAddress == null) {
        break missingId;
      }

      id = R.id.txtRedeemAmount;
      CustomTextView txtRedeemAmount = rootView.findViewById(id);
      if (txtRedeemAmount == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new RvRedeemHistoryItemLayoutBinding((ConstraintLayout) rootView, imgNotiType,
          imgRejectedDoc, txtDate, txtRedeemAddress, txtRedeemAmount, txtStatus, view);
    }
    // id still holds the first missing view's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
