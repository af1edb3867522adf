/*
 * Binds the feed list layout's five views, among them a RecyclerView and a ProgressBar, to typed
 * fields under a ConstraintLayout root. Both inflate overloads end in bind, which resolves every
 * id in order and only then constructs the binding. Because every lookup runs on the given root,
 * getRoot and each field all point into one view tree. A missing view stops binding with an
 * exception that names its resource.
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

  /**
   * Private and performs no checks, since bind has already rejected any null view before calling
   * it.
   */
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
    // Uses a null parent and false, so the layout is inflated without container layout parameters
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the value returned here is the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_feed_list, parent, false);
    // Attaching requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If only recyclerFeed is missing, four lookups succeed, id is set to R.id.recyclerFeed, and
    // the break jumps past the return to the error path.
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

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityFeedListBinding((ConstraintLayout) rootView, actionBarTitle, imgBack,
          linearLayout3, progressFeed, recyclerFeed);
    }
    // Runs only after a break, turning the id that failed into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
