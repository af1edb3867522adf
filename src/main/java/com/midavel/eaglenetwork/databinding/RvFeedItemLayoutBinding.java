/*
 * Binds the rv_feed_item_layout views. inflate builds the tree and hands its root to bind, which
 * looks up eight required children by id and passes them with the root to a private constructor
 * that stores them in final fields. No field reuses the root, so it is reachable only through
 * getRoot and must be a ConstraintLayout. The first absent id aborts binding with a
 * NullPointerException naming it.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;

public final class RvFeedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageVie20;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imgFeedTime;

  @NonNull
  public final LinearLayout linearFeedComment;

  @NonNull
  public final CustomTextView txtFeedComment;

  @NonNull
  public final CustomTextView txtFeedDate;

  @NonNull
  public final CustomTextView txtFeedTime;

  /**
   * Typed as a plain View, so the lookup accepts any widget carrying this id, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so a binding exists only after bind has found all eight children.
   */
  private RvFeedItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageVie20,
      @NonNull ImageView imageView19, @NonNull ImageView imgFeedTime,
      @NonNull LinearLayout linearFeedComment, @NonNull CustomTextView txtFeedComment,
      @NonNull CustomTextView txtFeedDate, @NonNull CustomTextView txtFeedTime,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageVie20 = imageVie20;
    this.imageView19 = imageView19;
    this.imgFeedTime = imgFeedTime;
    this.linearFeedComment = linearFeedComment;
    this.txtFeedComment = txtFeedComment;
    this.txtFeedDate = txtFeedDate;
    this.txtFeedTime = txtFeedTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvFeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvFeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false, so the layout root, not the parent, is what gets bound; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.rv_feed_item_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException. If
      // bind then throws, the root stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById returns the first view found with each id, so a repeated id in the tree binds
   * whichever one is found first.
   */
  @NonNull
  public static RvFeedItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageVie20;
      ImageView imageVie20 = rootView.findViewById(R.id.imageVie20);
      if (imageVie20 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(R.id.imageView19);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imgFeedTime;
      ImageView imgFeedTime = rootView.findViewById(R.id.imgFeedTime);
      if (imgFeedTime == null) {
        break missingId;
      }

      id = R.id.linearFeedComment;
      LinearLayout linearFeedComment = rootView.findViewById(R.id.linearFeedComment);
      if (linearFeedComment == null) {
        break missingId;
      }

      id = R.id.txtFeedComment;
      CustomTextView txtFeedComment = rootView.findViewById(R.id.txtFeedComment);
      if (txtFeedComment == null) {
        break missingId;
      }

      id = R.id.txtFeedDate;
      CustomTextView txtFeedDate = rootView.findViewById(R.id.txtFeedDate);
      if (txtFeedDate == null) {
        break missingId;
      }

      id = R.id.txtFeedTime;
      CustomTextView txtFeedTime = rootView.findViewById(R.id.txtFeedTime);
      if (txtFeedTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // but has every child present fails with ClassCastException at this point.
      return new RvFeedItemLayoutBinding((ConstraintLayout) rootView, imageVie20, imageView19,
          imgFeedTime, linearFeedComment, txtFeedComment, txtFeedDate, txtFeedTime, view);
    }
    // Example: a layout lacking txtFeedDate stops right after txtFeedComment is found. id then
    // holds the txtFeedDate constant, and the message ends with <package>:id/txtFeedDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
