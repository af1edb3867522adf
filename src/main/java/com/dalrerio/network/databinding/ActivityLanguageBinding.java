/*
 * Wraps the views of the activity_language layout, whose root is a RelativeLayout, exposing four
 * children as typed final fields. inflate builds the tree from the layout and passes its root to
 * bind, which looks each child up by id in order and constructs the binding only when all four are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ListView languageList;

  @NonNull
  public final LinearLayout llHeaderLanguage;

  private ActivityLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView imgBack,
      @NonNull ListView languageList, @NonNull LinearLayout llHeaderLanguage) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.imgBack = imgBack;
    this.languageList = languageList;
    this.llHeaderLanguage = llHeaderLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout root, not parent; attaching, when asked
    // for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the failed lookup; if languageList were absent, id
    // would hold R.id.languageList when the exception below is built.
    missingId: {
      id = R.id.actionBarTitle;
      CustomTextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.languageList;
      ListView languageList = rootView.findViewById(id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.llHeaderLanguage;
      LinearLayout llHeaderLanguage = rootView.findViewById(id);
      if (llHeaderLanguage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this layout's root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityLanguageBinding((RelativeLayout) rootView, actionBarTitle, imgBack,
          languageList, llHeaderLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
