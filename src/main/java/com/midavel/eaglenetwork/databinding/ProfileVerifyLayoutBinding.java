/*
 * Binds the views of the profile_verify_layout resource. The inflate methods build the view tree
 * and pass its root to bind, which looks up each required child by id and hands them all to a
 * private constructor that stores them in final fields. Callers reach the children through the
 * public fields and the top view through getRoot. Since the constructor is reached only from bind,
 * a binding either holds every view or is never created. The first absent id aborts with a
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails a cast instead.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;
import com.facebook.login.widget.LoginButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Has no mutable state: every field is final and assigned once in the constructor, so the same
 * view objects are returned for the binding's whole life.
 */
public final class ProfileVerifyLayoutBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot; constraintProfileLayout refers to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final ConstraintLayout constraintLayoutEmail;

  @NonNull
  public final ConstraintLayout constraintLayoutFacebook;

  @NonNull
  public final ConstraintLayout constraintLayoutGoogle;

  @NonNull
  public final ConstraintLayout constraintLayoutPhone;

  /**
   * Not looked up by id: bind takes the root itself for this field, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintProfileLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgBtnNext;

  @NonNull
  public final ImageView imgEmailVerified;

  @NonNull
  public final ImageView imgFbVerified;

  @NonNull
  public final ImageView imgGoogleVerified;

  @NonNull
  public final ImageView imgPhoneVerified;

  @NonNull
  public final RoundedImageView imgProfile;

  /**
   * Bound from the id login_button, whose spelling differs from this field name, so renaming
   * either one must keep bind's lookup in step.
   */
  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final CustomTextView mTxtEmailRewards;

  @NonNull
  public final CustomTextView mTxtFacebookRewards;

  @NonNull
  public final CustomTextView mTxtGoogleRewards;

  @NonNull
  public final CustomTextView mTxtMobileRewards;

  @NonNull
  public final ProgressBar progressProfileThumb;

  @NonNull
  public final CustomTextView txtProfileName;

  @NonNull
  public final CustomTextView txtProfileReferring;

  @NonNull
  public final CustomTextView txtProfileUsername;

  /**
   * Private so a binding can only be built by bind after every lookup has succeeded. Argument
   * order must match the call in bind, because many parameters share a type and a swap would still
   * compile.
   */
  private ProfileVerifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout22, @NonNull ConstraintLayout constraintLayoutEmail,
      @NonNull ConstraintLayout constraintLayoutFacebook,
      @NonNull ConstraintLayout constraintLayoutGoogle,
      @NonNull ConstraintLayout constraintLayoutPhone,
      @NonNull ConstraintLayout constraintProfileLayout, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView61, @NonNull ImageView imageView7,
      @NonNull ImageView imgBtnNext, @NonNull ImageView imgEmailVerified,
      @NonNull ImageView imgFbVerified, @NonNull ImageView imgGoogleVerified,
      @NonNull ImageView imgPhoneVerified, @NonNull RoundedImageView imgProfile,
      @NonNull LoginButton loginButton, @NonNull CustomTextView mTxtEmailRewards,
      @NonNull CustomTextView mTxtFacebookRewards, @NonNull CustomTextView mTxtGoogleRewards,
      @NonNull CustomTextView mTxtMobileRewards, @NonNull ProgressBar progressProfileThumb,
      @NonNull CustomTextView txtProfileName, @NonNull CustomTextView txtProfileReferring,
      @NonNull CustomTextView txtProfileUsername) {
    this.rootView = rootView;
    this.constraintLayout22 = constraintLayout22;
    this.constraintLayoutEmail = constraintLayoutEmail;
    this.constraintLayoutFacebook = constraintLayoutFacebook;
    this.constraintLayoutGoogle = constraintLayoutGoogle;
    this.constraintLayoutPhone = constraintLayoutPhone;
    this.constraintProfileLayout = constraintProfileLayout;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView61 = imageView61;
    this.imageView7 = imageView7;
    this.imgBtnNext = imgBtnNext;
    this.imgEmailVerified = imgEmailVerified;
    this.imgFbVerified = imgFbVerified;
    this.imgGoogleVerified = imgGoogleVerified;
    this.imgPhoneVerified = imgPhoneVerified;
    this.imgProfile = imgProfile;
    this.loginButton = loginButton;
    this.mTxtEmailRewards = mTxtEmailRewards;
    this.mTxtFacebookRewards = mTxtFacebookRewards;
    this.mTxtGoogleRewards = mTxtGoogleRewards;
    this.mTxtMobileRewards = mTxtMobileRewards;
    this.progressProfileThumb = progressProfileThumb;
    this.txtProfileName = txtProfileName;
    this.txtProfileReferring = txtProfileReferring;
    this.txtProfileUsername = txtProfileUsername;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches and returns the layout's own root rather
    // than the parent. The parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.profile_verify_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind checks the tree whether or not it was attached, so if it throws here, an attached root
    // stays inside parent.
    return bind(root);
  }

  /**
   * Looks up every required child in field order and stops at the first one that is absent. This
   * works on any tree holding these ids, such as one inflated elsewhere, but the root must be a
   * ConstraintLayout.
   */
  @NonNull
  public static ProfileVerifyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labelled block: each failed check breaks out to the code after it, which runs only when a
    // view is missing. Success returns from inside the block.
    missingId: {
      id = R.id.constraintLayout22;
      ConstraintLayout constraintLayout22 = rootView.findViewById(R.id.constraintLayout22);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEmail;
      ConstraintLayout constraintLayoutEmail = rootView.findViewById(R.id.constraintLayoutEmail);
      if (constraintLayoutEmail == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFacebook;
      ConstraintLayout constraintLayoutFacebook = rootView.findViewById(R.id.constraintLayoutFacebook);
      if (constraintLayoutFacebook == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGoogle;
      ConstraintLayout constraintLayoutGoogle = rootView.findViewById(R.id.constraintLayoutGoogle);
      if (constraintLayoutGoogle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPhone;
      ConstraintLayout constraintLayoutPhone = rootView.findViewById(R.id.constraintLayoutPhone);
      if (constraintLayoutPhone == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is cast and reused. A root of
      // another type therefore throws ClassCastException at this point rather than the
      // missing-view exception below.
      ConstraintLayout constraintProfileLayout = (ConstraintLayout) rootView;

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView61;
      ImageView imageView61 = rootView.findViewById(R.id.imageView61);
      if (imageView61 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgBtnNext;
      ImageView imgBtnNext = rootView.findViewById(R.id.imgBtnNext);
      if (imgBtnNext == null) {
        break missingId;
      }

      id = R.id.imgEmailVerified;
      ImageView imgEmailVerified = rootView.findViewById(R.id.imgEmailVerified);
      if (imgEmailVerified == null) {
        break missingId;
      }

      id = R.id.imgFbVerified;
      ImageView imgFbVerified = rootView.findViewById(R.id.imgFbVerified);
      if (imgFbVerified == null) {
        break missingId;
      }

      id = R.id.imgGoogleVerified;
      ImageView imgGoogleVerified = rootView.findViewById(R.id.imgGoogleVerified);
      if (imgGoogleVerified == null) {
        break missingId;
      }

      id = R.id.imgPhoneVerified;
      ImageView imgPhoneVerified = rootView.findViewById(R.id.imgPhoneVerified);
      if (imgPhoneVerified == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      RoundedImageView imgProfile = rootView.findViewById(R.id.imgProfile);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(R.id.login_button);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mTxtEmailRewards;
      CustomTextView mTxtEmailRewards = rootView.findViewById(R.id.mTxtEmailRewards);
      if (mTxtEmailRewards == null) {
        break missingId;
      }

      id = R.id.mTxtFacebookRewards;
      CustomTextView mTxtFacebookRewards = rootView.findViewById(R.id.mTxtFacebookRewards);
      if (mTxtFacebookRewards == null) {
        break missingId;
      }

      id = R.id.mTxtGoogleRewards;
      CustomTextView mTxtGoogleRewards = rootView.findViewById(R.id.mTxtGoogleRewards);
      if (mTxtGoogleRewards == null) {
        break missingId;
      }

      id = R.id.mTxtMobileRewards;
      CustomTextView mTxtMobileRewards = rootView.findViewById(R.id.mTxtMobileRewards);
      if (mTxtMobileRewards == null) {
        break missingId;
      }

      id = R.id.progressProfileThumb;
      ProgressBar progressProfileThumb = rootView.findViewById(R.id.progressProfileThumb);
      if (progressProfileThumb == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      CustomTextView txtProfileName = rootView.findViewById(R.id.txtProfileName);
      if (txtProfileName == null) {
        break missingId;
      }

      id = R.id.txtProfileReferring;
      CustomTextView txtProfileReferring = rootView.findViewById(R.id.txtProfileReferring);
      if (txtProfileReferring == null) {
        break missingId;
      }

      id = R.id.txtProfileUsername;
      CustomTextView txtProfileUsername = rootView.findViewById(R.id.txtProfileUsername);
      if (txtProfileUsername == null) {
        break missingId;
      }

      // The root cast repeats the one above, so rootView and constraintProfileLayout end up
      // referring to the same view.
      return new ProfileVerifyLayoutBinding((ConstraintLayout) rootView, constraintLayout22,
          constraintLayoutEmail, constraintLayoutFacebook, constraintLayoutGoogle,
          constraintLayoutPhone, constraintProfileLayout, imageView5, imageView6, imageView61,
          imageView7, imgBtnNext, imgEmailVerified, imgFbVerified, imgGoogleVerified,
          imgPhoneVerified, imgProfile, loginButton, mTxtEmailRewards, mTxtFacebookRewards,
          mTxtGoogleRewards, mTxtMobileRewards, progressProfileThumb, txtProfileName,
          txtProfileReferring, txtProfileUsername);
    }
    // id still holds the constant of the lookup that failed, and getResourceName turns it into
    // package:type/entry form. For example, a missing imgProfile reads as <package>:id/imgProfile.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later ids are never checked, so restoring one view
    // may expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
