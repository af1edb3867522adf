/*
 * Binds the Google id row layout. The inflate overloads create the tree from
 * R.layout.rv_google_id_item_layout and hand it to bind. bind locates two image views, two text
 * views and a plain view and stores them in final fields. An instance exists only if all five were
 * found.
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

public final class RvGoogleIdItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNotiType;

  @NonNull
  public final ImageView imgRejectedDoc;

  @NonNull
  public final CustomTextView txtGoogleId;

  @NonNull
  public final CustomTextView txtStatus;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view;

  private RvGoogleIdItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNotiType, @NonNull ImageView imgRejectedDoc,
      @NonNull CustomTextView txtGoogleId, @NonNull CustomTextView txtStatus, @NonNull View view) {
    this.rootView = rootView;
    this.imgNotiType = imgNotiType;
    this.imgRejectedDoc = imgRejectedDoc;
    this.txtGoogleId = txtGoogleId;
    this.txtStatus = txtStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvGoogleIdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvGoogleIdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because only the addView below attaches.
    View root = inflater.inflate(R.layout.rv_google_id_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvGoogleIdItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null. If imgRejectedDoc is missing, id is
    // R.id.imgRejectedDoc and the three later views are never looked up.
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

      id = R.id.txtGoogleId;
      CustomTextView txtGoogleId = rootView.findViewById(id);
      if (txtGoogleId == null) {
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

      return new RvGoogleIdItemLayoutBinding((ConstraintLayout) rootView, imgNotiType, imgRejectedDoc,
          txtGoogleId, txtStatus, view);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
