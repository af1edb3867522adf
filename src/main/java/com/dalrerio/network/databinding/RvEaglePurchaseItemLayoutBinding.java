/*
 * Gives typed access to the views of the rv_eagle_purchase_item_layout resource, whose root is a
 * ShadowView. inflate inflates the layout and calls bind, which checks each required ID in field
 * order and throws a NullPointerException for the first one that is absent. When all are found,
 * the private constructor stores them.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.loopeer.shadow.ShadowView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvEaglePurchaseItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowView rootView;

  /**
   * Looked up under cardItemSelection, not cardSelection as in the plans item binding, so the card
   * IDs of the two layouts are not interchangeable.
   */
  @NonNull
  public final CardView cardItemSelection;

  @NonNull
  public final CircleImageView imgPlans;

  /**
   * Same object as rootView; bind stores the root here without a lookup.
   */
  @NonNull
  public final ShadowView shadowView;

  @NonNull
  public final CustomTextView txtPlanEagle;

  @NonNull
  public final CustomTextView txtPlanTitle;

  @NonNull
  public final CustomTextView txtTagDollar;

  private RvEaglePurchaseItemLayoutBinding(@NonNull ShadowView rootView,
      @NonNull CardView cardItemSelection, @NonNull CircleImageView imgPlans,
      @NonNull ShadowView shadowView, @NonNull CustomTextView txtPlanEagle,
      @NonNull CustomTextView txtPlanTitle, @NonNull CustomTextView txtTagDollar) {
    this.rootView = rootView;
    this.cardItemSelection = cardItemSelection;
    this.imgPlans = imgPlans;
    this.shadowView = shadowView;
    this.txtPlanEagle = txtPlanEagle;
    this.txtPlanTitle = txtPlanTitle;
    this.txtTagDollar = txtTagDollar;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvEaglePurchaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvEaglePurchaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated layout root is what gets bound; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.rv_eagle_purchase_item_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvEaglePurchaseItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only a break reaches the code after this block; id then names the lookup that returned null.
    missingId: {
      id = R.id.cardItemSelection;
      CardView cardItemSelection = (CardView) rootView.findViewById(id);
      if (cardItemSelection == null) {
        break missingId;
      }

      id = R.id.imgPlans;
      CircleImageView imgPlans = (CircleImageView) rootView.findViewById(id);
      if (imgPlans == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShadowView.
      ShadowView shadowView = (ShadowView) rootView;

      id = R.id.txtPlanEagle;
      CustomTextView txtPlanEagle = (CustomTextView) rootView.findViewById(id);
      if (txtPlanEagle == null) {
        break missingId;
      }

      id = R.id.txtPlanTitle;
      CustomTextView txtPlanTitle = (CustomTextView) rootView.findViewById(id);
      if (txtPlanTitle == null) {
        break missingId;
      }

      id = R.id.txtTagDollar;
      CustomTextView txtTagDollar = (CustomTextView) rootView.findViewById(id);
      if (txtTagDollar == null) {
        break missingId;
      }

      return new RvEaglePurchaseItemLayoutBinding((ShadowView) rootView, cardItemSelection,
          imgPlans, shadowView, txtPlanEagle, txtPlanTitle, txtTagDollar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
