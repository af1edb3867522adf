/*
 * Binds the activity_eagle_plan layout to typed final fields. Its ConstraintLayout root holds a
 * NestedScrollView, a RecyclerView, two ProgressBars, a ShadowView and a set of text, image and
 * layout views. inflate builds the tree and passes it to bind, which looks up each of the
 * twenty-one required children by id, in field order. Any missing view stops the lookups and
 * raises an exception naming its id. Otherwise the private constructor stores the references and
 * getRoot returns the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.loopeer.shadow.ShadowView;

public final class ActivityEaglePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  /**
   * Typed as CustomTextView, with btnUpgradePlan typed as RelativeLayout. bind assigns each lookup
   * to these declared types, so changing the view class in the layout also means changing these
   * declarations.
   */
  @NonNull
  public final CustomTextView btnProcess;

  @NonNull
  public final RelativeLayout btnUpgradePlan;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final CustomTextView customTextView6;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSpinnerCollapse;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearSpinnerItem;

  @NonNull
  public final LinearLayout linearSpinnerPayment;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar processLoader;

  @NonNull
  public final ProgressBar progressEaglePlans;

  /**
   * Unlike processLoader and progressEaglePlans, this is a LinearLayout, not a ProgressBar.
   */
  @NonNull
  public final LinearLayout progressPostPurchasePlan;

  @NonNull
  public final RecyclerView recyclerEaglePlans;

  /**
   * ShadowView comes from the com.loopeer.shadow library, so that library must be on the classpath
   * for this class to load. bind finds it by id like the framework views.
   */
  @NonNull
  public final ShadowView spinnerShadowView;

  @NonNull
  public final CustomTextView txtNoPlanAvailable;

  @NonNull
  public final CustomTextView txtSpinnerItem1;

  @NonNull
  public final CustomTextView txtSpinnerItem2;

  @NonNull
  public final CustomTextView txtSpinnerTitle;

  /**
   * Takes twenty-two parameters, root first, in the order bind passes them. Adding a view means
   * updating the field, this list, the assignments and the call in bind together.
   */
  private ActivityEaglePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CustomTextView btnProcess,
      @NonNull RelativeLayout btnUpgradePlan, @NonNull ConstraintLayout constraintLayout10,
      @NonNull ConstraintLayout constraintLayout9, @NonNull CustomTextView customTextView6,
      @NonNull ImageView imgBack, @NonNull ImageView imgSpinnerCollapse,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearSpinnerItem,
      @NonNull LinearLayout linearSpinnerPayment, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar processLoader, @NonNull ProgressBar progressEaglePlans,
      @NonNull LinearLayout progressPostPurchasePlan, @NonNull RecyclerView recyclerEaglePlans,
      @NonNull ShadowView spinnerShadowView, @NonNull CustomTextView txtNoPlanAvailable,
      @NonNull CustomTextView txtSpinnerItem1, @NonNull CustomTextView txtSpinnerItem2,
      @NonNull CustomTextView txtSpinnerTitle) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnProcess = btnProcess;
    this.btnUpgradePlan = btnUpgradePlan;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout9 = constraintLayout9;
    this.customTextView6 = customTextView6;
    this.imgBack = imgBack;
    this.imgSpinnerCollapse = imgSpinnerCollapse;
    this.linearLayout3 = linearLayout3;
    this.linearSpinnerItem = linearSpinnerItem;
    this.linearSpinnerPayment = linearSpinnerPayment;
    this.nestedScrollView = nestedScrollView;
    this.processLoader = processLoader;
    this.progressEaglePlans = progressEaglePlans;
    this.progressPostPurchasePlan = progressPostPurchasePlan;
    this.recyclerEaglePlans = recyclerEaglePlans;
    this.spinnerShadowView = spinnerShadowView;
    this.txtNoPlanAvailable = txtNoPlanAvailable;
    this.txtSpinnerItem1 = txtSpinnerItem1;
    this.txtSpinnerItem2 = txtSpinnerItem2;
    this.txtSpinnerTitle = txtSpinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEaglePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEaglePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only provides layout parameters. The view is
    // added to parent below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_eagle_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after all twenty-one lookups pass. The final cast needs a ConstraintLayout root,
   * otherwise ClassCastException is thrown at that point.
   */
  @NonNull
  public static ActivityEaglePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnProcess;
      CustomTextView btnProcess = rootView.findViewById(id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.btnUpgradePlan;
      RelativeLayout btnUpgradePlan = rootView.findViewById(id);
      if (btnUpgradePlan == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = rootView.findViewById(id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = rootView.findViewById(id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.customTextView6;
      CustomTextView customTextView6 = rootView.findViewById(id);
      if (customTextView6 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSpinnerCollapse;
      ImageView imgSpinnerCollapse = rootView.findViewById(id);
      if (imgSpinnerCollapse == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearSpinnerItem;
      LinearLayout linearSpinnerItem = rootView.findViewById(id);
      if (linearSpinnerItem == null) {
        break missingId;
      }

      id = R.id.linearSpinnerPayment;
      LinearLayout linearSpinnerPayment = rootView.findViewById(id);
      if (linearSpinnerPayment == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.processLoader;
      ProgressBar processLoader = rootView.findViewById(id);
      if (processLoader == null) {
        break missingId;
      }

      id = R.id.progressEaglePlans;
      ProgressBar progressEaglePlans = rootView.findViewById(id);
      if (progressEaglePlans == null) {
        break missingId;
      }

      id = R.id.progressPostPurchasePlan;
      LinearLayout progressPostPurchasePlan = rootView.findViewById(id);
      if (progressPostPurchasePlan == null) {
        break missingId;
      }

      id = R.id.recyclerEaglePlans;
      RecyclerView recyclerEaglePlans = rootView.findViewById(id);
      if (recyclerEaglePlans == null) {
        break missingId;
      }

      id = R.id.spinnerShadowView;
      ShadowView spinnerShadowView = rootView.findViewById(id);
      if (spinnerShadowView == null) {
        break missingId;
      }

      // The id is txt_no_plan_available while the field is txtNoPlanAvailable, so a failure here
      // reports txt_no_plan_available in the message, not the field name.
      id = R.id.txt_no_plan_available;
      CustomTextView txtNoPlanAvailable = rootView.findViewById(id);
      if (txtNoPlanAvailable == null) {
        break missingId;
      }

      id = R.id.txtSpinnerItem1;
      CustomTextView txtSpinnerItem1 = rootView.findViewById(id);
      if (txtSpinnerItem1 == null) {
        break missingId;
      }

      id = R.id.txtSpinnerItem2;
      CustomTextView txtSpinnerItem2 = rootView.findViewById(id);
      if (txtSpinnerItem2 == null) {
        break missingId;
      }

      id = R.id.txtSpinnerTitle;
      CustomTextView txtSpinnerTitle = rootView.findViewById(id);
      if (txtSpinnerTitle == null) {
        break missingId;
      }

      // Arguments match the constructor parameters one to one. Seven of them are CustomTextViews,
      // so swapping two would still compile and put the wrong view in a field.
      return new ActivityEaglePlanBinding((ConstraintLayout) rootView, actionBarTitle, btnProcess,
          btnUpgradePlan, constraintLayout10, constraintLayout9, customTextView6, imgBack,
          imgSpinnerCollapse, linearLayout3, linearSpinnerItem, linearSpinnerPayment, nestedScrollView,
          processLoader, progressEaglePlans, progressPostPurchasePlan, recyclerEaglePlans,
          spinnerShadowView, txtNoPlanAvailable, txtSpinnerItem1, txtSpinnerItem2, txtSpinnerTitle);
    }
    // For example, with txtSpinnerItem2 missing, the nineteen earlier lookups succeed and id is
    // R.id.txtSpinnerItem2, so the message ends in id/txtSpinnerItem2. txtSpinnerTitle is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
