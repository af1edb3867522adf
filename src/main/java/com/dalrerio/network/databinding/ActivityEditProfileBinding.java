/*
 * Binds the edit-profile layout's thirteen views to typed final fields, so callers can reach them
 * without doing their own lookups. Both inflate overloads build the view tree and pass it to bind,
 * and bind can also wrap a tree that was inflated elsewhere. bind looks up every id before it
 * calls the private constructor, so no binding object is ever built with a view missing. The first
 * absent id stops binding with an exception that names it, and getRoot returns the top-level
 * FrameLayout of that same tree.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind rejects a null
   * lookup before it reaches the constructor.
   */
  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final CustomTextView btnSendOTP;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final CustomEditText etOTP;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RelativeLayout lySendOtp;

  @NonNull
  public final ProgressBar progressEditProfile;

  @NonNull
  public final ProgressBar progressProfileThumb;

  @NonNull
  public final CustomTextView txtEmail;

  /**
   * Filled from the view whose id is txt_otp, not txtOtp. If that id is renamed in the layout,
   * bind fails at this lookup.
   */
  @NonNull
  public final CustomTextView txtOtp;

  /**
   * Private so that bind is the only place that creates instances. It stores its arguments as
   * given and checks nothing itself.
   */
  private ActivityEditProfileBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CustomTextView btnSendOTP,
      @NonNull CustomEditText etEmail, @NonNull CustomEditText etName, @NonNull CustomEditText etOTP,
      @NonNull ImageView imgBack, @NonNull RoundedImageView imgProfile,
      @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout lySendOtp,
      @NonNull ProgressBar progressEditProfile, @NonNull ProgressBar progressProfileThumb,
      @NonNull CustomTextView txtEmail, @NonNull CustomTextView txtOtp) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnSendOTP = btnSendOTP;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etOTP = etOTP;
    this.imgBack = imgBack;
    this.imgProfile = imgProfile;
    this.linearLayout3 = linearLayout3;
    this.lySendOtp = lySendOtp;
    this.progressEditProfile = progressEditProfile;
    this.progressProfileThumb = progressProfileThumb;
    this.txtEmail = txtEmail;
    this.txtOtp = txtOtp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so a given parent only supplies layout parameters.
    // Passing true would make the inflater return the parent itself instead of the layout's root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true flag needs a non-null parent, or addView fails. The one-argument overload always
    // passes false, so its null parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks out past the return, leaving id set to the id that
    // failed. For example, if etName is absent, the actionBarTitle, btnSendOTP and etEmail lookups
    // pass, id becomes R.id.etName, the check breaks, and the nine later lookups never run.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnSendOTP;
      CustomTextView btnSendOTP = rootView.findViewById(id);
      if (btnSendOTP == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      CustomEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etOTP;
      CustomEditText etOTP = rootView.findViewById(id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      RoundedImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.lySendOtp;
      RelativeLayout lySendOtp = rootView.findViewById(id);
      if (lySendOtp == null) {
        break missingId;
      }

      id = R.id.progressEditProfile;
      ProgressBar progressEditProfile = rootView.findViewById(id);
      if (progressEditProfile == null) {
        break missingId;
      }

      id = R.id.progressProfileThumb;
      ProgressBar progressProfileThumb = rootView.findViewById(id);
      if (progressProfileThumb == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      CustomTextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_otp;
      CustomTextView txtOtp = rootView.findViewById(id);
      if (txtOtp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout, even
      // when every child view is present.
      return new ActivityEditProfileBinding((FrameLayout) rootView, actionBarTitle, btnSendOTP,
          etEmail, etName, etOTP, imgBack, imgProfile, linearLayout3, lySendOtp,
          progressEditProfile, progressProfileThumb, txtEmail, txtOtp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
