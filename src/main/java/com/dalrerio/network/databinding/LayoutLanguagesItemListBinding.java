/*
 * Wraps one inflated list-item layout and exposes its country image and checked text view as
 * fields, so callers skip repeated lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind finds the two children and builds the instance; it can also be called
 * directly on a view inflated elsewhere.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

public final class LayoutLanguagesItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final CheckedTextView text1;

  private LayoutLanguagesItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCountry, @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.imgCountry = imgCountry;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguagesItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguagesItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root's layout attributes resolve
    // against the parent without adding it. The manual add below then leads both cases into bind.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_languages_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguagesItemListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.imgCountry;
      ImageView imgCountry = rootView.findViewById(id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.text1;
      CheckedTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutLanguagesItemListBinding((ConstraintLayout) rootView, imgCountry, text1);
    }
    // If imgCountry is found but text1 is not, id still holds R.id.text1 at the break, so the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
