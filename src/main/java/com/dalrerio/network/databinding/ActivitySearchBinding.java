/*
 * Binds the activity_search layout to typed, final references for its nine named views. Both
 * inflate overloads end in bind, which also serves a tree inflated elsewhere, and the private
 * constructor leaves no other way to get an instance. bind looks up each view by id beneath the
 * given root. It either returns a filled object or throws naming the id it could not find.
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

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final LinearLayout bottomBanner;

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
   * Only bind calls this, and only after all nine lookups returned non-null, which is what backs
   * the NonNull mark on every public field.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull LinearLayout bottomBanner,
      @NonNull CustomEditText edtSearch, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout8,
      @NonNull ProgressBar progressSearch, @NonNull RecyclerView recyclerSearch,
      @NonNull CustomTextView txtNoData) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.bottomBanner = bottomBanner;
    this.edtSearch = edtSearch;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.linearLayout8 = linearLayout8;
    this.progressSearch = progressSearch;
    this.recyclerSearch = recyclerSearch;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes are not resolved against any container's layout
    // params, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout's own root, not the parent; the parent
    // only resolves layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so it still names the failing view after the break. Lookup
      // order decides which id is reported when several are absent, and a view of another class
      // under an id throws ClassCastException at the assignment.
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

      id = R.id.edtSearch;
      CustomEditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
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

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.progressSearch;
      ProgressBar progressSearch = rootView.findViewById(id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.recyclerSearch;
      RecyclerView recyclerSearch = rootView.findViewById(id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      CustomTextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, actionBarTitle, bottomBanner,
          edtSearch, imgBack, linearLayout3, linearLayout8, progressSearch, recyclerSearch,
          txtNoData);
    }
    // The name has the form package:id/entry, so a missing search field is reported ending in
    // id/edtSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
