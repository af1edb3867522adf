/*
 * Wraps one inflated copy of the my_witness_eagle_view layout and exposes its child views as final
 * fields. Both inflate overloads pass the inflated root to bind. bind looks up each required id,
 * stops at the first one that is missing, and otherwise calls the private constructor. The root
 * itself fills the lyWitness field, so getRoot and lyWitness return the same LinearLayout.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

/**
 * Built only through bind, since the constructor is private; every field points into the tree
 * whose root is rootView.
 */
public final class MyWitnessEagleViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and holding the same object as lyWitness, because bind passes the root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView TotalTeam;

  /**
   * Looked up and stored as a LinearLayout, so the element with this id must be a LinearLayout or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintVerifierContent;

  @NonNull
  public final ImageView imgVerifiedTeamEglePlusMyEgle;

  @NonNull
  public final ImageView imgVerifierCollapse;

  @NonNull
  public final ImageView imgVerifierIc;

  @NonNull
  public final LinearLayout linearVerifierHeader;

  @NonNull
  public final LinearLayout linearVerifierMenu;

  /**
   * Filled from the root view itself rather than by id lookup.
   */
  @NonNull
  public final LinearLayout lyWitness;

  @NonNull
  public final LinearLayout lyWitnessData;

  @NonNull
  public final CustomTextView txtMyEagleMinusTeamMined;

  @NonNull
  public final CustomTextView txtTotalEagleMined;

  @NonNull
  public final CustomTextView txtTotalTeammates;

  @NonNull
  public final CustomTextView txtTotalVerifiedTeammates;

  @NonNull
  public final CustomTextView txtVerifiedTeamEgle;

  @NonNull
  public final CustomTextView txtVerifiedTeamEglePlusMyEgle;

  @NonNull
  public final CustomTextView txtVerifierEagle;

  @NonNull
  public final CustomTextView txtVerifierTitle;

  @NonNull
  public final CustomTextView txtWitnessMsg;

  /**
   * Stores references only; the null checks live in bind. The argument order in bind must follow
   * this parameter list, since many neighbouring parameters share the CustomTextView type and a
   * swap would still compile.
   */
  private MyWitnessEagleViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView TotalTeam, @NonNull LinearLayout constraintVerifierContent,
      @NonNull ImageView imgVerifiedTeamEglePlusMyEgle, @NonNull ImageView imgVerifierCollapse,
      @NonNull ImageView imgVerifierIc, @NonNull LinearLayout linearVerifierHeader,
      @NonNull LinearLayout linearVerifierMenu, @NonNull LinearLayout lyWitness,
      @NonNull LinearLayout lyWitnessData, @NonNull CustomTextView txtMyEagleMinusTeamMined,
      @NonNull CustomTextView txtTotalEagleMined, @NonNull CustomTextView txtTotalTeammates,
      @NonNull CustomTextView txtTotalVerifiedTeammates, @NonNull CustomTextView txtVerifiedTeamEgle,
      @NonNull CustomTextView txtVerifiedTeamEglePlusMyEgle, @NonNull CustomTextView txtVerifierEagle,
      @NonNull CustomTextView txtVerifierTitle, @NonNull CustomTextView txtWitnessMsg) {
    this.rootView = rootView;
    this.TotalTeam = TotalTeam;
    this.constraintVerifierContent = constraintVerifierContent;
    this.imgVerifiedTeamEglePlusMyEgle = imgVerifiedTeamEglePlusMyEgle;
    this.imgVerifierCollapse = imgVerifierCollapse;
    this.imgVerifierIc = imgVerifierIc;
    this.linearVerifierHeader = linearVerifierHeader;
    this.linearVerifierMenu = linearVerifierMenu;
    this.lyWitness = lyWitness;
    this.lyWitnessData = lyWitnessData;
    this.txtMyEagleMinusTeamMined = txtMyEagleMinusTeamMined;
    this.txtTotalEagleMined = txtTotalEagleMined;
    this.txtTotalTeammates = txtTotalTeammates;
    this.txtTotalVerifiedTeammates = txtTotalVerifiedTeammates;
    this.txtVerifiedTeamEgle = txtVerifiedTeamEgle;
    this.txtVerifiedTeamEglePlusMyEgle = txtVerifiedTeamEglePlusMyEgle;
    this.txtVerifierEagle = txtVerifierEagle;
    this.txtVerifierTitle = txtVerifierTitle;
    this.txtWitnessMsg = txtWitnessMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes when building layout
   * params, and the root is left unattached for the caller to place.
   */
  @NonNull
  public static MyWitnessEagleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate is always called with false, so it returns the layout root that bind
   * needs rather than the parent. The root is then added by hand when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static MyWitnessEagleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_witness_eagle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 17 child ids with findViewById in a fixed order, assigning id before each call. The
   * first null result breaks out of the labeled block, and the code after it reports that id. For
   * example, if lyWitnessData is missing, none of the txt lookups after it run.
   */
  @NonNull
  public static MyWitnessEagleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.TotalTeam;
      CustomTextView TotalTeam = rootView.findViewById(id);
      if (TotalTeam == null) {
        break missingId;
      }

      id = R.id.constraintVerifierContent;
      LinearLayout constraintVerifierContent = rootView.findViewById(id);
      if (constraintVerifierContent == null) {
        break missingId;
      }

      id = R.id.imgVerifiedTeamEglePlusMyEgle;
      ImageView imgVerifiedTeamEglePlusMyEgle = rootView.findViewById(id);
      if (imgVerifiedTeamEglePlusMyEgle == null) {
        break missingId;
      }

      id = R.id.imgVerifierCollapse;
      ImageView imgVerifierCollapse = rootView.findViewById(id);
      if (imgVerifierCollapse == null) {
        break missingId;
      }

      id = R.id.imgVerifierIc;
      ImageView imgVerifierIc = rootView.findViewById(id);
      if (imgVerifierIc == null) {
        break missingId;
      }

      id = R.id.linearVerifierHeader;
      LinearLayout linearVerifierHeader = rootView.findViewById(id);
      if (linearVerifierHeader == null) {
        break missingId;
      }

      id = R.id.linearVerifierMenu;
      LinearLayout linearVerifierMenu = rootView.findViewById(id);
      if (linearVerifierMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout. id is
      // not touched here, so this view is never the one named in the exception.
      LinearLayout lyWitness = (LinearLayout) rootView;

      id = R.id.lyWitnessData;
      LinearLayout lyWitnessData = rootView.findViewById(id);
      if (lyWitnessData == null) {
        break missingId;
      }

      id = R.id.txtMyEagleMinusTeamMined;
      CustomTextView txtMyEagleMinusTeamMined = rootView.findViewById(id);
      if (txtMyEagleMinusTeamMined == null) {
        break missingId;
      }

      id = R.id.txtTotalEagleMined;
      CustomTextView txtTotalEagleMined = rootView.findViewById(id);
      if (txtTotalEagleMined == null) {
        break missingId;
      }

      id = R.id.txtTotalTeammates;
      CustomTextView txtTotalTeammates = rootView.findViewById(id);
      if (txtTotalTeammates == null) {
        break missingId;
      }

      id = R.id.txtTotalVerifiedTeammates;
      CustomTextView txtTotalVerifiedTeammates = rootView.findViewById(id);
      if (txtTotalVerifiedTeammates == null) {
        break missingId;
      }

      id = R.id.txtVerifiedTeamEgle;
      CustomTextView txtVerifiedTeamEgle = rootView.findViewById(id);
      if (txtVerifiedTeamEgle == null) {
        break missingId;
      }

      id = R.id.txtVerifiedTeamEglePlusMyEgle;
      CustomTextView txtVerifiedTeamEglePlusMyEgle = rootView.findViewById(id);
      if (txtVerifiedTeamEglePlusMyEgle == null) {
        break missingId;
      }

      id = R.id.txtVerifierEagle;
      CustomTextView txtVerifierEagle = rootView.findViewById(id);
      if (txtVerifierEagle == null) {
        break missingId;
      }

      id = R.id.txtVerifierTitle;
      CustomTextView txtVerifierTitle = rootView.findViewById(id);
      if (txtVerifierTitle == null) {
        break missingId;
      }

      id = R.id.txtWitnessMsg;
      CustomTextView txtWitnessMsg = rootView.findViewById(id);
      if (txtWitnessMsg == null) {
        break missingId;
      }

      // Returns from inside the labeled block, so a successful bind never reaches the throw below.
      return new MyWitnessEagleViewBinding((LinearLayout) rootView, TotalTeam,
          constraintVerifierContent, imgVerifiedTeamEglePlusMyEgle, imgVerifierCollapse,
          imgVerifierIc, linearVerifierHeader, linearVerifierMenu, lyWitness, lyWitnessData,
          txtMyEagleMinusTeamMined, txtTotalEagleMined, txtTotalTeammates, txtTotalVerifiedTeammates,
          txtVerifiedTeamEgle, txtVerifiedTeamEglePlusMyEgle, txtVerifierEagle, txtVerifierTitle,
          txtWitnessMsg);
    }
    // This turns the int id into a readable name such as "com.dalrerio.network:id/txtWitnessMsg" for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, and only
    // the first missing id found by the lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
