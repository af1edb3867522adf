/*
 * Binds the activity_staking_history layout to typed, final references for its title,
 * empty-history text, back image, progress bar, history list and two linear layouts. Both inflate
 * overloads funnel into bind, which resolves each view by id under the given root and builds the
 * object only when all seven exist. A failed lookup ends in a NullPointerException naming the
 * resource, so a layout that drops or renames one of these ids fails here rather than later when a
 * field is used.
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

public final class ActivityStakingHistoryBinding implements ViewBinding {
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
  public final CustomTextView noHistory;

  @NonNull
  public final ProgressBar progressHistoryList;

  @NonNull
  public final RecyclerView recyclerStakHistory;

  /**
   * Only bind reaches this constructor, so every public field is non-null and fixed for the life
   * of the object.
   */
  private ActivityStakingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull LinearLayout bottomBanner,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearLayout3,
      @NonNull CustomTextView noHistory, @NonNull ProgressBar progressHistoryList,
      @NonNull RecyclerView recyclerStakHistory) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.bottomBanner = bottomBanner;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.noHistory = noHistory;
    this.progressHistoryList = progressHistoryList;
    this.recyclerStakHistory = recyclerStakHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStakingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStakingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here inflate returns the layout's root rather than the parent; when
    // attachToParent is true, the non-null parent it requires receives the view by addView.
    View root = inflater.inflate(R.layout.activity_staking_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStakingHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Storing id ahead of each lookup lets the code after the block name exactly the absent
      // view.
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

      id = R.id.noHistory;
      CustomTextView noHistory = rootView.findViewById(id);
      if (noHistory == null) {
        break missingId;
      }

      id = R.id.progressHistoryList;
      ProgressBar progressHistoryList = rootView.findViewById(id);
      if (progressHistoryList == null) {
        break missingId;
      }

      // findViewById casts to RecyclerView here, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      id = R.id.recyclerStakHistory;
      RecyclerView recyclerStakHistory = rootView.findViewById(id);
      if (recyclerStakHistory == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityStakingHistoryBinding((ConstraintLayout) rootView, actionBarTitle,
          bottomBanner, imgBack, linearLayout3, noHistory, progressHistoryList,
          recyclerStakHistory);
    }
    // An absent list, for example, yields a message ending in id/recyclerStakHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
