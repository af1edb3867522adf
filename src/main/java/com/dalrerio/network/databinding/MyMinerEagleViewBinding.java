/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes ten views found by id inside
 * it as final public fields, so callers reach them without repeated lookups. Both inflate
 * overloads lead into bind, which does every lookup once and either builds the instance or throws,
 * naming the first id it could not find. Callers then use getRoot to place the tree on screen and
 * the fields to update its views.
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

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class MyMinerEagleViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMinerContent;

  @NonNull
  public final CustomTextView customTextView11;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imgMinerCollapse;

  @NonNull
  public final ImageView imgMinerIc;

  @NonNull
  public final RelativeLayout linearMinerHeader;

  @NonNull
  public final LinearLayout linearMinerMenu;

  @NonNull
  public final CustomTextView txtMinerEagle;

  @NonNull
  public final CustomTextView txtMinerSessionEnds;

  @NonNull
  public final CustomTextView txtMinerTitle;

  /**
   * Private, so instances come only from bind after every view has passed its null check; the
   * constructor itself stores its arguments without checking them.
   */
  private MyMinerEagleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintMinerContent, @NonNull CustomTextView customTextView11,
      @NonNull ImageView imageView20, @NonNull ImageView imgMinerCollapse,
      @NonNull ImageView imgMinerIc, @NonNull RelativeLayout linearMinerHeader,
      @NonNull LinearLayout linearMinerMenu, @NonNull CustomTextView txtMinerEagle,
      @NonNull CustomTextView txtMinerSessionEnds, @NonNull CustomTextView txtMinerTitle) {
    this.rootView = rootView;
    this.constraintMinerContent = constraintMinerContent;
    this.customTextView11 = customTextView11;
    this.imageView20 = imageView20;
    this.imgMinerCollapse = imgMinerCollapse;
    this.imgMinerIc = imgMinerIc;
    this.linearMinerHeader = linearMinerHeader;
    this.linearMinerMenu = linearMinerMenu;
    this.txtMinerEagle = txtMinerEagle;
    this.txtMinerSessionEnds = txtMinerSessionEnds;
    this.txtMinerTitle = txtMinerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMinerEagleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent and is not
    // attached anywhere, so the caller must add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMinerEagleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, so the parent only supplies layout parameters.
    // Inflating with true would return the parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.my_miner_eagle_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMinerEagleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // seeking, which skips the return; the code after the block therefore runs only on failure.
    // Lookups run in field order, so if both imgMinerIc and txtMinerTitle were absent, only
    // imgMinerIc would be reported.
    missingId: {
      id = R.id.constraintMinerContent;
      ConstraintLayout constraintMinerContent = rootView.findViewById(id);
      if (constraintMinerContent == null) {
        break missingId;
      }

      id = R.id.customTextView11;
      CustomTextView customTextView11 = rootView.findViewById(id);
      if (customTextView11 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imgMinerCollapse;
      ImageView imgMinerCollapse = rootView.findViewById(id);
      if (imgMinerCollapse == null) {
        break missingId;
      }

      id = R.id.imgMinerIc;
      ImageView imgMinerIc = rootView.findViewById(id);
      if (imgMinerIc == null) {
        break missingId;
      }

      id = R.id.linearMinerHeader;
      RelativeLayout linearMinerHeader = rootView.findViewById(id);
      if (linearMinerHeader == null) {
        break missingId;
      }

      id = R.id.linearMinerMenu;
      LinearLayout linearMinerMenu = rootView.findViewById(id);
      if (linearMinerMenu == null) {
        break missingId;
      }

      id = R.id.txtMinerEagle;
      CustomTextView txtMinerEagle = rootView.findViewById(id);
      if (txtMinerEagle == null) {
        break missingId;
      }

      id = R.id.txtMinerSessionEnds;
      CustomTextView txtMinerSessionEnds = rootView.findViewById(id);
      if (txtMinerSessionEnds == null) {
        break missingId;
      }

      id = R.id.txtMinerTitle;
      CustomTextView txtMinerTitle = rootView.findViewById(id);
      if (txtMinerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a view of any other type throws
      // ClassCastException even when every child id was found.
      return new MyMinerEagleViewBinding((LinearLayout) rootView, constraintMinerContent,
          customTextView11, imageView20, imgMinerCollapse, imgMinerIc, linearMinerHeader,
          linearMinerMenu, txtMinerEagle, txtMinerSessionEnds, txtMinerTitle);
    }
    // Turns the numeric id into its resource name for the message; this is reached only through a
    // break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
