/*
 * Wraps the fragment_user_verification layout the same way: inflate creates the tree and hands it
 * to bind, which resolves fifteen child views by id, including six CustomEditText fields txtOtp1
 * to txtOtp6. It keeps them as final fields beside a RelativeLayout root. Binding is all or
 * nothing: the first id not found under the root aborts it with a NullPointerException naming that
 * id, and no partly filled binding is ever returned.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Has a private constructor, so an instance exists only after bind has found all fifteen views.
 */
public final class FragmentUserVerificationBinding implements ViewBinding {
  /**
   * Reached by callers only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnProcess;

  @NonNull
  public final RelativeLayout clickProcess;

  @NonNull
  public final ImageView clickVerificationBack;

  @NonNull
  public final CustomTextView lblVerificationCodeTitle;

  @NonNull
  public final LinearLayout llMobileLogin;

  @NonNull
  public final ProgressBar processLoader;

  /**
   * Each txtOtp field is a separate view with its own id, and bind checks them in numeric order, 1
   * through 6.
   */
  @NonNull
  public final CustomEditText txtOtp1;

  @NonNull
  public final CustomEditText txtOtp2;

  @NonNull
  public final CustomEditText txtOtp3;

  @NonNull
  public final CustomEditText txtOtp4;

  @NonNull
  public final CustomEditText txtOtp5;

  @NonNull
  public final CustomEditText txtOtp6;

  @NonNull
  public final CustomTextView txtResendOtp;

  @NonNull
  public final CustomTextView txtTimer;

  @NonNull
  public final CustomTextView txtVerificationMobile;

  private FragmentUserVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnProcess, @NonNull RelativeLayout clickProcess,
      @NonNull ImageView clickVerificationBack, @NonNull CustomTextView lblVerificationCodeTitle,
      @NonNull LinearLayout llMobileLogin, @NonNull ProgressBar processLoader,
      @NonNull CustomEditText txtOtp1, @NonNull CustomEditText txtOtp2,
      @NonNull CustomEditText txtOtp3, @NonNull CustomEditText txtOtp4,
      @NonNull CustomEditText txtOtp5, @NonNull CustomEditText txtOtp6,
      @NonNull CustomTextView txtResendOtp, @NonNull CustomTextView txtTimer,
      @NonNull CustomTextView txtVerificationMobile) {
    this.rootView = rootView;
    this.btnProcess = btnProcess;
    this.clickProcess = clickProcess;
    this.clickVerificationBack = clickVerificationBack;
    this.lblVerificationCodeTitle = lblVerificationCodeTitle;
    this.llMobileLogin = llMobileLogin;
    this.processLoader = processLoader;
    this.txtOtp1 = txtOtp1;
    this.txtOtp2 = txtOtp2;
    this.txtOtp3 = txtOtp3;
    this.txtOtp4 = txtOtp4;
    this.txtOtp5 = txtOtp5;
    this.txtOtp6 = txtOtp6;
    this.txtResendOtp = txtResendOtp;
    this.txtTimer = txtTimer;
    this.txtVerificationMobile = txtVerificationMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater. A true flag needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_user_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // btnProcess is looked up first, so if it and any later view are both missing, only
      // btnProcess is named in the exception.
      id = R.id.btnProcess;
      CustomTextView btnProcess = rootView.findViewById(id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.clickProcess;
      RelativeLayout clickProcess = rootView.findViewById(id);
      if (clickProcess == null) {
        break missingId;
      }

      id = R.id.clickVerificationBack;
      ImageView clickVerificationBack = rootView.findViewById(id);
      if (clickVerificationBack == null) {
        break missingId;
      }

      id = R.id.lblVerificationCodeTitle;
      CustomTextView lblVerificationCodeTitle = rootView.findViewById(id);
      if (lblVerificationCodeTitle == null) {
        break missingId;
      }

      // R.id.llMobileLogin is the same constant that FragmentUserPhoneBinding uses, because ids
      // are unique per name across the app. This lookup still only searches the views under this
      // binding's root.
      id = R.id.llMobileLogin;
      LinearLayout llMobileLogin = rootView.findViewById(id);
      if (llMobileLogin == null) {
        break missingId;
      }

      id = R.id.processLoader;
      ProgressBar processLoader = rootView.findViewById(id);
      if (processLoader == null) {
        break missingId;
      }

      id = R.id.txtOtp1;
      CustomEditText txtOtp1 = rootView.findViewById(id);
      if (txtOtp1 == null) {
        break missingId;
      }

      id = R.id.txtOtp2;
      CustomEditText txtOtp2 = rootView.findViewById(id);
      if (txtOtp2 == null) {
        break missingId;
      }

      id = R.id.txtOtp3;
      CustomEditText txtOtp3 = rootView.findViewById(id);
      if (txtOtp3 == null) {
        break missingId;
      }

      id = R.id.txtOtp4;
      CustomEditText txtOtp4 = rootView.findViewById(id);
      if (txtOtp4 == null) {
        break missingId;
      }

      id = R.id.txtOtp5;
      CustomEditText txtOtp5 = rootView.findViewById(id);
      if (txtOtp5 == null) {
        break missingId;
      }

      id = R.id.txtOtp6;
      CustomEditText txtOtp6 = rootView.findViewById(id);
      if (txtOtp6 == null) {
        break missingId;
      }

      id = R.id.txtResendOtp;
      CustomTextView txtResendOtp = rootView.findViewById(id);
      if (txtResendOtp == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      CustomTextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtVerificationMobile;
      CustomTextView txtVerificationMobile = rootView.findViewById(id);
      if (txtVerificationMobile == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new FragmentUserVerificationBinding((RelativeLayout) rootView, btnProcess, clickProcess,
          clickVerificationBack, lblVerificationCodeTitle, llMobileLogin, processLoader, txtOtp1,
          txtOtp2, txtOtp3, txtOtp4, txtOtp5, txtOtp6, txtResendOtp, txtTimer,
          txtVerificationMobile);
    }
    // id still holds the value from the failed lookup, because each step assigns it before
    // searching. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
