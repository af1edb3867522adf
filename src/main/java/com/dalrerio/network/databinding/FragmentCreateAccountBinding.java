/*
 * Holds typed references to the views of the fragment_create_account layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the view tree and hand its root to bind, which
 * looks up ten child views by id and passes them, with the root, to the private constructor.
 * Callers can also call bind directly on a tree they inflated themselves. An instance exists only
 * when every lookup succeeded, so no field is ever null, and getRoot returns the same root that
 * bind received.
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

public final class FragmentCreateAccountBinding implements ViewBinding {
/**
 * Private, unlike the child fields; it is reached through getRoot, which narrows the ViewBinding
 * return type to RelativeLayout.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final LinearLayout actionbar;

@NonNull
public final CustomTextView btnContinue;

@NonNull
public final RelativeLayout clickContinue;

@NonNull
public final ImageView clickCreateAccBack;

@NonNull
public final ProgressBar continueLoader;

@NonNull
public final CustomEditText etName;

@NonNull
public final CustomEditText etReferralCode;

@NonNull
public final CustomEditText etUserName;

@NonNull
public final LinearLayout llMobileLogin;

@NonNull
public final CustomTextView txtLoginText;

/**
 * Private so that bind is the only way to get an instance, and bind has already null-checked every
 * argument.
 */
private FragmentCreateAccountBinding(@NonNull RelativeLayout rootView,
    @NonNull LinearLayout actionbar, @NonNull CustomTextView btnContinue,
    @NonNull RelativeLayout clickContinue, @NonNull ImageView clickCreateAccBack,
    @NonNull ProgressBar continueLoader, @NonNull CustomEditText etName,
    @NonNull CustomEditText etReferralCode, @NonNull CustomEditText etUserName,
    @NonNull LinearLayout llMobileLogin, @NonNull CustomTextView txtLoginText) {
  this.rootView = rootView;
  this.actionbar = actionbar;
  this.btnContinue = btnContinue;
  this.clickContinue = clickContinue;
  this.clickCreateAccBack = clickCreateAccBack;
  this.continueLoader = continueLoader;
  this.etName = etName;
  this.etReferralCode = etReferralCode;
  this.etUserName = etUserName;
  this.llMobileLogin = llMobileLogin;
  this.txtLoginText = txtLoginText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

/**
 * Same as inflate(inflater, null, false): nothing is attached, and with no container the root's
 * layout_ attributes produce no LayoutParams.
 */
@NonNull
public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false, so the inflater only uses parent to build LayoutParams and the
  // addView below does the attaching. When attachToParent is true, parent must be non-null, since
  // addView is called on it directly.
  View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id set.
  int id;
  // Lookups run in this fixed order, so when several views are missing the message names the first
  // one checked. For example, if btnContinue and etName are both absent, id holds R.id.btnContinue
  // when the block is left.
  missingId: {
    id = R.id.actionbar;
    LinearLayout actionbar = rootView.findViewById(id);
    if (actionbar == null) {
      break missingId;
    }

    id = R.id.btnContinue;
    CustomTextView btnContinue = rootView.findViewById(id);
    if (btnContinue == null) {
      break missingId;
    }

    id = R.id.clickContinue;
    RelativeLayout clickContinue = rootView.findViewById(id);
    if (clickContinue == null) {
      break missingId;
    }

    id = R.id.clickCreateAccBack;
    ImageView clickCreateAccBack = rootView.findViewById(id);
    if (clickCreateAccBack == null) {
      break missingId;
    }

    id = R.id.continueLoader;
    ProgressBar continueLoader = rootView.findViewById(id);
    if (continueLoader == null) {
      break missingId;
    }

    id = R.id.etName;
    CustomEditText etName = rootView.findViewById(id);
    if (etName == null) {
      break missingId;
    }

    id = R.id.etReferralCode;
    CustomEditText etReferralCode = rootView.findViewById(id);
    if (etReferralCode == null) {
      break missingId;
    }

    id = R.id.etUserName;
    CustomEditText etUserName = rootView.findViewById(id);
    if (etUserName == null) {
      break missingId;
    }

    id = R.id.llMobileLogin;
    LinearLayout llMobileLogin = rootView.findViewById(id);
    if (llMobileLogin == null) {
      break missingId;
    }

    id = R.id.txtLoginText;
    CustomTextView txtLoginText = rootView.findViewById(id);
    if (txtLoginText == null) {
      break missingId;
    }

    // The cast requires a RelativeLayout root; any other root type throws ClassCastException here,
    // after all ten lookups have passed.
    return new FragmentCreateAccountBinding((RelativeLayout) rootView, actionbar, btnContinue,
        clickContinue, clickCreateAccBack, continueLoader, etName, etReferralCode, etUserName,
        llMobileLogin, txtLoginText);
  }
  // Reached only through a break, with id still naming the view that was not found, so the caller
  // gets an exception instead of a binding with a null field.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
