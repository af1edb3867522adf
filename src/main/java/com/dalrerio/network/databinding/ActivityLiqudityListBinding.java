/*
 * Wraps the views of the activity_liqudity_list layout, whose root is a ConstraintLayout, exposing
 * six children, among them a RecyclerView, a ProgressBar and two text views, as typed final
 * fields. inflate creates the tree and passes its root to bind; bind finds each child by id in
 * declaration order and only then calls the private constructor, so a built binding never holds a
 * null view. A missing child ends binding with a NullPointerException that names its id.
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

public final class ActivityLiqudityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final CustomTextView noLiquidity;

  @NonNull
  public final ProgressBar progressLiquidityList;

  @NonNull
  public final RecyclerView recyclerLiquidity;

  /**
   * Parameters follow field order; actionBarTitle and noLiquidity share a type, so swapping them
   * at the call site would compile yet bind each field to the other view.
   */
  private ActivityLiqudityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull CustomTextView noLiquidity,
      @NonNull ProgressBar progressLiquidityList, @NonNull RecyclerView recyclerLiquidity) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.noLiquidity = noLiquidity;
    this.progressLiquidityList = progressLiquidityList;
    this.recyclerLiquidity = recyclerLiquidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout params for the root; it is not attached
   * anywhere until the caller adds it.
   */
  @NonNull
  public static ActivityLiqudityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiqudityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_liqudity_list, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiqudityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field order, so if both noLiquidity and recyclerLiquidity were absent, only
    // noLiquidity would be named in the exception.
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

      id = R.id.noLiquidity;
      CustomTextView noLiquidity = rootView.findViewById(id);
      if (noLiquidity == null) {
        break missingId;
      }

      id = R.id.progressLiquidityList;
      ProgressBar progressLiquidityList = rootView.findViewById(id);
      if (progressLiquidityList == null) {
        break missingId;
      }

      id = R.id.recyclerLiquidity;
      RecyclerView recyclerLiquidity = rootView.findViewById(id);
      if (recyclerLiquidity == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this layout's root must be a ConstraintLayout.
      return new ActivityLiqudityListBinding((ConstraintLayout) rootView, actionBarTitle, imgBack,
          linearLayout3, noLiquidity, progressLiquidityList, recyclerLiquidity);
    }
    // getResourceName gives the id's full name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
