/*
 * Gives the my-profile screen typed handles to its header and its profile card. The card holds a
 * rounded thumbnail with its progress bar and the name, username and status texts. The binding
 * also covers the team list with its progress bar and header, plus several containers and plain
 * views. Inflating R.layout.activity_my_profile leads to bind, which looks up all twenty-four
 * children by id in declaration order and builds the instance only when each is found. The first
 * absent id ends the process with an exception naming it. The private constructor is reachable
 * only through bind, so every instance carries non-null views from one tree.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardViewImg;

  @NonNull
  public final ImageView clickStartChatting;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imgBack;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library; the field keeps that
   * subtype so its rounding API is usable without a cast.
   */
  @NonNull
  public final RoundedImageView imgProfileThumb;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ProgressBar progressProfileThumb;

  @NonNull
  public final ProgressBar progressTeamList;

  @NonNull
  public final RecyclerView recyclerTeam;

  @NonNull
  public final CustomTextView txtEagle;

  @NonNull
  public final CustomTextView txtProfileActive;

  @NonNull
  public final CustomTextView txtProfileName;

  @NonNull
  public final CustomTextView txtProfileUsername;

  @NonNull
  public final CustomTextView txtTeammate;

  @NonNull
  public final CustomTextView txtUserTeamHeader;

  @NonNull
  public final View view3;

  @NonNull
  public final View view33;

  @NonNull
  public final View view4;

  /**
   * Many parameters share a type, so the argument order in bind is the only thing pairing each
   * view with its field. A swap between two CustomTextView or LinearLayout arguments would still
   * compile.
   */
  private ActivityMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CardView cardView2,
      @NonNull CardView cardViewImg, @NonNull ImageView clickStartChatting,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ImageView imageView21, @NonNull ImageView imgBack,
      @NonNull RoundedImageView imgProfileThumb, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull ProgressBar progressProfileThumb, @NonNull ProgressBar progressTeamList,
      @NonNull RecyclerView recyclerTeam, @NonNull CustomTextView txtEagle,
      @NonNull CustomTextView txtProfileActive, @NonNull CustomTextView txtProfileName,
      @NonNull CustomTextView txtProfileUsername, @NonNull CustomTextView txtTeammate,
      @NonNull CustomTextView txtUserTeamHeader, @NonNull View view3, @NonNull View view33,
      @NonNull View view4) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.cardView2 = cardView2;
    this.cardViewImg = cardViewImg;
    this.clickStartChatting = clickStartChatting;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout8 = constraintLayout8;
    this.imageView21 = imageView21;
    this.imgBack = imgBack;
    this.imgProfileThumb = imgProfileThumb;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.progressProfileThumb = progressProfileThumb;
    this.progressTeamList = progressTeamList;
    this.recyclerTeam = recyclerTeam;
    this.txtEagle = txtEagle;
    this.txtProfileActive = txtProfileActive;
    this.txtProfileName = txtProfileName;
    this.txtProfileUsername = txtProfileUsername;
    this.txtTeammate = txtTeammate;
    this.txtUserTeamHeader = txtUserTeamHeader;
    this.view3 = view3;
    this.view33 = view33;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is left detached for the
    // caller to attach, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the ConstraintLayout root itself rather than the
    // parent. addView attaches it afterwards, and with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null lookup breaks to the error path after the block, and only the final return leaves
    // the block otherwise, so a partially filled binding is never built.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardViewImg;
      CardView cardViewImg = rootView.findViewById(id);
      if (cardViewImg == null) {
        break missingId;
      }

      id = R.id.clickStartChatting;
      ImageView clickStartChatting = rootView.findViewById(id);
      if (clickStartChatting == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so these nested ConstraintLayouts are found at
      // any depth, and the root itself would match if it carried this id.
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = rootView.findViewById(id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The local type drives findViewById's inferred return type, so a view with this id that is
      // not a RoundedImageView throws ClassCastException here instead of taking the missing-view
      // path.
      id = R.id.imgProfileThumb;
      RoundedImageView imgProfileThumb = rootView.findViewById(id);
      if (imgProfileThumb == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.progressProfileThumb;
      ProgressBar progressProfileThumb = rootView.findViewById(id);
      if (progressProfileThumb == null) {
        break missingId;
      }

      id = R.id.progressTeamList;
      ProgressBar progressTeamList = rootView.findViewById(id);
      if (progressTeamList == null) {
        break missingId;
      }

      id = R.id.recyclerTeam;
      RecyclerView recyclerTeam = rootView.findViewById(id);
      if (recyclerTeam == null) {
        break missingId;
      }

      id = R.id.txtEagle;
      CustomTextView txtEagle = rootView.findViewById(id);
      if (txtEagle == null) {
        break missingId;
      }

      id = R.id.txtProfileActive;
      CustomTextView txtProfileActive = rootView.findViewById(id);
      if (txtProfileActive == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      CustomTextView txtProfileName = rootView.findViewById(id);
      if (txtProfileName == null) {
        break missingId;
      }

      id = R.id.txtProfileUsername;
      CustomTextView txtProfileUsername = rootView.findViewById(id);
      if (txtProfileUsername == null) {
        break missingId;
      }

      id = R.id.txtTeammate;
      CustomTextView txtTeammate = rootView.findViewById(id);
      if (txtTeammate == null) {
        break missingId;
      }

      id = R.id.txtUserTeamHeader;
      CustomTextView txtUserTeamHeader = rootView.findViewById(id);
      if (txtUserTeamHeader == null) {
        break missingId;
      }

      // view3, view33 and view4 are fetched as plain View, so these three lookups accept any
      // widget class and fail only when the id is absent.
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = rootView.findViewById(id);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose outer element is not a ConstraintLayout
      // throws ClassCastException here after all twenty-four lookups succeed.
      return new ActivityMyProfileBinding((ConstraintLayout) rootView, actionBarTitle, cardView2,
          cardViewImg, clickStartChatting, constraintLayout6, constraintLayout8, imageView21,
          imgBack, imgProfileThumb, linearLayout3, linearLayout4, linearLayout5, progressProfileThumb,
          progressTeamList, recyclerTeam, txtEagle, txtProfileActive, txtProfileName,
          txtProfileUsername, txtTeammate, txtUserTeamHeader, view3, view33, view4);
    }
    // Only reached through a break, so id holds the first absent view's id in lookup order. For
    // example, if both txtEagle and view4 were absent, txtEagle's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
