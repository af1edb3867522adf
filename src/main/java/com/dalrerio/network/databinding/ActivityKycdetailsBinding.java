/*
 * Wraps the views of the activity_kycdetails layout, whose root is a LinearLayout, so callers
 * reach 28 child views through typed final fields instead of repeated lookups. An instance comes
 * from inflate, which builds the view tree from the layout resource and passes its root to bind,
 * or from bind called directly on a tree that already exists. bind looks each child up by id in a
 * fixed order and hands all of them, with the root, to the private constructor, so a built binding
 * holds no null view. If any id is absent from the tree, no instance is made and a
 * NullPointerException names the first missing id.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

/**
 * The constructor is private, so bind is the only path to an instance; the public fields are final
 * and keep the same view objects for as long as the binding is held.
 */
public final class ActivityKycdetailsBinding implements ViewBinding {
  /**
   * Stays private and is exposed only through getRoot; it is the very view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final CustomTextView btnUpload;

  @NonNull
  public final Spinner countryList;

  @NonNull
  public final CustomEditText etNameOnIdProof;

  @NonNull
  public final CustomEditText etProofNumber;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgProof;

  @NonNull
  public final ImageView imgSpinner;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout lyRejection;

  @NonNull
  public final LinearLayout lyStatus;

  @NonNull
  public final RelativeLayout lyUpload;

  @NonNull
  public final LinearLayout lyUploadProof;

  @NonNull
  public final LinearLayout lyUploadProofIdentity;

  @NonNull
  public final LinearLayout lykycDetails;

  @NonNull
  public final ProgressBar processUpload;

  /**
   * Declared as a LinearLayout rather than a ProgressBar, so the view carrying this id in the
   * layout must be a LinearLayout; if it were another class, the assignment in bind would throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout progressKyc;

  @NonNull
  public final ProgressBar progressProofImg;

  @NonNull
  public final Spinner spProofType;

  @NonNull
  public final CustomTextView txtDocName;

  @NonNull
  public final CustomTextView txtIdProofNumber;

  @NonNull
  public final CustomTextView txtIdProofType;

  @NonNull
  public final CustomTextView txtNameOfCountry;

  @NonNull
  public final CustomTextView txtNameOnIdProof;

  @NonNull
  public final CustomTextView txtRejectionNotes;

  @NonNull
  public final CustomTextView txtStatus;

  /**
   * Takes the root first and then the children in field order, storing them without checks because
   * bind has already rejected every null lookup before calling it.
   */
  private ActivityKycdetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CustomTextView btnUpload,
      @NonNull Spinner countryList, @NonNull CustomEditText etNameOnIdProof,
      @NonNull CustomEditText etProofNumber, @NonNull ImageView imgBack,
      @NonNull ImageView imgProof, @NonNull ImageView imgSpinner, @NonNull ImageView imgStatus,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout lyContent,
      @NonNull LinearLayout lyRejection, @NonNull LinearLayout lyStatus,
      @NonNull RelativeLayout lyUpload, @NonNull LinearLayout lyUploadProof,
      @NonNull LinearLayout lyUploadProofIdentity, @NonNull LinearLayout lykycDetails,
      @NonNull ProgressBar processUpload, @NonNull LinearLayout progressKyc,
      @NonNull ProgressBar progressProofImg, @NonNull Spinner spProofType,
      @NonNull CustomTextView txtDocName, @NonNull CustomTextView txtIdProofNumber,
      @NonNull CustomTextView txtIdProofType, @NonNull CustomTextView txtNameOfCountry,
      @NonNull CustomTextView txtNameOnIdProof, @NonNull CustomTextView txtRejectionNotes,
      @NonNull CustomTextView txtStatus) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnUpload = btnUpload;
    this.countryList = countryList;
    this.etNameOnIdProof = etNameOnIdProof;
    this.etProofNumber = etProofNumber;
    this.imgBack = imgBack;
    this.imgProof = imgProof;
    this.imgSpinner = imgSpinner;
    this.imgStatus = imgStatus;
    this.linearLayout3 = linearLayout3;
    this.lyContent = lyContent;
    this.lyRejection = lyRejection;
    this.lyStatus = lyStatus;
    this.lyUpload = lyUpload;
    this.lyUploadProof = lyUploadProof;
    this.lyUploadProofIdentity = lyUploadProofIdentity;
    this.lykycDetails = lykycDetails;
    this.processUpload = processUpload;
    this.progressKyc = progressKyc;
    this.progressProofImg = progressProofImg;
    this.spProofType = spProofType;
    this.txtDocName = txtDocName;
    this.txtIdProofNumber = txtIdProofNumber;
    this.txtIdProofType = txtIdProofType;
    this.txtNameOfCountry = txtNameOfCountry;
    this.txtNameOnIdProof = txtNameOnIdProof;
    this.txtRejectionNotes = txtRejectionNotes;
    this.txtStatus = txtStatus;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the layout's own root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root and attaches it nowhere;
   * the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityKycdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static ActivityKycdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout's own root rather than parent; a
    // non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_kycdetails, parent, false);
    // Attaching here, after inflation, adds the root as the last child of parent while keeping
    // root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains this layout's views, not only one made by inflate; only the
   * children are looked up, while rootView itself is cast, so it must be a LinearLayout.
   */
  @NonNull
  public static ActivityKycdetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block and skips the return, so the code after the
    // block runs only when a view is missing, with id still holding that view's id.
    missingId: {
      id = R.id.actionBarTitle;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // of a different class under this id raises ClassCastException.
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      CustomTextView btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.countryList;
      Spinner countryList = rootView.findViewById(id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.etNameOnIdProof;
      CustomEditText etNameOnIdProof = rootView.findViewById(id);
      if (etNameOnIdProof == null) {
        break missingId;
      }

      id = R.id.etProofNumber;
      CustomEditText etProofNumber = rootView.findViewById(id);
      if (etProofNumber == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgProof;
      ImageView imgProof = rootView.findViewById(id);
      if (imgProof == null) {
        break missingId;
      }

      id = R.id.imgSpinner;
      ImageView imgSpinner = rootView.findViewById(id);
      if (imgSpinner == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.lyContent;
      LinearLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.lyRejection;
      LinearLayout lyRejection = rootView.findViewById(id);
      if (lyRejection == null) {
        break missingId;
      }

      id = R.id.lyStatus;
      LinearLayout lyStatus = rootView.findViewById(id);
      if (lyStatus == null) {
        break missingId;
      }

      id = R.id.lyUpload;
      RelativeLayout lyUpload = rootView.findViewById(id);
      if (lyUpload == null) {
        break missingId;
      }

      id = R.id.lyUploadProof;
      LinearLayout lyUploadProof = rootView.findViewById(id);
      if (lyUploadProof == null) {
        break missingId;
      }

      id = R.id.lyUploadProofIdentity;
      LinearLayout lyUploadProofIdentity = rootView.findViewById(id);
      if (lyUploadProofIdentity == null) {
        break missingId;
      }

      id = R.id.lykycDetails;
      LinearLayout lykycDetails = rootView.findViewById(id);
      if (lykycDetails == null) {
        break missingId;
      }

      id = R.id.processUpload;
      ProgressBar processUpload = rootView.findViewById(id);
      if (processUpload == null) {
        break missingId;
      }

      id = R.id.progressKyc;
      LinearLayout progressKyc = rootView.findViewById(id);
      if (progressKyc == null) {
        break missingId;
      }

      id = R.id.progressProofImg;
      ProgressBar progressProofImg = rootView.findViewById(id);
      if (progressProofImg == null) {
        break missingId;
      }

      id = R.id.spProofType;
      Spinner spProofType = rootView.findViewById(id);
      if (spProofType == null) {
        break missingId;
      }

      id = R.id.txtDocName;
      CustomTextView txtDocName = rootView.findViewById(id);
      if (txtDocName == null) {
        break missingId;
      }

      id = R.id.txtIdProofNumber;
      CustomTextView txtIdProofNumber = rootView.findViewById(id);
      if (txtIdProofNumber == null) {
        break missingId;
      }

      id = R.id.txtIdProofType;
      CustomTextView txtIdProofType = rootView.findViewById(id);
      if (txtIdProofType == null) {
        break missingId;
      }

      id = R.id.txtNameOfCountry;
      CustomTextView txtNameOfCountry = rootView.findViewById(id);
      if (txtNameOfCountry == null) {
        break missingId;
      }

      id = R.id.txtNameOnIdProof;
      CustomTextView txtNameOnIdProof = rootView.findViewById(id);
      if (txtNameOnIdProof == null) {
        break missingId;
      }

      id = R.id.txtRejectionNotes;
      CustomTextView txtRejectionNotes = rootView.findViewById(id);
      if (txtRejectionNotes == null) {
        break missingId;
      }

      // For example, if the layout lacked only txtStatus, the first 27 checks pass, id becomes
      // R.id.txtStatus here, the lookup returns null and control leaves the block with that id.
      id = R.id.txtStatus;
      CustomTextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; many arguments share a type, such as
      // the CustomTextView ones, so a swap would still compile but bind the wrong view to a field.
      return new ActivityKycdetailsBinding((LinearLayout) rootView, actionBarTitle, btnUpload,
          countryList, etNameOnIdProof, etProofNumber, imgBack, imgProof, imgSpinner, imgStatus,
          linearLayout3, lyContent, lyRejection, lyStatus, lyUpload, lyUploadProof,
          lyUploadProofIdentity, lykycDetails, processUpload, progressKyc, progressProofImg,
          spProofType, txtDocName, txtIdProofNumber, txtIdProofType, txtNameOfCountry,
          txtNameOnIdProof, txtRejectionNotes, txtStatus);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message shows the view's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the checks stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
