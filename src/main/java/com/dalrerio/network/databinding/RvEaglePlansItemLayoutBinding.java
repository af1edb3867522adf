/*
 * Gives typed access to the views of the rv_eagle_plans_item_layout resource, whose root is a
 * ShadowView. inflate inflates the layout and passes its root to bind. bind looks up each required
 * ID under that root in field order and throws a NullPointerException naming the first one not
 * found; otherwise it hands all views to the private constructor, which stores them.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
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
   * Called only from bind, and the argument order must match, because several parameters are
   * CustomTextView and a swap would still compile.
   */
  private RvEaglePlansItemLayoutBinding(@NonNull ShadowView rootView, @NonNull CardView cardSelection,
      @NonNull CircleImageView imgPlans, @NonNull ImageView imgTag, @NonNull ShadowView shadowView,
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
    // Returns the root given to bind; when the binding was built through inflate, this is the
    // inflated ShadowView.
    return rootView;
  }

  @NonNull
  public static RvEaglePlansItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvEaglePlansItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root and not parent is returned and bound; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.rv_eagle_plans_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvEaglePlansItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Code after this block runs only on a break, which happens at the first lookup that returns
    // null; id then still holds that lookup's ID for the message.
    missingId: {
      id = R.id.cardSelection;
      CardView cardSelection = (CardView) rootView.findViewById(id);
      if (cardSelection == null) {
        break missingId;
      }

      id = R.id.imgPlans;
      CircleImageView imgPlans = (CircleImageView) rootView.findViewById(id);
      if (imgPlans == null) {
        break missingId;
      }

      id = R.id.imgTag;
      ImageView imgTag = (ImageView) rootView.findViewById(id);
      if (imgTag == null) {
        break missingId;
      }

      // The root itself, with no lookup; the cast throws ClassCastException if the root is not a
      // ShadowView.
      ShadowView shadowView = (ShadowView) rootView;

      id = R.id.txtPlanEagle;
      CustomTextView txtPlanEagle = (CustomTextView) rootView.findViewById(id);
      if (txtPlanEagle == null) {
        break missingId;
      }

      id = R.id.txtPlanHour;
      CustomTextView txtPlanHour = (CustomTextView) rootView.findViewById(id);
      if (txtPlanHour == null) {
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

      id = R.id.txtTagEagle;
      CustomTextView txtTagEagle = (CustomTextView) rootView.findViewById(id);
      if (txtTagEagle == null) {
        break missingId;
      }

      id = R.id.txtValidity;
      CustomTextView txtValidity = (CustomTextView) rootView.findViewById(id);
      if (txtValidity == null) {
        break missingId;
      }

      return new RvEaglePlansItemLayoutBinding((ShadowView) rootView, cardSelection, imgPlans,
          imgTag, shadowView, txtPlanEagle, txtPlanHour, txtPlanTitle, txtTagDollar, txtTagEagle,
          txtValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a binding with a null field, so every field's @NonNull
    // holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
