/*
 * Binds the activity_spinner layout to typed, final references for fifteen views, among them a
 * wheel view, a spin control, a game list, a progress bar and several texts and layouts. Instances
 * come only from bind, which both inflate overloads call after inflating. bind resolves each view
 * by id under the root and either returns the filled object or throws naming the first id that
 * failed. The object holds no state beyond these references, so one instance stays tied to the one
 * inflated tree it was built from.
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

import rubikstudio.library.LuckyWheelView;

public final class ActivitySpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final LinearLayout btnSpin;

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
  public final RecyclerView listMoreGameAds;

  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final ProgressBar progressSpin;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView txtLastSpinDate;

  @NonNull
  public final CustomTextView txtNoGames;

  /**
   * Private, so a binding exists only once bind has found all fifteen views; field order here
   * matches the argument order bind uses.
   */
  private ActivitySpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull LinearLayout bottomBanner,
      @NonNull LinearLayout btnSpin, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayoutEmail, @NonNull CustomTextView customTextView4,
      @NonNull ImageView imageView14, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull RecyclerView listMoreGameAds,
      @NonNull LuckyWheelView luckyWheel, @NonNull ProgressBar progressSpin,
      @NonNull CustomTextView textView4, @NonNull CustomTextView txtLastSpinDate,
      @NonNull CustomTextView txtNoGames) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.bottomBanner = bottomBanner;
    this.btnSpin = btnSpin;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayoutEmail = constraintLayoutEmail;
    this.customTextView4 = customTextView4;
    this.imageView14 = imageView14;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.listMoreGameAds = listMoreGameAds;
    this.luckyWheel = luckyWheel;
    this.progressSpin = progressSpin;
    this.textView4 = textView4;
    this.txtLastSpinDate = txtLastSpinDate;
    this.txtNoGames = txtNoGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_spinner, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpinnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step stores the id first, so after a break id still holds the lookup that failed;
      // earlier lookups win when several views are missing.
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

      id = R.id.btnSpin;
      // The declared types must match the layout: btnSpin is taken as a LinearLayout, and
      // findViewById casts to it, throwing ClassCastException for another class.
      LinearLayout btnSpin = rootView.findViewById(id);
      if (btnSpin == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEmail;
      ConstraintLayout constraintLayoutEmail = rootView.findViewById(id);
      if (constraintLayoutEmail == null) {
        break missingId;
      }

      id = R.id.customTextView4;
      CustomTextView customTextView4 = rootView.findViewById(id);
      if (customTextView4 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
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

      id = R.id.listMoreGameAds;
      RecyclerView listMoreGameAds = rootView.findViewById(id);
      if (listMoreGameAds == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      // The wheel view class comes from an imported library; the id must resolve to that class for
      // this assignment to succeed.
      LuckyWheelView luckyWheel = rootView.findViewById(id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.progressSpin;
      ProgressBar progressSpin = rootView.findViewById(id);
      if (progressSpin == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtLastSpinDate;
      CustomTextView txtLastSpinDate = rootView.findViewById(id);
      if (txtLastSpinDate == null) {
        break missingId;
      }

      id = R.id.txtNoGames;
      CustomTextView txtNoGames = rootView.findViewById(id);
      if (txtNoGames == null) {
        break missingId;
      }

      // All fifteen lookups passed; casting the root throws ClassCastException when the layout
      // root is not a ConstraintLayout.
      return new ActivitySpinnerBinding((ConstraintLayout) rootView, actionBarTitle, bottomBanner,
          btnSpin, constraintLayout2, constraintLayoutEmail, customTextView4, imageView14, imgBack,
          linearLayout3, listMoreGameAds, luckyWheel, progressSpin, textView4, txtLastSpinDate,
          txtNoGames);
    }
    // getResourceName returns package:type/entry, so a missing wheel ends the message with
    // id/luckyWheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
