/*
 * Gives field access to the seven required children of the fragment_user_email layout: a
 * CustomEditText, a ProgressBar, an ImageView, a LinearLayout, a RelativeLayout and two
 * CustomTextView views. Inflation goes through either inflate overload into bind, which resolves
 * the ids under the root. bind constructs the instance only when all seven are present, and each
 * field is final and set once.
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

public final class FragmentUserEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up in bind as a RelativeLayout; the field, constructor parameter and lookup must change
   * together if the layout changes this view's type.
   */
  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final CustomTextView btnProcess;

  @NonNull
  public final ImageView clickLoginBack;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final LinearLayout llEmailLogin;

  @NonNull
  public final ProgressBar processLoaderContinue;

  @NonNull
  public final CustomTextView txtLoginText;

  private FragmentUserEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnContinue, @NonNull CustomTextView btnProcess,
      @NonNull ImageView clickLoginBack, @NonNull CustomEditText etEmail,
      @NonNull LinearLayout llEmailLogin, @NonNull ProgressBar processLoaderContinue,
      @NonNull CustomTextView txtLoginText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnProcess = btnProcess;
    this.clickLoginBack = clickLoginBack;
    this.etEmail = etEmail;
    this.llEmailLogin = llEmailLogin;
    this.processLoaderContinue = processLoaderContinue;
    this.txtLoginText = txtLoginText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root, which
    // bind needs as its argument.
    View root = inflater.inflate(R.layout.fragment_user_email, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException in addView if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is set before each, so a break reports the first missing
    // view, not every missing one.
    missingId: {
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

      id = R.id.clickLoginBack;
      ImageView clickLoginBack = rootView.findViewById(id);
      if (clickLoginBack == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.llEmailLogin;
      LinearLayout llEmailLogin = rootView.findViewById(id);
      if (llEmailLogin == null) {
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

      // The root is cast to RelativeLayout; a different top element fails here with
      // ClassCastException even though all seven children were found.
      return new FragmentUserEmailBinding((RelativeLayout) rootView, btnContinue, btnProcess,
          clickLoginBack, etEmail, llEmailLogin, processLoaderContinue, txtLoginText);
    }
    // If clickLoginBack were absent, for example, the first two lookups pass, id stays
    // R.id.clickLoginBack, and that id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
