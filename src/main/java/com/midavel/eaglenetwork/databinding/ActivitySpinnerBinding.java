/*
 * Binds the thirteen views of the activity_spinner layout to public final fields. Among them are a
 * LuckyWheelView from an external library, a CustomButton, two nested ConstraintLayouts and
 * several custom text views. The inflate overloads inflate the layout, optionally add it to a
 * parent and then call bind, which can also be used on its own with an existing root. bind
 * resolves every id in a fixed order and creates the instance only if all thirteen are found.
 * Otherwise it throws a NullPointerException naming the first absent id. After construction the
 * fields are never reassigned, so the instance stays tied to one inflated tree.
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
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomButton;
import com.midavel.widgets.CustomTextView;

import rubikstudio.library.LuckyWheelView;

/**
 * Besides the root, the fields include constraintLayout2 and constraintLayoutEmail, two further
 * ConstraintLayouts that bind finds by id.
 */
public final class ActivitySpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final CustomButton btnSpin;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayoutEmail;

  @NonNull
  public final CustomTextView customTextView4;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearSpin;

  /**
   * Typed as the library's LuckyWheelView, so that library must be present at runtime for bind's
   * cast to succeed.
   */
  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final ProgressBar progressSpin;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView txtLastSpinDate;

  /**
   * Private, so the only route to an instance is bind, after all thirteen null checks.
   */
  private ActivitySpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CustomButton btnSpin,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayoutEmail,
      @NonNull CustomTextView customTextView4, @NonNull ImageView imageView14,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearSpin, @NonNull LuckyWheelView luckyWheel,
      @NonNull ProgressBar progressSpin, @NonNull CustomTextView textView4,
      @NonNull CustomTextView txtLastSpinDate) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnSpin = btnSpin;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayoutEmail = constraintLayoutEmail;
    this.customTextView4 = customTextView4;
    this.imageView14 = imageView14;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.linearSpin = linearSpin;
    this.luckyWheel = luckyWheel;
    this.progressSpin = progressSpin;
    this.textView4 = textView4;
    this.txtLastSpinDate = txtLastSpinDate;
  }

  /**
   * Returns the top-level ConstraintLayout passed to bind, not one of the nested layouts held in
   * the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The caller gets a detached root without
   * container layout params.
   */
  @NonNull
  public static ActivitySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the addView call
    // below, so false is always passed to the inflater.
    View root = inflater.inflate(R.layout.activity_spinner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // With thirteen sequential checks, any failure breaks out of this block and keeps the failing
    // id for the message. The constructor call is reached only if none breaks.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = (CustomTextView) rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnSpin;
      // Every cast in this block, including this CustomButton one, throws ClassCastException if
      // the id exists on a view of another class. That error is raised instead of the missing-view
      // exception.
      CustomButton btnSpin = (CustomButton) rootView.findViewById(id);
      if (btnSpin == null) {
        break missingId;
      }

      // findViewById also checks rootView's own id, so only the root and its descendants can
      // satisfy this lookup.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEmail;
      ConstraintLayout constraintLayoutEmail = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutEmail == null) {
        break missingId;
      }

      id = R.id.customTextView4;
      CustomTextView customTextView4 = (CustomTextView) rootView.findViewById(id);
      if (customTextView4 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = (ImageView) rootView.findViewById(id);
      if (imageView14 == null) {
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

      id = R.id.linearSpin;
      LinearLayout linearSpin = (LinearLayout) rootView.findViewById(id);
      if (linearSpin == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      // The cast needs the view declared under luckyWheel to be a LuckyWheelView or a subclass of
      // it.
      LuckyWheelView luckyWheel = (LuckyWheelView) rootView.findViewById(id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.progressSpin;
      ProgressBar progressSpin = (ProgressBar) rootView.findViewById(id);
      if (progressSpin == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = (CustomTextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtLastSpinDate;
      CustomTextView txtLastSpinDate = (CustomTextView) rootView.findViewById(id);
      if (txtLastSpinDate == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The root itself must be a
      // ConstraintLayout, or this cast throws.
      return new ActivitySpinnerBinding((ConstraintLayout) rootView, actionBarTitle, btnSpin,
          constraintLayout2, constraintLayoutEmail, customTextView4, imageView14, imgBack,
          linearLayout3, linearSpin, luckyWheel, progressSpin, textView4, txtLastSpinDate);
    }
    // Because lookups stop at the first gap, only one missing id is ever reported. If
    // txtLastSpinDate is absent, for example, twelve lookups succeed and id holds
    // R.id.txtLastSpinDate, which getResourceName renders as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
