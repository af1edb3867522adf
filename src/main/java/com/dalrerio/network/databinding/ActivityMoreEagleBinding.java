/*
 * Binds the views of the activity_more_eagle layout, whose root is a RelativeLayout, to final
 * fields. Both inflate methods end in bind. bind looks up six ids in order and throws on the first
 * one that is missing, so a returned binding holds no nulls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

/**
 * Built only by bind, through the private constructor.
 */
public final class ActivityMoreEagleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RecyclerView listMoreGameAds;

  @NonNull
  public final ProgressBar loadList;

  @NonNull
  public final CustomTextView txtMoreEagleText;

  @NonNull
  public final CustomTextView txtNoGames;

  private ActivityMoreEagleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout3, @NonNull RecyclerView listMoreGameAds,
      @NonNull ProgressBar loadList, @NonNull CustomTextView txtMoreEagleText,
      @NonNull CustomTextView txtNoGames) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.linearLayout3 = linearLayout3;
    this.listMoreGameAds = listMoreGameAds;
    this.loadList = loadList;
    this.txtMoreEagleText = txtMoreEagleText;
    this.txtNoGames = txtNoGames;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreEagleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreEagleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_more_eagle, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreEagleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If only loadList is missing, imgBack, linearLayout3 and listMoreGameAds pass, id stays at
    // R.id.loadList, and the two text views are never looked up.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.listMoreGameAds;
      RecyclerView listMoreGameAds = rootView.findViewById(id);
      if (listMoreGameAds == null) {
        break missingId;
      }

      id = R.id.loadList;
      ProgressBar loadList = rootView.findViewById(id);
      if (loadList == null) {
        break missingId;
      }

      id = R.id.txtMoreEagleText;
      CustomTextView txtMoreEagleText = rootView.findViewById(id);
      if (txtMoreEagleText == null) {
        break missingId;
      }

      id = R.id.txtNoGames;
      CustomTextView txtNoGames = rootView.findViewById(id);
      if (txtNoGames == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActivityMoreEagleBinding((RelativeLayout) rootView, imgBack, linearLayout3,
          listMoreGameAds, loadList, txtMoreEagleText, txtNoGames);
    }
    // Turns the failing id back into its resource name, so the exception message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
