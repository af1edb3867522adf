/*
 * Binds a layout with a header, two images, a menu, a content area and two custom text views,
 * exposing each as a public final field. Both inflate overloads lead into bind, which looks up
 * each required child by id in a fixed order. bind then either builds the binding or throws,
 * naming the first child it could not find. The constructor is private, so bind is the only way an
 * instance is made.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class MyDelegateEagleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintDelegateContent;

  @NonNull
  public final ImageView imgDelegateCollapse;

  @NonNull
  public final ImageView imgDelegateIc;

  @NonNull
  public final RelativeLayout linearDelegateHeader;

  @NonNull
  public final LinearLayout linearDelegateMenu;

  /**
   * lyDelegate is the root view itself, not a child, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout lyDelegate;

  @NonNull
  public final CustomTextView txtDelegateEagle;

  @NonNull
  public final CustomTextView txtDelegateTitle;

  private MyDelegateEagleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintDelegateContent, @NonNull ImageView imgDelegateCollapse,
      @NonNull ImageView imgDelegateIc, @NonNull RelativeLayout linearDelegateHeader,
      @NonNull LinearLayout linearDelegateMenu, @NonNull LinearLayout lyDelegate,
      @NonNull CustomTextView txtDelegateEagle, @NonNull CustomTextView txtDelegateTitle) {
    this.rootView = rootView;
    this.constraintDelegateContent = constraintDelegateContent;
    this.imgDelegateCollapse = imgDelegateCollapse;
    this.imgDelegateIc = imgDelegateIc;
    this.linearDelegateHeader = linearDelegateHeader;
    this.linearDelegateMenu = linearDelegateMenu;
    this.lyDelegate = lyDelegate;
    this.txtDelegateEagle = txtDelegateEagle;
    this.txtDelegateTitle = txtDelegateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDelegateEagleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDelegateEagleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the parent only lends layout parameters. The addView below keeps a
    // single path into bind and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_delegate_eagle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDelegateEagleViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checks run in this order, so if several children are missing, the exception names the
      // earliest one; for example, constraintDelegateContent is reported before
      // imgDelegateCollapse.
      id = R.id.constraintDelegateContent;
      ConstraintLayout constraintDelegateContent = rootView.findViewById(id);
      if (constraintDelegateContent == null) {
        break missingId;
      }

      id = R.id.imgDelegateCollapse;
      ImageView imgDelegateCollapse = rootView.findViewById(id);
      if (imgDelegateCollapse == null) {
        break missingId;
      }

      id = R.id.imgDelegateIc;
      ImageView imgDelegateIc = rootView.findViewById(id);
      if (imgDelegateIc == null) {
        break missingId;
      }

      id = R.id.linearDelegateHeader;
      RelativeLayout linearDelegateHeader = rootView.findViewById(id);
      if (linearDelegateHeader == null) {
        break missingId;
      }

      id = R.id.linearDelegateMenu;
      LinearLayout linearDelegateMenu = rootView.findViewById(id);
      if (linearDelegateMenu == null) {
        break missingId;
      }

      // No lookup here, because the root is reused. id is not updated, so a later failure still
      // reports the child that is actually missing. A root that is not a LinearLayout fails here
      // with ClassCastException rather than the missing-view exception.
      LinearLayout lyDelegate = (LinearLayout) rootView;

      id = R.id.txtDelegateEagle;
      CustomTextView txtDelegateEagle = rootView.findViewById(id);
      if (txtDelegateEagle == null) {
        break missingId;
      }

      id = R.id.txtDelegateTitle;
      CustomTextView txtDelegateTitle = rootView.findViewById(id);
      if (txtDelegateTitle == null) {
        break missingId;
      }

      return new MyDelegateEagleViewBinding((LinearLayout) rootView, constraintDelegateContent,
          imgDelegateCollapse, imgDelegateIc, linearDelegateHeader, linearDelegateMenu, lyDelegate,
          txtDelegateEagle, txtDelegateTitle);
    }
    // Reached only through a break, with id holding its last assigned value, such as
    // R.id.txtDelegateTitle when every other child was found. The name is resolved only here, so
    // the success path never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
