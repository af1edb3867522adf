/*
 * Binds a layout holding one button, three images, three containers and eight custom text views,
 * fifteen children in all, each kept as a public final field next to the root. inflate builds the
 * view tree and passes its root to bind. bind finds all fifteen children by id before calling the
 * private constructor. If any child is absent, no binding is built, and a NullPointerException
 * names the first missing id in lookup order.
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

import com.midavel.widgets.CustomButton;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class MyKeeperEagleViewBinding implements ViewBinding {
  /**
   * Only getRoot() exposes the root; unlike some layouts, none of the public fields aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnViewEarningTeam;

  @NonNull
  public final ConstraintLayout constraintReferreContent;

  @NonNull
  public final CustomTextView customTextView14;

  @NonNull
  public final CustomTextView customTextView15;

  @NonNull
  public final ImageView imgPing;

  @NonNull
  public final ImageView imgReferreCollapse;

  @NonNull
  public final ImageView imgReferreIc;

  @NonNull
  public final RelativeLayout linearReferreHeader;

  @NonNull
  public final LinearLayout linearReferreMenu;

  @NonNull
  public final CustomTextView txtActiveCount;

  @NonNull
  public final CustomTextView txtEagleFormula;

  @NonNull
  public final CustomTextView txtInactiveCount;

  @NonNull
  public final CustomTextView txtReferreEagle;

  @NonNull
  public final CustomTextView txtReferreTitle;

  @NonNull
  public final CustomTextView txtReferredCount;

  /**
   * Parameters follow the same order in which bind resolves the views. Eight of them share the
   * CustomTextView type, so swapping two arguments would compile but attach the wrong views to the
   * fields.
   */
  private MyKeeperEagleViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnViewEarningTeam,
      @NonNull ConstraintLayout constraintReferreContent, @NonNull CustomTextView customTextView14,
      @NonNull CustomTextView customTextView15, @NonNull ImageView imgPing,
      @NonNull ImageView imgReferreCollapse, @NonNull ImageView imgReferreIc,
      @NonNull RelativeLayout linearReferreHeader, @NonNull LinearLayout linearReferreMenu,
      @NonNull CustomTextView txtActiveCount, @NonNull CustomTextView txtEagleFormula,
      @NonNull CustomTextView txtInactiveCount, @NonNull CustomTextView txtReferreEagle,
      @NonNull CustomTextView txtReferreTitle, @NonNull CustomTextView txtReferredCount) {
    this.rootView = rootView;
    this.btnViewEarningTeam = btnViewEarningTeam;
    this.constraintReferreContent = constraintReferreContent;
    this.customTextView14 = customTextView14;
    this.customTextView15 = customTextView15;
    this.imgPing = imgPing;
    this.imgReferreCollapse = imgReferreCollapse;
    this.imgReferreIc = imgReferreIc;
    this.linearReferreHeader = linearReferreHeader;
    this.linearReferreMenu = linearReferreMenu;
    this.txtActiveCount = txtActiveCount;
    this.txtEagleFormula = txtEagleFormula;
    this.txtInactiveCount = txtInactiveCount;
    this.txtReferreEagle = txtReferreEagle;
    this.txtReferreTitle = txtReferreTitle;
    this.txtReferredCount = txtReferredCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyKeeperEagleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped at inflation, so the result
    // suits only callers that set layout parameters themselves or add the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyKeeperEagleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added manually below. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.my_keeper_eagle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyKeeperEagleViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, starting with the button. If both btnViewEarningTeam and
      // imgPing are missing, only btnViewEarningTeam is reported, because the break leaves the
      // block at the first failure.
      id = R.id.btnViewEarningTeam;
      CustomButton btnViewEarningTeam = rootView.findViewById(id);
      if (btnViewEarningTeam == null) {
        break missingId;
      }

      id = R.id.constraintReferreContent;
      ConstraintLayout constraintReferreContent = rootView.findViewById(id);
      if (constraintReferreContent == null) {
        break missingId;
      }

      // customTextView14 and customTextView15 are required like the rest, so removing or renaming
      // those ids in the layout makes bind fail at this step.
      id = R.id.customTextView14;
      CustomTextView customTextView14 = rootView.findViewById(id);
      if (customTextView14 == null) {
        break missingId;
      }

      id = R.id.customTextView15;
      CustomTextView customTextView15 = rootView.findViewById(id);
      if (customTextView15 == null) {
        break missingId;
      }

      id = R.id.imgPing;
      ImageView imgPing = rootView.findViewById(id);
      if (imgPing == null) {
        break missingId;
      }

      id = R.id.imgReferreCollapse;
      ImageView imgReferreCollapse = rootView.findViewById(id);
      if (imgReferreCollapse == null) {
        break missingId;
      }

      id = R.id.imgReferreIc;
      ImageView imgReferreIc = rootView.findViewById(id);
      if (imgReferreIc == null) {
        break missingId;
      }

      id = R.id.linearReferreHeader;
      RelativeLayout linearReferreHeader = rootView.findViewById(id);
      if (linearReferreHeader == null) {
        break missingId;
      }

      id = R.id.linearReferreMenu;
      LinearLayout linearReferreMenu = rootView.findViewById(id);
      if (linearReferreMenu == null) {
        break missingId;
      }

      id = R.id.txtActiveCount;
      CustomTextView txtActiveCount = rootView.findViewById(id);
      if (txtActiveCount == null) {
        break missingId;
      }

      id = R.id.txtEagleFormula;
      CustomTextView txtEagleFormula = rootView.findViewById(id);
      if (txtEagleFormula == null) {
        break missingId;
      }

      id = R.id.txtInactiveCount;
      CustomTextView txtInactiveCount = rootView.findViewById(id);
      if (txtInactiveCount == null) {
        break missingId;
      }

      id = R.id.txtReferreEagle;
      CustomTextView txtReferreEagle = rootView.findViewById(id);
      if (txtReferreEagle == null) {
        break missingId;
      }

      id = R.id.txtReferreTitle;
      CustomTextView txtReferreTitle = rootView.findViewById(id);
      if (txtReferreTitle == null) {
        break missingId;
      }

      // This is the last check; control reaches the constructor call only when all fifteen lookups
      // succeed.
      id = R.id.txtReferredCount;
      CustomTextView txtReferredCount = rootView.findViewById(id);
      if (txtReferredCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException here, not earlier.
      return new MyKeeperEagleViewBinding((LinearLayout) rootView, btnViewEarningTeam,
          constraintReferreContent, customTextView14, customTextView15, imgPing, imgReferreCollapse,
          imgReferreIc, linearReferreHeader, linearReferreMenu, txtActiveCount, txtEagleFormula,
          txtInactiveCount, txtReferreEagle, txtReferreTitle, txtReferredCount);
    }
    // id holds whichever id was assigned last before the break. If only txtReferredCount is
    // missing, id is R.id.txtReferredCount, and getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
