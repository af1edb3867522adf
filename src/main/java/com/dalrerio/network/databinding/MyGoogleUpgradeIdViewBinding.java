/*
 * Binds a layout with header, menu and content containers, two images and two custom text views,
 * exposing them as public final fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves each child by id, in order. It either calls the private constructor with
 * all of them or throws for the first one that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class MyGoogleUpgradeIdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGoogleUpgradeIdCollapse;

  @NonNull
  public final ImageView imgGoogleUpgradeIdIc;

  @NonNull
  public final LinearLayout linearGoogleUpgradeIdContent;

  @NonNull
  public final RelativeLayout linearGoogleUpgradeIdHeader;

  @NonNull
  public final LinearLayout linearGoogleUpgradeIdMenu;

  /**
   * Set to the root view rather than a looked-up child, so lyGoogleId and getRoot() refer to one
   * object.
   */
  @NonNull
  public final LinearLayout lyGoogleId;

  @NonNull
  public final CustomTextView txtGoogleUpgradeIdTitle;

  @NonNull
  public final CustomTextView txtSubmit;

  private MyGoogleUpgradeIdViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGoogleUpgradeIdCollapse, @NonNull ImageView imgGoogleUpgradeIdIc,
      @NonNull LinearLayout linearGoogleUpgradeIdContent,
      @NonNull RelativeLayout linearGoogleUpgradeIdHeader,
      @NonNull LinearLayout linearGoogleUpgradeIdMenu, @NonNull LinearLayout lyGoogleId,
      @NonNull CustomTextView txtGoogleUpgradeIdTitle, @NonNull CustomTextView txtSubmit) {
    this.rootView = rootView;
    this.imgGoogleUpgradeIdCollapse = imgGoogleUpgradeIdCollapse;
    this.imgGoogleUpgradeIdIc = imgGoogleUpgradeIdIc;
    this.linearGoogleUpgradeIdContent = linearGoogleUpgradeIdContent;
    this.linearGoogleUpgradeIdHeader = linearGoogleUpgradeIdHeader;
    this.linearGoogleUpgradeIdMenu = linearGoogleUpgradeIdMenu;
    this.lyGoogleId = lyGoogleId;
    this.txtGoogleUpgradeIdTitle = txtGoogleUpgradeIdTitle;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGoogleUpgradeIdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against
    // and drops them; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGoogleUpgradeIdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching, if requested, is done by addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.my_google_upgrade_id_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGoogleUpgradeIdViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each step sets id before calling findViewById, so at a break id names exactly the child
      // that failed. findViewById searches the root and all of its descendants.
      id = R.id.imgGoogleUpgradeIdCollapse;
      ImageView imgGoogleUpgradeIdCollapse = rootView.findViewById(id);
      if (imgGoogleUpgradeIdCollapse == null) {
        break missingId;
      }

      id = R.id.imgGoogleUpgradeIdIc;
      ImageView imgGoogleUpgradeIdIc = rootView.findViewById(id);
      if (imgGoogleUpgradeIdIc == null) {
        break missingId;
      }

      id = R.id.linearGoogleUpgradeIdContent;
      LinearLayout linearGoogleUpgradeIdContent = rootView.findViewById(id);
      if (linearGoogleUpgradeIdContent == null) {
        break missingId;
      }

      id = R.id.linearGoogleUpgradeIdHeader;
      RelativeLayout linearGoogleUpgradeIdHeader = rootView.findViewById(id);
      if (linearGoogleUpgradeIdHeader == null) {
        break missingId;
      }

      id = R.id.linearGoogleUpgradeIdMenu;
      LinearLayout linearGoogleUpgradeIdMenu = rootView.findViewById(id);
      if (linearGoogleUpgradeIdMenu == null) {
        break missingId;
      }

      // The cast to LinearLayout here and in the return below throws ClassCastException for any
      // other root type. No id is assigned because the root cannot be missing.
      LinearLayout lyGoogleId = (LinearLayout) rootView;

      id = R.id.txtGoogleUpgradeIdTitle;
      CustomTextView txtGoogleUpgradeIdTitle = rootView.findViewById(id);
      if (txtGoogleUpgradeIdTitle == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      CustomTextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; two CustomTextView or several
      // LinearLayout values swapped here would still compile but wire the wrong views.
      return new MyGoogleUpgradeIdViewBinding((LinearLayout) rootView, imgGoogleUpgradeIdCollapse,
          imgGoogleUpgradeIdIc, linearGoogleUpgradeIdContent, linearGoogleUpgradeIdHeader,
          linearGoogleUpgradeIdMenu, lyGoogleId, txtGoogleUpgradeIdTitle, txtSubmit);
    }
    // For example, if only txtSubmit is absent, id was last set to R.id.txtSubmit and the message
    // ends with that resource's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
