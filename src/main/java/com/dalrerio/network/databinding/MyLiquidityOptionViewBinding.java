/*
 * Binds a layout with header, menu and content containers, three images and three custom text
 * views, exposing each as a public final field. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks each child up by id in a fixed order, with the root doubling as one
 * field, and builds the binding only when every lookup succeeds. Otherwise it throws, naming the
 * first missing id. The private constructor leaves bind as the only way to create an instance.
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

public final class MyLiquidityOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView clickEgonSwap;

  @NonNull
  public final ImageView imgLiquidityQuestion;

  @NonNull
  public final ImageView imgProvideLiquidityCollapse;

  @NonNull
  public final ImageView imgProvideLiquidityIc;

  @NonNull
  public final LinearLayout linearProvideLiquidityContent;

  @NonNull
  public final LinearLayout linearProvideLiquidityHeader;

  @NonNull
  public final LinearLayout linearProvideLiquidityMenu;

  /**
   * Holds the root itself, so lyLiquidityOption and getRoot() return the same LinearLayout
   * instance.
   */
  @NonNull
  public final LinearLayout lyLiquidityOption;

  @NonNull
  public final CustomTextView txtLiquidityText;

  @NonNull
  public final CustomTextView txtProvide;

  @NonNull
  public final CustomTextView txtProvideLiquidityTitle;

  /**
   * Argument order matters: four LinearLayout and three CustomTextView parameters sit side by
   * side, so a swapped pair still compiles but wires the wrong views.
   */
  private MyLiquidityOptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView clickEgonSwap, @NonNull ImageView imgLiquidityQuestion,
      @NonNull ImageView imgProvideLiquidityCollapse, @NonNull ImageView imgProvideLiquidityIc,
      @NonNull LinearLayout linearProvideLiquidityContent,
      @NonNull LinearLayout linearProvideLiquidityHeader,
      @NonNull LinearLayout linearProvideLiquidityMenu, @NonNull LinearLayout lyLiquidityOption,
      @NonNull CustomTextView txtLiquidityText, @NonNull CustomTextView txtProvide,
      @NonNull CustomTextView txtProvideLiquidityTitle) {
    this.rootView = rootView;
    this.clickEgonSwap = clickEgonSwap;
    this.imgLiquidityQuestion = imgLiquidityQuestion;
    this.imgProvideLiquidityCollapse = imgProvideLiquidityCollapse;
    this.imgProvideLiquidityIc = imgProvideLiquidityIc;
    this.linearProvideLiquidityContent = linearProvideLiquidityContent;
    this.linearProvideLiquidityHeader = linearProvideLiquidityHeader;
    this.linearProvideLiquidityMenu = linearProvideLiquidityMenu;
    this.lyLiquidityOption = lyLiquidityOption;
    this.txtLiquidityText = txtLiquidityText;
    this.txtProvide = txtProvide;
    this.txtProvideLiquidityTitle = txtProvideLiquidityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLiquidityOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped during inflation, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLiquidityOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only informs layout parameters. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_liquidity_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLiquidityOptionViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the failing child;
      // for example, a missing imgLiquidityQuestion stops the search before the collapse image is
      // checked.
      id = R.id.clickEgonSwap;
      CustomTextView clickEgonSwap = rootView.findViewById(id);
      if (clickEgonSwap == null) {
        break missingId;
      }

      id = R.id.imgLiquidityQuestion;
      ImageView imgLiquidityQuestion = rootView.findViewById(id);
      if (imgLiquidityQuestion == null) {
        break missingId;
      }

      id = R.id.imgProvideLiquidityCollapse;
      ImageView imgProvideLiquidityCollapse = rootView.findViewById(id);
      if (imgProvideLiquidityCollapse == null) {
        break missingId;
      }

      id = R.id.imgProvideLiquidityIc;
      ImageView imgProvideLiquidityIc = rootView.findViewById(id);
      if (imgProvideLiquidityIc == null) {
        break missingId;
      }

      id = R.id.linearProvideLiquidityContent;
      LinearLayout linearProvideLiquidityContent = rootView.findViewById(id);
      if (linearProvideLiquidityContent == null) {
        break missingId;
      }

      id = R.id.linearProvideLiquidityHeader;
      LinearLayout linearProvideLiquidityHeader = rootView.findViewById(id);
      if (linearProvideLiquidityHeader == null) {
        break missingId;
      }

      id = R.id.linearProvideLiquidityMenu;
      LinearLayout linearProvideLiquidityMenu = rootView.findViewById(id);
      if (linearProvideLiquidityMenu == null) {
        break missingId;
      }

      // The root is reused instead of looked up, and id is left unchanged. A root of another type
      // throws ClassCastException here instead of reaching the missing-view path.
      LinearLayout lyLiquidityOption = (LinearLayout) rootView;

      id = R.id.txtLiquidityText;
      CustomTextView txtLiquidityText = rootView.findViewById(id);
      if (txtLiquidityText == null) {
        break missingId;
      }

      id = R.id.txtProvide;
      CustomTextView txtProvide = rootView.findViewById(id);
      if (txtProvide == null) {
        break missingId;
      }

      id = R.id.txtProvideLiquidityTitle;
      CustomTextView txtProvideLiquidityTitle = rootView.findViewById(id);
      if (txtProvideLiquidityTitle == null) {
        break missingId;
      }

      // Reached only after all ten child lookups found a view, so every field of the new binding
      // is non-null.
      return new MyLiquidityOptionViewBinding((LinearLayout) rootView, clickEgonSwap,
          imgLiquidityQuestion, imgProvideLiquidityCollapse, imgProvideLiquidityIc,
          linearProvideLiquidityContent, linearProvideLiquidityHeader, linearProvideLiquidityMenu,
          lyLiquidityOption, txtLiquidityText, txtProvide, txtProvideLiquidityTitle);
    }
    // Only a break reaches this line. For example, if txtProvide alone is missing, id is
    // R.id.txtProvide and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
