/*
 * Binds the views of the activity_news_list layout, rooted in a ConstraintLayout, to final fields.
 * Both inflate methods end in bind. bind looks up six ids in order and throws NullPointerException
 * naming the first missing one, so a returned binding holds no nulls.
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

/**
 * Built only by bind, since the constructor is private.
 */
public final class ActivityNewsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressNewsList;

  @NonNull
  public final RecyclerView recyclerNewsList;

  private ActivityNewsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull LinearLayout bottomBanner,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearLayout3,
      @NonNull ProgressBar progressNewsList, @NonNull RecyclerView recyclerNewsList) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.bottomBanner = bottomBanner;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.progressNewsList = progressNewsList;
    this.recyclerNewsList = recyclerNewsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only lends layout params, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If bottomBanner is absent, id holds R.id.bottomBanner at the break, and the four later
    // lookups are skipped.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      LinearLayout bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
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

      id = R.id.progressNewsList;
      ProgressBar progressNewsList = rootView.findViewById(id);
      if (progressNewsList == null) {
        break missingId;
      }

      id = R.id.recyclerNewsList;
      RecyclerView recyclerNewsList = rootView.findViewById(id);
      if (recyclerNewsList == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActivityNewsListBinding((ConstraintLayout) rootView, actionBarTitle, bottomBanner,
          imgBack, linearLayout3, progressNewsList, recyclerNewsList);
    }
    // Turns the failing id into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
