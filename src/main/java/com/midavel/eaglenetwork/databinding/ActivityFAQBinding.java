/*
 * Holds typed references to the views of the activity_f_a_q layout under a ConstraintLayout root:
 * a title, a ScrollView, a back image, two LinearLayouts and a ProgressBar. inflate builds the
 * tree and passes its root to bind. bind finds six views by id in declaration order, then either
 * returns a filled instance or throws for the first view it cannot find.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;

public final class ActivityFAQBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  /**
   * Declared as an android.widget.ScrollView, so the layout must use that class or a subclass for
   * this id, or bind fails its cast.
   */
  @NonNull
  public final ScrollView faqScrollview;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearFaqList;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressFAQ;

  private ActivityFAQBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ScrollView faqScrollview,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearFaqList,
      @NonNull LinearLayout linearLayout3, @NonNull ProgressBar progressFAQ) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.faqScrollview = faqScrollview;
    this.imgBack = imgBack;
    this.linearFaqList = linearFaqList;
    this.linearLayout3 = linearLayout3;
    this.progressFAQ = progressFAQ;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFAQBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFAQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached whatever attachToParent says. Attaching happens only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_f_a_q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFAQBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With faqScrollview present but linearFaqList absent, the block exits with id equal to
    // R.id.linearFaqList, and later lookups such as progressFAQ never run.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.faqScrollview;
      ScrollView faqScrollview = rootView.findViewById(id);
      if (faqScrollview == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearFaqList;
      LinearLayout linearFaqList = rootView.findViewById(id);
      if (linearFaqList == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressFAQ;
      ProgressBar progressFAQ = rootView.findViewById(id);
      if (progressFAQ == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. getRoot then returns that same
      // root object.
      return new ActivityFAQBinding((ConstraintLayout) rootView, actionBarTitle, faqScrollview,
          imgBack, linearFaqList, linearLayout3, progressFAQ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
