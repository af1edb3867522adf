/*
 * Binds the activity_total_mining layout by holding typed, final references to its root
 * ConstraintLayout and to 51 child views found by ID. Callers can use inflate, which inflates the
 * layout and hands its root to bind. They can also call bind directly on a view tree that is
 * already inflated. bind resolves every ID with findViewById, casts each view to its expected
 * widget type, and passes them all to the private constructor, so an instance exists only when
 * every lookup succeeded. After construction the class keeps no further state and never touches
 * the views again; text, visibility and listeners are all set by code outside it.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomButton;
import com.midavel.widgets.CustomTextView;

/**
 * Suppresses every compiler warning for the whole class, so warnings about the long constructor or
 * the unchecked casts in bind are not reported here.
 */
@SuppressWarnings("all")
public final class ActivityTotalMiningBinding implements ViewBinding {
  /**
   * Top-level view of the layout, cast to ConstraintLayout in bind. It is private, so callers
   * reach it only through getRoot, the method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match, or be a supertype of, the class of the view with the
   * same ID in the layout. Otherwise the cast in bind throws ClassCastException before the
   * missing-view check is ever reached.
   */
  @NonNull
  public final CustomTextView actionBarTitle;

  /**
   * The only CustomButton in the binding; every other custom widget here is a CustomTextView.
   */
  @NonNull
  public final CustomButton btnViewEarningTeam;

  /**
   * First of four ConstraintLayout content fields (Delegate, Miner, Referre, Verifier). Each of
   * the four names also has a header and menu LinearLayout, a collapse and an icon ImageView, and
   * eagle and title text views, and this class handles all four groups identically.
   */
  @NonNull
  public final ConstraintLayout constraintDelegateContent;

  @NonNull
  public final ConstraintLayout constraintMinerContent;

  @NonNull
  public final ConstraintLayout constraintReferreContent;

  @NonNull
  public final ConstraintLayout constraintVerifierContent;

  /**
   * Bound exactly like the descriptive fields; the binding gives it no role beyond its layout ID.
   */
  @NonNull
  public final CustomTextView customTextView11;

  @NonNull
  public final CustomTextView customTextView14;

  @NonNull
  public final CustomTextView customTextView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView20;

  /**
   * Like every field here, this is a plain reference with no listener attached; any click handling
   * is registered by the caller on this object.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDelegateCollapse;

  @NonNull
  public final ImageView imgDelegateIc;

  @NonNull
  public final ImageView imgMinerCollapse;

  @NonNull
  public final ImageView imgMinerIc;

  @NonNull
  public final ImageView imgPing;

  @NonNull
  public final ImageView imgReferreCollapse;

  @NonNull
  public final ImageView imgReferreIc;

  @NonNull
  public final ImageView imgVerifierCollapse;

  @NonNull
  public final ImageView imgVerifierIc;

  @NonNull
  public final LinearLayout linearBalanceBG;

  @NonNull
  public final LinearLayout linearDelegateHeader;

  @NonNull
  public final LinearLayout linearDelegateMenu;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearMinerHeader;

  @NonNull
  public final LinearLayout linearMinerMenu;

  @NonNull
  public final LinearLayout linearReferreHeader;

  @NonNull
  public final LinearLayout linearReferreMenu;

  @NonNull
  public final LinearLayout linearVerifierHeader;

  @NonNull
  public final LinearLayout linearVerifierMenu;

  /**
   * Declared as a LinearLayout, not a progress widget, so the view with this ID in the layout has
   * to be a LinearLayout or a subclass of one.
   */
  @NonNull
  public final LinearLayout progressResponse;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView txtActionbarEagleCount;

  @NonNull
  public final CustomTextView txtActiveCount;

  @NonNull
  public final CustomTextView txtDelegateEagle;

  @NonNull
  public final CustomTextView txtDelegateTitle;

  @NonNull
  public final CustomTextView txtEagleFormula;

  @NonNull
  public final CustomTextView txtInactiveCount;

  @NonNull
  public final CustomTextView txtLearnMore;

  @NonNull
  public final CustomTextView txtMinerEagle;

  @NonNull
  public final CustomTextView txtMinerSessionEnds;

  @NonNull
  public final CustomTextView txtMinerTitle;

  @NonNull
  public final CustomTextView txtReferreEagle;

