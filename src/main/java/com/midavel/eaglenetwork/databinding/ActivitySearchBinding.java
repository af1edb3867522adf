/*
 * Binds the eight views of the activity_search layout, including a CustomEditText, a RecyclerView,
 * a ProgressBar and a text view named txtNoData, to public final fields. Inflating through either
 * inflate overload always ends in bind, which also accepts a root inflated elsewhere. bind
 * resolves each id in a fixed order and gives up at the first view it cannot find, naming it in a
 * NullPointerException. On success it builds the instance through the private constructor, whose
 * fields are never reassigned afterwards.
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
import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final CustomEditText edtSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final CustomTextView txtNoData;

  /**
   * Private so that only bind can create instances, which guarantees no field is null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CustomEditText edtSearch,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout8, @NonNull ProgressBar progressSearch,
      @NonNull RecyclerView recyclerSearch, @NonNull CustomTextView txtNoData) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.edtSearch = edtSearch;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.linearLayout8 = linearLayout8;
    this.progressSearch = progressSearch;
    this.recyclerSearch = recyclerSearch;
    this.txtNoData = txtNoData;
  }

  /**
   * Returns the root that bind received, cast once to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root has no parent and no container layout
   * params until the caller places it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params,
    // and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each check either moves on to the next id or breaks out of this labelled block. After a
    // break, id names the view that was missing and the return is skipped.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = (CustomTextView) rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      // The cast to CustomEditText fails with ClassCastException if the layout gives edtSearch a
      // different view class.
      CustomEditText edtSearch = (CustomEditText) rootView.findViewById(id);
      if (edtSearch == null) {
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

      // linearLayout8 is looked up the same way as linearLayout3. Both must be present, or bind
      // throws.
      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.progressSearch;
      ProgressBar progressSearch = (ProgressBar) rootView.findViewById(id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.recyclerSearch;
      RecyclerView recyclerSearch = (RecyclerView) rootView.findViewById(id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      CustomTextView txtNoData = (CustomTextView) rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, actionBarTitle, edtSearch,
          imgBack, linearLayout3, linearLayout8, progressSearch, recyclerSearch, txtNoData);
    }
    // getResourceName turns the last id tried into its package:type/entry name. If txtNoData is
    // the only absent view, for example, seven lookups succeed first and the message names
    // txtNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
