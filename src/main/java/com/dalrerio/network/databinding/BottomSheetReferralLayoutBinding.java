/*
 * Wraps the bottom_sheet_referral_layout layout, exposing ten views as typed final fields on a
 * RelativeLayout root. inflate builds the tree and calls bind, which is the only caller of the
 * private constructor. bind looks up nine views by ID, but designBottomSheet is taken from the
 * root itself with no lookup, so it can never be reported missing. Any missing ID produces a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomButton;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class BottomSheetReferralLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnReferCode;

  @NonNull
  public final CustomButton btnShareCode;

  @NonNull
  public final ImageView clickClose;

  @NonNull
  public final CustomTextView clickCopyCode;

  /**
   * Always the same object as rootView and getRoot, never a separate child found by ID.
   */
  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final ImageView imgBtnCopy;

  @NonNull
  public final CustomTextView lblPPClick;

  @NonNull
  public final CustomTextView lblPolicy;

  @NonNull
  public final CustomTextView lblTcClick;

  @NonNull
  public final RelativeLayout shareImage;

  private BottomSheetReferralLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnReferCode, @NonNull CustomButton btnShareCode,
      @NonNull ImageView clickClose, @NonNull CustomTextView clickCopyCode,
      @NonNull RelativeLayout designBottomSheet, @NonNull ImageView imgBtnCopy,
      @NonNull CustomTextView lblPPClick, @NonNull CustomTextView lblPolicy,
      @NonNull CustomTextView lblTcClick, @NonNull RelativeLayout shareImage) {
    this.rootView = rootView;
    this.btnReferCode = btnReferCode;
    this.btnShareCode = btnShareCode;
    this.clickClose = clickClose;
    this.clickCopyCode = clickCopyCode;
    this.designBottomSheet = designBottomSheet;
    this.imgBtnCopy = imgBtnCopy;
    this.lblPPClick = lblPPClick;
    this.lblPolicy = lblPolicy;
    this.lblTcClick = lblTcClick;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReferralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned tree is detached and has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReferralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is fixed at false here; a null parent with attachToRoot true throws at addView
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet_referral_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    // Called after any attach, so a missing view still leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetReferralLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each break leaves id as the ID just tried; the return at the end of the block runs only
    // after all nine lookups succeed.
    missingId: {
      id = R.id.btnReferCode;
      CustomButton btnReferCode = rootView.findViewById(id);
      if (btnReferCode == null) {
        break missingId;
      }

      id = R.id.btnShareCode;
      CustomButton btnShareCode = rootView.findViewById(id);
      if (btnShareCode == null) {
        break missingId;
      }

      id = R.id.clickClose;
      ImageView clickClose = rootView.findViewById(id);
      if (clickClose == null) {
        break missingId;
      }

      id = R.id.clickCopyCode;
      CustomTextView clickCopyCode = rootView.findViewById(id);
      if (clickCopyCode == null) {
        break missingId;
      }

      // No lookup and no null check, because the root is designBottomSheet. This cast comes before
      // the later lookups, so a root that is not a RelativeLayout throws ClassCastException even
      // if imgBtnCopy is also missing.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      id = R.id.imgBtnCopy;
      ImageView imgBtnCopy = rootView.findViewById(id);
      if (imgBtnCopy == null) {
        break missingId;
      }

      id = R.id.lblPPClick;
      CustomTextView lblPPClick = rootView.findViewById(id);
      if (lblPPClick == null) {
        break missingId;
      }

      id = R.id.lblPolicy;
      CustomTextView lblPolicy = rootView.findViewById(id);
      if (lblPolicy == null) {
        break missingId;
      }

      id = R.id.lblTcClick;
      CustomTextView lblTcClick = rootView.findViewById(id);
      if (lblTcClick == null) {
        break missingId;
      }

      id = R.id.shareImage;
      RelativeLayout shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      // The same root appears twice in this call, once as rootView and once as designBottomSheet.
      return new BottomSheetReferralLayoutBinding((RelativeLayout) rootView, btnReferCode,
          btnShareCode, clickClose, clickCopyCode, designBottomSheet, imgBtnCopy, lblPPClick,
          lblPolicy, lblTcClick, shareImage);
    }
    // id cannot name designBottomSheet here, since that view is never looked up; it holds
    // whichever of the nine lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
