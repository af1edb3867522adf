/*
 * Gives typed access to the views of the profile_verify_layout resource, so callers never look
 * them up by ID themselves. Either inflate overload inflates the layout and hands its root to
 * bind; bind can also be called directly on a hierarchy that is already inflated. bind looks up
 * each required ID under the root in a fixed order. It stops at the first ID that is absent and
 * throws a NullPointerException naming it; when all are found, they go to the private constructor,
 * which only stores them. The root must itself be a ConstraintLayout, since it is cast to that
 * type, returned by getRoot and also stored as constraintProfileLayout.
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
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.AutoResizeTextView;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.facebook.login.widget.LoginButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All view fields are final and set once by the constructor, so a binding keeps pointing at the
 * views of the hierarchy it was bound to; binding another hierarchy needs a new instance from
 * bind.
 */
public final class ProfileVerifyLayoutBinding implements ViewBinding {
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
  public final ConstraintLayout constraintLayoutKYC;

  @NonNull
  public final ConstraintLayout constraintLayoutPhone;

  /**
   * Not looked up by ID: bind stores the root view itself here, so it is identical to what getRoot
   * returns.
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
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgBtnNext;

  @NonNull
  public final ImageView imgEditProfile;

  @NonNull
  public final ImageView imgEmailVerified;

  @NonNull
  public final ImageView imgFbVerified;

  @NonNull
  public final ImageView imgGoogleVerified;

  @NonNull
  public final ImageView imgKYCVerified;

  @NonNull
  public final ImageView imgPhoneVerified;

  /**
   * Declared as RoundedImageView, so the view with ID imgProfile in the layout must be of that
   * type or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout linearProfileReferring;

  @NonNull
  public final LinearLayout linearRefer;

  /**
   * Looked up under the ID login_button, the only looked-up ID here whose name differs from its
   * field's name.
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
  public final CustomTextView mTxtKYC;

  @NonNull
  public final CustomTextView mTxtMobileRewards;

  @NonNull
  public final ProgressBar progressProfileThumb;

  @NonNull
  public final CustomTextView txtEdit;

  @NonNull
  public final CustomTextView txtProfileName;

  /**
   * Unlike the other text fields it is typed AutoResizeTextView, so the layout's
   * txtProfileReferring view must be of that type for the cast in bind to succeed.
   */
  @NonNull
  public final AutoResizeTextView txtProfileReferring;

  @NonNull
  public final CustomTextView txtProfileUsername;

