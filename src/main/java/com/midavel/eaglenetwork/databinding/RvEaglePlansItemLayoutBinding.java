/*
 * Binds the rv_eagle_plans_item_layout views. inflate builds the tree and passes its root to bind,
 * which finds each required child by id and hands them to a private constructor that stores them
 * in final fields. The root must be a ShadowView and also fills the shadowView field, so getRoot
 * and shadowView return the same object. A missing child stops binding with a NullPointerException
 * naming the first absent id in lookup order.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;
import com.loopeer.shadow.ShadowView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvEaglePlansItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowView rootView;

  @NonNull
  public final CardView cardSelection;

  @NonNull
  public final CircleImageView imgPlans;

  @NonNull
  public final ImageView imgTag;

  /**
   * Same instance as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ShadowView shadowView;

  @NonNull
  public final CustomTextView txtPlanEagle;

  @NonNull
  public final CustomTextView txtPlanHour;

  @NonNull
  public final CustomTextView txtPlanTitle;

  @NonNull
  public final CustomTextView txtTagDollar;

  @NonNull
  public final CustomTextView txtTagEagle;

  @NonNull
  public final CustomTextView txtValidity;

  /**
   * Private so instances come only from bind once all nine lookups have succeeded.
   */
  private RvEaglePlansItemLayoutBinding(@NonNull ShadowView rootView,
      @NonNull CardView cardSelection, @NonNull CircleImageView imgPlans,
      @NonNull ImageView imgTag, @NonNull ShadowView shadowView,
      @NonNull CustomTextView txtPlanEagle, @NonNull CustomTextView txtPlanHour,
      @NonNull CustomTextView txtPlanTitle, @NonNull CustomTextView txtTagDollar,
      @NonNull CustomTextView txtTagEagle, @NonNull CustomTextView txtValidity) {
    this.rootView = rootView;
    this.cardSelection = cardSelection;
    this.imgPlans = imgPlans;
    this.imgTag = imgTag;
    this.shadowView = shadowView;
    this.txtPlanEagle = txtPlanEagle;
    this.txtPlanHour = txtPlanHour;
    this.txtPlanTitle = txtPlanTitle;
    this.txtTagDollar = txtTagDollar;
    this.txtTagEagle = txtTagEagle;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvEaglePlansItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvEaglePlansItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and never the parent.
    // The parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.rv_eagle_plans_item_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine children by id in field order and returns a binding only when all are found.
   */
  @NonNull
  public static RvEaglePlansItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardSelection;
      CardView cardSelection = rootView.findViewById(R.id.cardSelection);
      if (cardSelection == null) {
        break missingId;
      }

      id = R.id.imgPlans;
      CircleImageView imgPlans = rootView.findViewById(R.id.imgPlans);
      if (imgPlans == null) {
        break missingId;
      }

      id = R.id.imgTag;
      ImageView imgTag = rootView.findViewById(R.id.imgTag);
      if (imgTag == null) {
        break missingId;
      }

      // Needs no id: a root of another type fails this cast with ClassCastException rather than
      // the missing-view exception.
      ShadowView shadowView = (ShadowView) rootView;

      id = R.id.txtPlanEagle;
      CustomTextView txtPlanEagle = rootView.findViewById(R.id.txtPlanEagle);
      if (txtPlanEagle == null) {
        break missingId;
      }

      id = R.id.txtPlanHour;
      CustomTextView txtPlanHour = rootView.findViewById(R.id.txtPlanHour);
      if (txtPlanHour == null) {
        break missingId;
      }

      id = R.id.txtPlanTitle;
      CustomTextView txtPlanTitle = rootView.findViewById(R.id.txtPlanTitle);
      if (txtPlanTitle == null) {
        break missingId;
      }

      id = R.id.txtTagDollar;
      CustomTextView txtTagDollar = rootView.findViewById(R.id.txtTagDollar);
      if (txtTagDollar == null) {
        break missingId;
      }

      id = R.id.txtTagEagle;
      CustomTextView txtTagEagle = rootView.findViewById(R.id.txtTagEagle);
      if (txtTagEagle == null) {
        break missingId;
      }

      id = R.id.txtValidity;
      CustomTextView txtValidity = rootView.findViewById(R.id.txtValidity);
      if (txtValidity == null) {
        break missingId;
      }

      return new RvEaglePlansItemLayoutBinding((ShadowView) rootView, cardSelection, imgPlans,
          imgTag, shadowView, txtPlanEagle, txtPlanHour, txtPlanTitle, txtTagDollar, txtTagEagle,
          txtValidity);
    }
    // Example: if imgTag is absent, id was last set to the imgTag constant, the checks after it
    // never run, and the message ends with <package>:id/imgTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
