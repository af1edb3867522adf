/*
 * Binds the activity_about_us layout to typed final fields so callers reach its views without
 * looking them up by id. The three-argument inflate builds the view tree from that layout and
 * passes it to bind, and the one-argument inflate and direct callers of bind join the same path.
 * bind looks up each of the twelve required children by id, in field order, and stops at the first
 * one missing by throwing with its resource name. Only bind calls the private constructor, so
 * every field of a returned binding is non-null, and getRoot returns the LinearLayout at the top
 * of the tree.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final LinearLayout bottomBanner;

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
   * Private, so bind is the only way to create one, and bind passes only views it has already
   * checked for null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull LinearLayout bottomBanner,
      @NonNull ConstraintLayout constraintContactUs, @NonNull ConstraintLayout constraintFAQ,
      @NonNull ConstraintLayout constraintRoles, @NonNull ConstraintLayout constraintWhitePaper,
      @NonNull CustomTextView customTextView, @NonNull CustomTextView customTextView1,
      @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.bottomBanner = bottomBanner;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root takes no layout parameters
   * from one and is left detached.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to LayoutInflater.inflate with attachToRoot false, so it only supplies layout
   * parameters for the root. The view is added to parent only when attachToParent is true, and
   * parent must then be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one when the binding is built; any
   * other root type throws ClassCastException, but only after all twelve lookups succeed.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so a break leaves it naming the failed view. For example, if
    // actionBarTitle is found but bottomBanner is not, id is R.id.bottomBanner when control
    // reaches the throw, and the later views are never searched.
    missingId: {
      id = R.id.actionBarTitle;
      // findViewById searches rootView and its descendants. Its generic result is assigned to the
      // declared type, so a view with this id but an incompatible class fails with
      // ClassCastException instead of returning null.
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      LinearLayout bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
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

      return new ActivityAboutUsBinding((LinearLayout) rootView, actionBarTitle, bottomBanner,
          constraintContactUs, constraintFAQ, constraintRoles, constraintWhitePaper, customTextView,
          customTextView1, customTextView2, customTextView3, imgBack, linearLayout3);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // in the bottomBanner example the message ends in id/bottomBanner.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of the twelve required views fails here instead of yielding a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