  /**
   * Private, so instances come only from bind, which passes views in exactly this parameter order.
   * Many parameters share a type, such as the ImageView ones, so swapping two of them in the call
   * still compiles but silently assigns views to the wrong fields.
   */
  private ProfileVerifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout22, @NonNull ConstraintLayout constraintLayoutEmail,
      @NonNull ConstraintLayout constraintLayoutFacebook,
      @NonNull ConstraintLayout constraintLayoutGoogle, @NonNull ConstraintLayout constraintLayoutKYC,
      @NonNull ConstraintLayout constraintLayoutPhone,
      @NonNull ConstraintLayout constraintProfileLayout, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView61, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imgBtnNext,
      @NonNull ImageView imgEditProfile, @NonNull ImageView imgEmailVerified,
      @NonNull ImageView imgFbVerified, @NonNull ImageView imgGoogleVerified,
      @NonNull ImageView imgKYCVerified, @NonNull ImageView imgPhoneVerified,
      @NonNull RoundedImageView imgProfile, @NonNull LinearLayout linearEdit,
      @NonNull LinearLayout linearProfileReferring, @NonNull LinearLayout linearRefer,
      @NonNull LoginButton loginButton, @NonNull CustomTextView mTxtEmailRewards,
      @NonNull CustomTextView mTxtFacebookRewards, @NonNull CustomTextView mTxtGoogleRewards,
      @NonNull CustomTextView mTxtKYC, @NonNull CustomTextView mTxtMobileRewards,
      @NonNull ProgressBar progressProfileThumb, @NonNull CustomTextView txtEdit,
      @NonNull CustomTextView txtProfileName, @NonNull AutoResizeTextView txtProfileReferring,
      @NonNull CustomTextView txtProfileUsername) {
    this.rootView = rootView;
    this.constraintLayout22 = constraintLayout22;
    this.constraintLayoutEmail = constraintLayoutEmail;
    this.constraintLayoutFacebook = constraintLayoutFacebook;
    this.constraintLayoutGoogle = constraintLayoutGoogle;
    this.constraintLayoutKYC = constraintLayoutKYC;
    this.constraintLayoutPhone = constraintLayoutPhone;
    this.constraintProfileLayout = constraintProfileLayout;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView61 = imageView61;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imgBtnNext = imgBtnNext;
    this.imgEditProfile = imgEditProfile;
    this.imgEmailVerified = imgEmailVerified;
    this.imgFbVerified = imgFbVerified;
    this.imgGoogleVerified = imgGoogleVerified;
    this.imgKYCVerified = imgKYCVerified;
    this.imgPhoneVerified = imgPhoneVerified;
    this.imgProfile = imgProfile;
    this.linearEdit = linearEdit;
    this.linearProfileReferring = linearProfileReferring;
    this.linearRefer = linearRefer;
    this.loginButton = loginButton;
    this.mTxtEmailRewards = mTxtEmailRewards;
    this.mTxtFacebookRewards = mTxtFacebookRewards;
    this.mTxtGoogleRewards = mTxtGoogleRewards;
    this.mTxtKYC = mTxtKYC;
    this.mTxtMobileRewards = mTxtMobileRewards;
    this.progressProfileThumb = progressProfileThumb;
    this.txtEdit = txtEdit;
    this.txtProfileName = txtProfileName;
    this.txtProfileReferring = txtProfileReferring;
    this.txtProfileUsername = txtProfileUsername;
  }

  /**
   * Returns the view given to bind; when the binding was built through inflate, this is the newly
   * inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a view hierarchy
   * itself; without a parent, LayoutInflater has nothing to build the root's layout params from.
   */
  @NonNull
  public static ProfileVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only serves as a source of layout params unless attachToParent is true; in that case it
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ProfileVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return parent instead of
    // the layout root, and bind needs the layout root. Passing parent still gives the root layout
    // params that suit it.
    View root = inflater.inflate(R.layout.profile_verify_layout, parent, false);
    if (attachToParent) {
      // Adds the root after inflation, so the result matches an attaching inflate while root still
      // holds the layout root.
      parent.addView(root);
    }
    // If the layout lacks any required view this throws, so inflate fails with the same exception
    // as bind.
    return bind(root);
  }

  @NonNull
  public static ProfileVerifyLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it holds the ID of the view that was not
    // found; it is declared outside the labeled block so the code after the block can read it.
    int id;
    // The block ends in a return, so the code after it runs only after a break, that is, when a
    // lookup came back null. For example, if both imgKYCVerified and txtEdit are absent, the break
    // at imgKYCVerified comes first because lookups run in field order, and only that ID is
    // reported.
    missingId: {
      id = R.id.constraintLayout22;
      // findViewById searches rootView and its descendants. A view that exists under this ID but
      // has another type fails the cast with ClassCastException instead of reaching the missing-ID
      // path.
      ConstraintLayout constraintLayout22 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEmail;
      ConstraintLayout constraintLayoutEmail = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutEmail == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFacebook;
      ConstraintLayout constraintLayoutFacebook = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutFacebook == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGoogle;
      ConstraintLayout constraintLayoutGoogle = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutGoogle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutKYC;
      ConstraintLayout constraintLayoutKYC = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutKYC == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPhone;
      ConstraintLayout constraintLayoutPhone = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutPhone == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills this field, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintProfileLayout = (ConstraintLayout) rootView;

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView61;
      ImageView imageView61 = (ImageView) rootView.findViewById(id);
      if (imageView61 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = (ImageView) rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imgBtnNext;
      ImageView imgBtnNext = (ImageView) rootView.findViewById(id);
      if (imgBtnNext == null) {
        break missingId;
      }

      id = R.id.imgEditProfile;
      ImageView imgEditProfile = (ImageView) rootView.findViewById(id);
      if (imgEditProfile == null) {
        break missingId;
      }

      id = R.id.imgEmailVerified;
      ImageView imgEmailVerified = (ImageView) rootView.findViewById(id);
      if (imgEmailVerified == null) {
        break missingId;
      }

      id = R.id.imgFbVerified;
      ImageView imgFbVerified = (ImageView) rootView.findViewById(id);
      if (imgFbVerified == null) {
        break missingId;
      }

      id = R.id.imgGoogleVerified;
      ImageView imgGoogleVerified = (ImageView) rootView.findViewById(id);
      if (imgGoogleVerified == null) {
        break missingId;
      }

      id = R.id.imgKYCVerified;
      ImageView imgKYCVerified = (ImageView) rootView.findViewById(id);
      if (imgKYCVerified == null) {
        break missingId;
      }

      id = R.id.imgPhoneVerified;
      ImageView imgPhoneVerified = (ImageView) rootView.findViewById(id);
      if (imgPhoneVerified == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      RoundedImageView imgProfile = (RoundedImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.linearEdit;
      LinearLayout linearEdit = (LinearLayout) rootView.findViewById(id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.linearProfileReferring;
      LinearLayout linearProfileReferring = (LinearLayout) rootView.findViewById(id);
      if (linearProfileReferring == null) {
        break missingId;
      }

      id = R.id.linearRefer;
      LinearLayout linearRefer = (LinearLayout) rootView.findViewById(id);
      if (linearRefer == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = (LoginButton) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mTxtEmailRewards;
      CustomTextView mTxtEmailRewards = (CustomTextView) rootView.findViewById(id);
      if (mTxtEmailRewards == null) {
        break missingId;
      }

      id = R.id.mTxtFacebookRewards;
      CustomTextView mTxtFacebookRewards = (CustomTextView) rootView.findViewById(id);
      if (mTxtFacebookRewards == null) {
        break missingId;
      }

      id = R.id.mTxtGoogleRewards;
      CustomTextView mTxtGoogleRewards = (CustomTextView) rootView.findViewById(id);
      if (mTxtGoogleRewards == null) {
        break missingId;
      }

      id = R.id.mTxtKYC;
      CustomTextView mTxtKYC = (CustomTextView) rootView.findViewById(id);
      if (mTxtKYC == null) {
        break missingId;
      }

      id = R.id.mTxtMobileRewards;
      CustomTextView mTxtMobileRewards = (CustomTextView) rootView.findViewById(id);
      if (mTxtMobileRewards == null) {
        break missingId;
      }

      id = R.id.progressProfileThumb;
      ProgressBar progressProfileThumb = (ProgressBar) rootView.findViewById(id);
      if (progressProfileThumb == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      CustomTextView txtEdit = (CustomTextView) rootView.findViewById(id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      CustomTextView txtProfileName = (CustomTextView) rootView.findViewById(id);
      if (txtProfileName == null) {
        break missingId;
      }

      id = R.id.txtProfileReferring;
      AutoResizeTextView txtProfileReferring = (AutoResizeTextView) rootView.findViewById(id);
      if (txtProfileReferring == null) {
        break missingId;
      }

      id = R.id.txtProfileUsername;
      CustomTextView txtProfileUsername = (CustomTextView) rootView.findViewById(id);
      if (txtProfileUsername == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one, and the root effectively
      // appears twice, as rootView and again as constraintProfileLayout.
      return new ProfileVerifyLayoutBinding((ConstraintLayout) rootView, constraintLayout22,
          constraintLayoutEmail, constraintLayoutFacebook, constraintLayoutGoogle,
          constraintLayoutKYC, constraintLayoutPhone, constraintProfileLayout, imageView5,
          imageView6, imageView61, imageView7, imageView8, imgBtnNext, imgEditProfile,
          imgEmailVerified, imgFbVerified, imgGoogleVerified, imgKYCVerified, imgPhoneVerified,
          imgProfile, linearEdit, linearProfileReferring, linearRefer, loginButton,
          mTxtEmailRewards, mTxtFacebookRewards, mTxtGoogleRewards, mTxtKYC, mTxtMobileRewards,
          progressProfileThumb, txtEdit, txtProfileName, txtProfileReferring, txtProfileUsername);
    }
    // Converts the int ID into its resource name for the message, e.g.
    // "com.dalrerio.network:id/imgProfile".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which is what lets every
    // field carry @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
