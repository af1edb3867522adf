/*
 * Gives typed, non-null handles to the views of the activity_about_us layout so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind,
 * which finds eleven child views by id in a fixed order, casts the root to ConstraintLayout and
 * stores everything in a new instance tied to that one tree. If bind finds any view missing, it
 * throws instead of returning a partial object.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind, either directly or through inflate.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ConstraintLayout constraintContactUs;

  @NonNull
  public final ConstraintLayout constraintFAQ;

  @NonNull
  public final ConstraintLayout constraintRoles;

  @NonNull
  public final ConstraintLayout constraintWhitePaper;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final CustomTextView customTextView1;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final CustomTextView customTextView3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Only stores the views it is given, because all null checks happen in bind before this is
   * called.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ConstraintLayout constraintContactUs,
      @NonNull ConstraintLayout constraintFAQ, @NonNull ConstraintLayout constraintRoles,
      @NonNull ConstraintLayout constraintWhitePaper, @NonNull CustomTextView customTextView,
      @NonNull CustomTextView customTextView1, @NonNull CustomTextView customTextView2,
      @NonNull CustomTextView customTextView3, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.constraintContactUs = constraintContactUs;
    this.constraintFAQ = constraintFAQ;
    this.constraintRoles = constraintRoles;
    this.constraintWhitePaper = constraintWhitePaper;
    this.customTextView = customTextView;
    this.customTextView1 = customTextView1;
    this.customTextView2 = customTextView2;
    this.customTextView3 = customTextView3;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree gets no layout params from a container and stays detached
   * until the caller adds getRoot to one.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built for it, but attaching is
    // always left to the next step. With attachToParent true the parent is dereferenced, so it
    // must not be null in that case.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break reports exactly the view that failed.
    // With actionBarTitle present but constraintFAQ absent, id holds R.id.constraintFAQ when the
    // block is left, and the later lookups never run.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.constraintContactUs;
      ConstraintLayout constraintContactUs = rootView.findViewById(id);
      if (constraintContactUs == null) {
        break missingId;
      }

      id = R.id.constraintFAQ;
      ConstraintLayout constraintFAQ = rootView.findViewById(id);
      if (constraintFAQ == null) {
        break missingId;
      }

      id = R.id.constraintRoles;
      ConstraintLayout constraintRoles = rootView.findViewById(id);
      if (constraintRoles == null) {
        break missingId;
      }

      id = R.id.constraintWhitePaper;
      ConstraintLayout constraintWhitePaper = rootView.findViewById(id);
      if (constraintWhitePaper == null) {
        break missingId;
      }

      id = R.id.customTextView;
      CustomTextView customTextView = rootView.findViewById(id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.customTextView1;
      CustomTextView customTextView1 = rootView.findViewById(id);
      if (customTextView1 == null) {
        break missingId;
      }

      id = R.id.customTextView2;
      CustomTextView customTextView2 = rootView.findViewById(id);
      if (customTextView2 == null) {
        break missingId;
      }

      id = R.id.customTextView3;
      CustomTextView customTextView3 = rootView.findViewById(id);
      if (customTextView3 == null) {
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

      // Reached only when all eleven lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, actionBarTitle,
          constraintContactUs, constraintFAQ, constraintRoles, constraintWhitePaper, customTextView,
          customTextView1, customTextView2, customTextView3, imgBack, linearLayout3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like Missing required view with ID: <package>:id/constraintFAQ.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
