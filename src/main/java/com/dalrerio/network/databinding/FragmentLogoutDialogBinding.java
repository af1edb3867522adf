/*
 * Gives typed access to the views of the fragment_logout_dialog layout, so each is looked up once
 * instead of on every use. Both inflate overloads build that layout and pass its root to bind.
 * bind finds eight required child views by id, stops at the first one missing, and hands the root
 * plus all eight to the private constructor. The root stays private behind getRoot, and the
 * children are public final fields that never change after bind returns.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class FragmentLogoutDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to RelativeLayout, so whatever view is bound
   * must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintView2;

  @NonNull
  public final LinearLayout linearDialogOk;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final ProgressBar progressLogoutDialog;

  @NonNull
  public final CustomTextView txtDialogCancel;

  @NonNull
  public final CustomTextView txtDialogMessage;

  @NonNull
  public final CustomTextView txtDialogOk;

  @NonNull
  public final View view6;

  private FragmentLogoutDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintView2, @NonNull LinearLayout linearDialogOk,
      @NonNull LinearLayout linearLayout10, @NonNull ProgressBar progressLogoutDialog,
      @NonNull CustomTextView txtDialogCancel, @NonNull CustomTextView txtDialogMessage,
      @NonNull CustomTextView txtDialogOk, @NonNull View view6) {
    this.rootView = rootView;
    this.constraintView2 = constraintView2;
    this.linearDialogOk = linearDialogOk;
    this.linearLayout10 = linearLayout10;
    this.progressLogoutDialog = progressLogoutDialog;
    this.txtDialogCancel = txtDialogCancel;
    this.txtDialogMessage = txtDialogMessage;
    this.txtDialogOk = txtDialogOk;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout root rather than the
    // parent; a given parent still supplies the root's layout parameters, and addView below does
    // the attach.
    View root = inflater.inflate(R.layout.fragment_logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break out of this block leaves id holding the
    // first missing view in the order written here.
    missingId: {
      id = R.id.constraintView2;
      ConstraintLayout constraintView2 = rootView.findViewById(id);
      if (constraintView2 == null) {
        break missingId;
      }

      id = R.id.linearDialogOk;
      LinearLayout linearDialogOk = rootView.findViewById(id);
      if (linearDialogOk == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.progressLogoutDialog;
      ProgressBar progressLogoutDialog = rootView.findViewById(id);
      if (progressLogoutDialog == null) {
        break missingId;
      }

      id = R.id.txtDialogCancel;
      CustomTextView txtDialogCancel = rootView.findViewById(id);
      if (txtDialogCancel == null) {
        break missingId;
      }

      id = R.id.txtDialogMessage;
      CustomTextView txtDialogMessage = rootView.findViewById(id);
      if (txtDialogMessage == null) {
        break missingId;
      }

      id = R.id.txtDialogOk;
      CustomTextView txtDialogOk = rootView.findViewById(id);
      if (txtDialogOk == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      return new FragmentLogoutDialogBinding((RelativeLayout) rootView, constraintView2,
          linearDialogOk, linearLayout10, progressLogoutDialog, txtDialogCancel, txtDialogMessage,
          txtDialogOk, view6);
    }
    // Reached only by a break. For example, if the first seven lookups succeed and view6 is
    // absent, id is still R.id.view6 and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
