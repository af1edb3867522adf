/*
 * Wraps the item_progress_for_history layout: a FrameLayout root with one ProgressBar found by id
 * loadmore_progress. The structure matches ItemProgressBinding and only the inflated layout
 * resource differs. bind returns a binding only when the ProgressBar exists, and otherwise throws
 * a NullPointerException naming the id.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class ItemProgressForHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadmoreProgress;

  private ItemProgressForHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadmoreProgress) {
    this.rootView = rootView;
    this.loadmoreProgress = loadmoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressForHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressForHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_progress_for_history, not item_progress. Attaching happens separately, and a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_progress_for_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressForHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Uses the same R.id.loadmore_progress constant as the other progress bindings, and searches
      // only under this root.
      id = R.id.loadmore_progress;
      ProgressBar loadmoreProgress = rootView.findViewById(id);
      if (loadmoreProgress == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or ClassCastException is thrown.
      return new ItemProgressForHistoryBinding((FrameLayout) rootView, loadmoreProgress);
    }
    // Reached only when the single lookup above returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
