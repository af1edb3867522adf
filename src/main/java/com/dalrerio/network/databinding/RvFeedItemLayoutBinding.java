/*
 * Wraps one inflated feed row and keeps direct references to its eight child views, so callers
 * read fields instead of searching by id. Either inflate overload builds the tree from
 * R.layout.rv_feed_item_layout and passes it to bind. bind finds every child and creates the
 * single instance. bind can also be called on its own with a view that was already inflated.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class RvFeedItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it, and it is the same object bind received, cast to
   * ConstraintLayout.
   */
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

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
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
    // Inflates with no parent and does not attach, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvFeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params.
    // Attaching happens in the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_feed_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvFeedItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are looked up in field order, and id is reassigned before each lookup. If imgFeedTime
    // is absent, for example, id stays R.id.imgFeedTime and the two image views already found are
    // dropped.
    missingId: {
      id = R.id.imageVie20;
      ImageView imageVie20 = rootView.findViewById(id);
      if (imageVie20 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imgFeedTime;
      ImageView imgFeedTime = rootView.findViewById(id);
      if (imgFeedTime == null) {
        break missingId;
      }

      id = R.id.linearFeedComment;
      LinearLayout linearFeedComment = rootView.findViewById(id);
      if (linearFeedComment == null) {
        break missingId;
      }

      id = R.id.txtFeedComment;
      CustomTextView txtFeedComment = rootView.findViewById(id);
      if (txtFeedComment == null) {
        break missingId;
      }

      id = R.id.txtFeedDate;
      CustomTextView txtFeedDate = rootView.findViewById(id);
      if (txtFeedDate == null) {
        break missingId;
      }

      id = R.id.txtFeedTime;
      CustomTextView txtFeedTime = rootView.findViewById(id);
      if (txtFeedTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new RvFeedItemLayoutBinding((ConstraintLayout) rootView, imageVie20, imageView19,
          imgFeedTime, linearFeedComment, txtFeedComment, txtFeedDate, txtFeedTime, view);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
