/*
 * Wraps the fragment_user_phone layout. inflate builds the view tree from that resource and passes
 * it to bind, which finds eight child views by id and stores them in final fields beside the root,
 * so callers reach each view without doing their own lookups. bind also works on a tree inflated
 * elsewhere. Lookups run in a fixed order, and the first id that is absent stops binding with an
 * exception naming that id. The root must be a RelativeLayout or the cast in bind fails.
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
import com.hbb20.CountryCodePicker;

/**
 * The constructor is private, so instances come only from bind, and every public field holds a
 * view found under the root.
 */
public final class FragmentUserPhoneBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the layout's root class so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final CustomTextView btnProcess;

  @NonNull
  public final CountryCodePicker ccode;

  @NonNull
  public final ImageView clickLoginBack;

  @NonNull
  public final CustomEditText etMobileNumber;

  @NonNull
  public final LinearLayout llMobileLogin;

  @NonNull
  public final ProgressBar processLoaderContinue;

  @NonNull
  public final CustomTextView txtLoginText;

  private FragmentUserPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnContinue, @NonNull CustomTextView btnProcess,
      @NonNull CountryCodePicker ccode, @NonNull ImageView clickLoginBack,
      @NonNull CustomEditText etMobileNumber, @NonNull LinearLayout llMobileLogin,
      @NonNull ProgressBar processLoaderContinue, @NonNull CustomTextView txtLoginText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnProcess = btnProcess;
    this.ccode = ccode;
    this.clickLoginBack = clickLoginBack;
    this.etMobileNumber = etMobileNumber;
    this.llMobileLogin = llMobileLogin;
    this.processLoaderContinue = processLoaderContinue;
    this.txtLoginText = txtLoginText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is held
    // back here and done by addView when asked. attachToParent set to true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_user_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing.
      // btnContinue is checked first, so it is the one named even if later views are absent too.
      id = R.id.btnContinue;
      RelativeLayout btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnProcess;
      CustomTextView btnProcess = rootView.findViewById(id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.ccode;
      CountryCodePicker ccode = rootView.findViewById(id);
      if (ccode == null) {
        break missingId;
      }

      id = R.id.clickLoginBack;
      ImageView clickLoginBack = rootView.findViewById(id);
      if (clickLoginBack == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      CustomEditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.llMobileLogin;
      LinearLayout llMobileLogin = rootView.findViewById(id);
      if (llMobileLogin == null) {
        break missingId;
      }

      id = R.id.processLoaderContinue;
      ProgressBar processLoaderContinue = rootView.findViewById(id);
      if (processLoaderContinue == null) {
        break missingId;
      }

      id = R.id.txtLoginText;
      CustomTextView txtLoginText = rootView.findViewById(id);
      if (txtLoginText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed the root of a different layout.
      return new FragmentUserPhoneBinding((RelativeLayout) rootView, btnContinue, btnProcess,
          ccode, clickLoginBack, etMobileNumber, llMobileLogin, processLoaderContinue,
          txtLoginText);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
