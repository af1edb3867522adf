/*
 * Gives typed access to the views of the activity_news_list layout, so callers do not repeat id
 * lookups and casts. Both inflate methods inflate the layout and pass the root to bind; a caller
 * that already holds an inflated root can call bind directly. bind finds five child views by id
 * and fails with a named exception if any is absent. Otherwise it passes them with the root to the
 * private constructor, and the final fields never change after that.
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

public final class ActivityNewsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressNewsList;

  @NonNull
  public final RecyclerView recyclerNewsList;

  private ActivityNewsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull ProgressBar progressNewsList,
      @NonNull RecyclerView recyclerNewsList) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.progressNewsList = progressNewsList;
    this.recyclerNewsList = recyclerNewsList;
  }

  /**
   * Returns the same view that was given to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params that suit it. Attaching
    // always happens through the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id,
    // which skips the constructor and falls through to the exception.
    missingId: {
      id = R.id.actionBarTitle;
      // A view that has this id but a different class throws ClassCastException here, not the
      // missing-view exception.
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

      id = R.id.progressNewsList;
      ProgressBar progressNewsList = (ProgressBar) rootView.findViewById(id);
      if (progressNewsList == null) {
        break missingId;
      }

      id = R.id.recyclerNewsList;
      RecyclerView recyclerNewsList = (RecyclerView) rootView.findViewById(id);
      if (recyclerNewsList == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityNewsListBinding((ConstraintLayout) rootView, actionBarTitle, imgBack,
          linearLayout3, progressNewsList, recyclerNewsList);
    }
    // Lookups run in the order written and stop at the first gap. If imgBack is absent, for
    // example, id holds R.id.imgBack, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