  @NonNull
  public final CustomTextView txtReferreTitle;

  @NonNull
  public final CustomTextView txtReferredCount;

  /**
   * Holds the view only; the value shown in it is written by code outside this class.
   */
  @NonNull
  public final CustomTextView txtTotalMining;

  @NonNull
  public final CustomTextView txtVerifierEagle;

  @NonNull
  public final CustomTextView txtVerifierTitle;

  /**
   * Private so only bind can build an instance, which guarantees that every final field is
   * non-null. Many parameters share a type (CustomTextView, ImageView, LinearLayout). If two of
   * them are swapped here or in the call inside bind, the code still compiles but the fields point
   * at the wrong views, so the two orders must stay in step.
   */
  private ActivityTotalMiningBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull CustomButton btnViewEarningTeam,
      @NonNull ConstraintLayout constraintDelegateContent,
      @NonNull ConstraintLayout constraintMinerContent,
      @NonNull ConstraintLayout constraintReferreContent,
      @NonNull ConstraintLayout constraintVerifierContent,
      @NonNull CustomTextView customTextView11, @NonNull CustomTextView customTextView14,
      @NonNull CustomTextView customTextView15, @NonNull ImageView imageView16,
      @NonNull ImageView imageView2, @NonNull ImageView imageView20, @NonNull ImageView imgBack,
      @NonNull ImageView imgDelegateCollapse, @NonNull ImageView imgDelegateIc,
      @NonNull ImageView imgMinerCollapse, @NonNull ImageView imgMinerIc, @NonNull ImageView imgPing,
      @NonNull ImageView imgReferreCollapse, @NonNull ImageView imgReferreIc,
      @NonNull ImageView imgVerifierCollapse, @NonNull ImageView imgVerifierIc,
      @NonNull LinearLayout linearBalanceBG, @NonNull LinearLayout linearDelegateHeader,
      @NonNull LinearLayout linearDelegateMenu, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearMinerHeader,
      @NonNull LinearLayout linearMinerMenu, @NonNull LinearLayout linearReferreHeader,
      @NonNull LinearLayout linearReferreMenu, @NonNull LinearLayout linearVerifierHeader,
      @NonNull LinearLayout linearVerifierMenu, @NonNull LinearLayout progressResponse,
      @NonNull CustomTextView textView2, @NonNull CustomTextView txtActionbarEagleCount,
      @NonNull CustomTextView txtActiveCount, @NonNull CustomTextView txtDelegateEagle,
      @NonNull CustomTextView txtDelegateTitle, @NonNull CustomTextView txtEagleFormula,
      @NonNull CustomTextView txtInactiveCount, @NonNull CustomTextView txtLearnMore,
      @NonNull CustomTextView txtMinerEagle, @NonNull CustomTextView txtMinerSessionEnds,
      @NonNull CustomTextView txtMinerTitle, @NonNull CustomTextView txtReferreEagle,
      @NonNull CustomTextView txtReferreTitle, @NonNull CustomTextView txtReferredCount,
      @NonNull CustomTextView txtTotalMining, @NonNull CustomTextView txtVerifierEagle,
      @NonNull CustomTextView txtVerifierTitle) {
    // Plain assignments with no checks; bind has already rejected any null before calling the
    // constructor.
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnViewEarningTeam = btnViewEarningTeam;
    this.constraintDelegateContent = constraintDelegateContent;
    this.constraintMinerContent = constraintMinerContent;
    this.constraintReferreContent = constraintReferreContent;
    this.constraintVerifierContent = constraintVerifierContent;
    this.customTextView11 = customTextView11;
    this.customTextView14 = customTextView14;
    this.customTextView15 = customTextView15;
    this.imageView16 = imageView16;
    this.imageView2 = imageView2;
    this.imageView20 = imageView20;
    this.imgBack = imgBack;
    this.imgDelegateCollapse = imgDelegateCollapse;
    this.imgDelegateIc = imgDelegateIc;
    this.imgMinerCollapse = imgMinerCollapse;
    this.imgMinerIc = imgMinerIc;
    this.imgPing = imgPing;
    this.imgReferreCollapse = imgReferreCollapse;
    this.imgReferreIc = imgReferreIc;
    this.imgVerifierCollapse = imgVerifierCollapse;
    this.imgVerifierIc = imgVerifierIc;
    this.linearBalanceBG = linearBalanceBG;
    this.linearDelegateHeader = linearDelegateHeader;
    this.linearDelegateMenu = linearDelegateMenu;
    this.linearLayout13 = linearLayout13;
    this.linearLayout3 = linearLayout3;
    this.linearMinerHeader = linearMinerHeader;
    this.linearMinerMenu = linearMinerMenu;
    this.linearReferreHeader = linearReferreHeader;
    this.linearReferreMenu = linearReferreMenu;
    this.linearVerifierHeader = linearVerifierHeader;
    this.linearVerifierMenu = linearVerifierMenu;
    this.progressResponse = progressResponse;
    this.textView2 = textView2;
    this.txtActionbarEagleCount = txtActionbarEagleCount;
    this.txtActiveCount = txtActiveCount;
    this.txtDelegateEagle = txtDelegateEagle;
    this.txtDelegateTitle = txtDelegateTitle;
    this.txtEagleFormula = txtEagleFormula;
    this.txtInactiveCount = txtInactiveCount;
    this.txtLearnMore = txtLearnMore;
    this.txtMinerEagle = txtMinerEagle;
    this.txtMinerSessionEnds = txtMinerSessionEnds;
    this.txtMinerTitle = txtMinerTitle;
    this.txtReferreEagle = txtReferreEagle;
    this.txtReferreTitle = txtReferreTitle;
    this.txtReferredCount = txtReferredCount;
    this.txtTotalMining = txtTotalMining;
    this.txtVerifierEagle = txtVerifierEagle;
    this.txtVerifierTitle = txtVerifierTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call. For an activity this is the view normally passed
    // to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityTotalMiningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent rather than the new view when it attaches, so this
    // keeps root as the layout's own top view, which bind expects. Passing parent still lets the
    // inflater build layout parameters for root.
    View root = inflater.inflate(R.layout.activity_total_mining, parent, false);
    if (attachToParent) {
      // When attachToParent is true but parent is null, this call throws NullPointerException,
      // because the inflate call above does not check for that combination.
      parent.addView(root);
    }
    // Runs after the optional addView. If a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTotalMiningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its ID, which is then reported in the exception.
    int id;
    // The lookups run in the same order as the fields, so when several views are missing only the
    // first one in this order is reported. For example, if both imgPing and txtLearnMore are
    // absent, the message names imgPing, and after fixing that the next run reports txtLearnMore.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds exactly the ID whose
      // lookup returned null.
      id = R.id.actionBarTitle;
      // The cast runs before the null test. A null result passes the cast and triggers the break,
      // while a view of the wrong class throws ClassCastException at once.
      CustomTextView actionBarTitle = (CustomTextView) rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnViewEarningTeam;
      CustomButton btnViewEarningTeam = (CustomButton) rootView.findViewById(id);
      if (btnViewEarningTeam == null) {
        break missingId;
      }

      id = R.id.constraintDelegateContent;
      ConstraintLayout constraintDelegateContent = (ConstraintLayout) rootView.findViewById(id);
      if (constraintDelegateContent == null) {
        break missingId;
      }

      id = R.id.constraintMinerContent;
      ConstraintLayout constraintMinerContent = (ConstraintLayout) rootView.findViewById(id);
      if (constraintMinerContent == null) {
        break missingId;
      }

      id = R.id.constraintReferreContent;
      ConstraintLayout constraintReferreContent = (ConstraintLayout) rootView.findViewById(id);
      if (constraintReferreContent == null) {
        break missingId;
      }

      id = R.id.constraintVerifierContent;
      ConstraintLayout constraintVerifierContent = (ConstraintLayout) rootView.findViewById(id);
      if (constraintVerifierContent == null) {
        break missingId;
      }

      id = R.id.customTextView11;
      CustomTextView customTextView11 = (CustomTextView) rootView.findViewById(id);
      if (customTextView11 == null) {
        break missingId;
      }

      id = R.id.customTextView14;
      CustomTextView customTextView14 = (CustomTextView) rootView.findViewById(id);
      if (customTextView14 == null) {
        break missingId;
      }

      id = R.id.customTextView15;
      CustomTextView customTextView15 = (CustomTextView) rootView.findViewById(id);
      if (customTextView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = (ImageView) rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = (ImageView) rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDelegateCollapse;
      ImageView imgDelegateCollapse = (ImageView) rootView.findViewById(id);
      if (imgDelegateCollapse == null) {
        break missingId;
      }

      id = R.id.imgDelegateIc;
      ImageView imgDelegateIc = (ImageView) rootView.findViewById(id);
      if (imgDelegateIc == null) {
        break missingId;
      }

      id = R.id.imgMinerCollapse;
      ImageView imgMinerCollapse = (ImageView) rootView.findViewById(id);
      if (imgMinerCollapse == null) {
        break missingId;
      }

      id = R.id.imgMinerIc;
      ImageView imgMinerIc = (ImageView) rootView.findViewById(id);
      if (imgMinerIc == null) {
        break missingId;
      }

      id = R.id.imgPing;
      ImageView imgPing = (ImageView) rootView.findViewById(id);
      if (imgPing == null) {
        break missingId;
      }

      id = R.id.imgReferreCollapse;
      ImageView imgReferreCollapse = (ImageView) rootView.findViewById(id);
      if (imgReferreCollapse == null) {
        break missingId;
      }

      id = R.id.imgReferreIc;
      ImageView imgReferreIc = (ImageView) rootView.findViewById(id);
      if (imgReferreIc == null) {
        break missingId;
      }

      id = R.id.imgVerifierCollapse;
      ImageView imgVerifierCollapse = (ImageView) rootView.findViewById(id);
      if (imgVerifierCollapse == null) {
        break missingId;
      }

      id = R.id.imgVerifierIc;
      ImageView imgVerifierIc = (ImageView) rootView.findViewById(id);
      if (imgVerifierIc == null) {
        break missingId;
      }

      id = R.id.linearBalanceBG;
      LinearLayout linearBalanceBG = (LinearLayout) rootView.findViewById(id);
      if (linearBalanceBG == null) {
        break missingId;
      }

      id = R.id.linearDelegateHeader;
      LinearLayout linearDelegateHeader = (LinearLayout) rootView.findViewById(id);
      if (linearDelegateHeader == null) {
        break missingId;
      }

      id = R.id.linearDelegateMenu;
      LinearLayout linearDelegateMenu = (LinearLayout) rootView.findViewById(id);
      if (linearDelegateMenu == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearMinerHeader;
      LinearLayout linearMinerHeader = (LinearLayout) rootView.findViewById(id);
      if (linearMinerHeader == null) {
        break missingId;
      }

      id = R.id.linearMinerMenu;
      LinearLayout linearMinerMenu = (LinearLayout) rootView.findViewById(id);
      if (linearMinerMenu == null) {
        break missingId;
      }

      id = R.id.linearReferreHeader;
      LinearLayout linearReferreHeader = (LinearLayout) rootView.findViewById(id);
      if (linearReferreHeader == null) {
        break missingId;
      }

      id = R.id.linearReferreMenu;
      LinearLayout linearReferreMenu = (LinearLayout) rootView.findViewById(id);
      if (linearReferreMenu == null) {
        break missingId;
      }

      id = R.id.linearVerifierHeader;
      LinearLayout linearVerifierHeader = (LinearLayout) rootView.findViewById(id);
      if (linearVerifierHeader == null) {
        break missingId;
      }

      id = R.id.linearVerifierMenu;
      LinearLayout linearVerifierMenu = (LinearLayout) rootView.findViewById(id);
      if (linearVerifierMenu == null) {
        break missingId;
      }

      // Looked up as a LinearLayout to match the field type, following the same
      // cast-then-null-check pattern as every other lookup.
      id = R.id.progressResponse;
      LinearLayout progressResponse = (LinearLayout) rootView.findViewById(id);
      if (progressResponse == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextView textView2 = (CustomTextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtActionbarEagleCount;
      CustomTextView txtActionbarEagleCount = (CustomTextView) rootView.findViewById(id);
      if (txtActionbarEagleCount == null) {
        break missingId;
      }

      id = R.id.txtActiveCount;
      CustomTextView txtActiveCount = (CustomTextView) rootView.findViewById(id);
      if (txtActiveCount == null) {
        break missingId;
      }

      id = R.id.txtDelegateEagle;
      CustomTextView txtDelegateEagle = (CustomTextView) rootView.findViewById(id);
      if (txtDelegateEagle == null) {
        break missingId;
      }

      id = R.id.txtDelegateTitle;
      CustomTextView txtDelegateTitle = (CustomTextView) rootView.findViewById(id);
      if (txtDelegateTitle == null) {
        break missingId;
      }

      id = R.id.txtEagleFormula;
      CustomTextView txtEagleFormula = (CustomTextView) rootView.findViewById(id);
      if (txtEagleFormula == null) {
        break missingId;
      }

      id = R.id.txtInactiveCount;
      CustomTextView txtInactiveCount = (CustomTextView) rootView.findViewById(id);
      if (txtInactiveCount == null) {
        break missingId;
      }

      id = R.id.txtLearnMore;
      CustomTextView txtLearnMore = (CustomTextView) rootView.findViewById(id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.txtMinerEagle;
      CustomTextView txtMinerEagle = (CustomTextView) rootView.findViewById(id);
      if (txtMinerEagle == null) {
        break missingId;
      }

      id = R.id.txtMinerSessionEnds;
      CustomTextView txtMinerSessionEnds = (CustomTextView) rootView.findViewById(id);
      if (txtMinerSessionEnds == null) {
        break missingId;
      }

      id = R.id.txtMinerTitle;
      CustomTextView txtMinerTitle = (CustomTextView) rootView.findViewById(id);
      if (txtMinerTitle == null) {
        break missingId;
      }

      id = R.id.txtReferreEagle;
      CustomTextView txtReferreEagle = (CustomTextView) rootView.findViewById(id);
      if (txtReferreEagle == null) {
        break missingId;
      }

      id = R.id.txtReferreTitle;
      CustomTextView txtReferreTitle = (CustomTextView) rootView.findViewById(id);
      if (txtReferreTitle == null) {
        break missingId;
      }

      id = R.id.txtReferredCount;
      CustomTextView txtReferredCount = (CustomTextView) rootView.findViewById(id);
      if (txtReferredCount == null) {
        break missingId;
      }

      id = R.id.txtTotalMining;
      CustomTextView txtTotalMining = (CustomTextView) rootView.findViewById(id);
      if (txtTotalMining == null) {
        break missingId;
      }

      id = R.id.txtVerifierEagle;
      CustomTextView txtVerifierEagle = (CustomTextView) rootView.findViewById(id);
      if (txtVerifierEagle == null) {
        break missingId;
      }

      id = R.id.txtVerifierTitle;
      CustomTextView txtVerifierTitle = (CustomTextView) rootView.findViewById(id);
      if (txtVerifierTitle == null) {
        break missingId;
      }

      // Reached only when all 51 lookups returned views. The root cast comes last, so a root that
      // is not a ConstraintLayout throws ClassCastException only after every child ID was found.
      // The arguments follow the constructor's parameter order one for one.
      return new ActivityTotalMiningBinding((ConstraintLayout) rootView, actionBarTitle,
          btnViewEarningTeam, constraintDelegateContent, constraintMinerContent,
          constraintReferreContent, constraintVerifierContent, customTextView11, customTextView14,
          customTextView15, imageView16, imageView2, imageView20, imgBack, imgDelegateCollapse,
          imgDelegateIc, imgMinerCollapse, imgMinerIc, imgPing, imgReferreCollapse, imgReferreIc,
          imgVerifierCollapse, imgVerifierIc, linearBalanceBG, linearDelegateHeader,
          linearDelegateMenu, linearLayout13, linearLayout3, linearMinerHeader, linearMinerMenu,
          linearReferreHeader, linearReferreMenu, linearVerifierHeader, linearVerifierMenu,
          progressResponse, textView2, txtActionbarEagleCount, txtActiveCount, txtDelegateEagle,
          txtDelegateTitle, txtEagleFormula, txtInactiveCount, txtLearnMore, txtMinerEagle,
          txtMinerSessionEnds, txtMinerTitle, txtReferreEagle, txtReferreTitle, txtReferredCount,
          txtTotalMining, txtVerifierEagle, txtVerifierTitle);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.midavel.eaglenetwork:id/imgPing", which is clearer in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Control arrives here only through a break, because the successful path returns inside the
    // labeled block. Falling out of the block therefore always means a lookup failed. The failure
    // is an unchecked NullPointerException, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
