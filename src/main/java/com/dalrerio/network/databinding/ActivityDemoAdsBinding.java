/*
 * Binds the activity_demo_ads layout, a LinearLayout root holding a bottomBanner container and a
 * btnShowAds button, to two final fields. inflate builds the tree and passes it to bind. bind
 * checks bottomBanner first and btnShowAds second, and throws naming the first one not found.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

public final class ActivityDemoAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final AppCompatButton btnShowAds;

  private ActivityDemoAdsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBanner, @NonNull AppCompatButton btnShowAds) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.btnShowAds = btnShowAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own root. A non-null parent only supplies
    // layout parameters unless attachToParent adds the view to it.
    View root = inflater.inflate(R.layout.activity_demo_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottomBanner;
      LinearLayout bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.btnShowAds;
      AppCompatButton btnShowAds = rootView.findViewById(id);
      if (btnShowAds == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast needs the root to be a LinearLayout.
      return new ActivityDemoAdsBinding((LinearLayout) rootView, bottomBanner, btnShowAds);
    }
    // For example, if only btnShowAds is absent, id is R.id.btnShowAds and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
