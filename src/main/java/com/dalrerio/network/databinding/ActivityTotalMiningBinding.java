/*
 * Wraps the activity_total_mining layout, exposing twelve of its child views as typed final fields
 * on top of a ConstraintLayout root. Callers create it with inflate, which builds the tree and
 * passes it to bind, or call bind directly on a tree they already hold. bind looks up each view by
 * ID in a fixed order and throws a NullPointerException naming the first missing one. A
 * successfully returned binding therefore never holds a null field, and getRoot returns the same
 * ConstraintLayout that bind was given.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityTotalMiningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearBalanceBG;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout progressResponse;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView txtActionbarEagleCount;

  @NonNull
  public final CustomTextView txtLearnMore;

  @NonNull
  public final CustomTextView txtTotalMining;

  /**
   * Parameters follow the order in which bind looks the views up, and the call at the end of bind
   * must pass them in this same order.
   */
  private ActivityTotalMiningBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imageView16,
      @NonNull ImageView imageView2, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearBalanceBG, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout progressResponse,
      @NonNull CustomTextView textView2, @NonNull CustomTextView txtActionbarEagleCount,
      @NonNull CustomTextView txtLearnMore, @NonNull CustomTextView txtTotalMining) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imageView16 = imageView16;
    this.imageView2 = imageView2;
    this.imgBack = imgBack;
    this.linearBalanceBG = linearBalanceBG;
    this.linearLayout13 = linearLayout13;
    this.linearLayout3 = linearLayout3;
    this.progressResponse = progressResponse;
    this.textView2 = textView2;
    this.txtActionbarEagleCount = txtActionbarEagleCount;
    this.txtLearnMore = txtLearnMore;
    this.txtTotalMining = txtTotalMining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotalMiningBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalMiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The false here is fixed whatever the caller passed, so attaching is handled by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_total_mining, parent, false);
    if (attachToRoot) {
      // parent is declared nullable, yet attachToRoot true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotalMiningBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // A labeled block acts as a single exit for all twelve checks; falling out of it by break
    // means id holds the ID that failed.
    missingId: {
      id = R.id.actionBarTitle;
      // findViewById's result is cast to the local variable's type, so an ID that exists but sits
      // on a view of a different class throws ClassCastException here instead of the
      // NullPointerException below.
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearBalanceBG;
      LinearLayout linearBalanceBG = rootView.findViewById(id);
      if (linearBalanceBG == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = rootView.findViewById(id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressResponse;
      LinearLayout progressResponse = rootView.findViewById(id);
      if (progressResponse == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtActionbarEagleCount;
      CustomTextView txtActionbarEagleCount = rootView.findViewById(id);
      if (txtActionbarEagleCount == null) {
        break missingId;
      }

      id = R.id.txtLearnMore;
      CustomTextView txtLearnMore = rootView.findViewById(id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.txtTotalMining;
      CustomTextView txtTotalMining = rootView.findViewById(id);
      if (txtTotalMining == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is anything
      // other than a ConstraintLayout.
      return new ActivityTotalMiningBinding((ConstraintLayout) rootView, actionBarTitle,
          imageView16, imageView2, imgBack, linearBalanceBG, linearLayout13, linearLayout3,
          progressResponse, textView2, txtActionbarEagleCount, txtLearnMore, txtTotalMining);
    }
    // Only reached through a break; id then names the lookup that returned null, for example
    // imgBack if every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
