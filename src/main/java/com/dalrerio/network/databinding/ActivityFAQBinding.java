/*
 * Binds the FAQ layout's six views, including a ScrollView and a list container, to typed fields
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind, and bind also
 * accepts a tree inflated elsewhere. bind resolves each id in a fixed order and builds the binding
 * only if all six views exist. Otherwise it throws an exception naming the first missing id.
 */
package com.dalrerio.network.databinding;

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

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityFAQBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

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

  /**
   * Private, and instances come only from bind after every view has been found, so none of these
   * fields is ever null.
   */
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
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFAQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root, which is what
    // bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_f_a_q, parent, false);
    // A true flag with a null parent fails on addView, so callers that want attachment must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFAQBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If linearFaqList is missing, the actionBarTitle, faqScrollview
    // and imgBack lookups succeed, id becomes R.id.linearFaqList, and the break skips
    // linearLayout3 and progressFAQ.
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

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityFAQBinding((ConstraintLayout) rootView, actionBarTitle, faqScrollview,
          imgBack, linearFaqList, linearLayout3, progressFAQ);
    }
    // Only reachable through a break, so id still holds the failed lookup and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
