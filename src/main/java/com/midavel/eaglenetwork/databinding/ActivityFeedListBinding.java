/*
 * Gives the feed-list screen typed handles to its title text, back image, header row, progress bar
 * and recycler list. Either inflate overload builds the view tree from R.layout.activity_feed_list
 * and passes it to bind. bind finds each child by id and hands them all to the private
 * constructor, and it also accepts a tree inflated elsewhere. An instance keeps the views found at
 * bind time, so it stays tied to that one tree.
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

public final class ActivityFeedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressFeed;

  @NonNull
  public final RecyclerView recyclerFeed;

  private ActivityFeedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull ProgressBar progressFeed,
      @NonNull RecyclerView recyclerFeed) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.progressFeed = progressFeed;
    this.recyclerFeed = recyclerFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and addView attaches the root afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block, so the lines after it run only when a view is
    // absent, with id holding the first missing one in lookup order.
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

      id = R.id.progressFeed;
      ProgressBar progressFeed = rootView.findViewById(id);
      if (progressFeed == null) {
        break missingId;
      }

      id = R.id.recyclerFeed;
      RecyclerView recyclerFeed = rootView.findViewById(id);
      if (recyclerFeed == null) {
        break missingId;
      }

      return new ActivityFeedListBinding((ConstraintLayout) rootView, actionBarTitle, imgBack,
          linearLayout3, progressFeed, recyclerFeed);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception names
    // the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
