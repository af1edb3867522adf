/*
 * Holds typed references to the views of the news-article screen so callers can use them without
 * repeated lookups. Both inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind finds nine required child views by id and builds the instance only when every
 * one is present; otherwise it throws, naming the first id it could not find. The instance then
 * keeps the root and every child for its lifetime.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityNewsOpenBinding implements ViewBinding {
  /**
   * Top of the inflated tree: bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgNewsBanner;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressLoadNewsContent;

  @NonNull
  public final CustomTextView txtNewsDate;

  @NonNull
  public final CustomTextView txtNewsTitle;

  @NonNull
  public final WebView webViewNewsContent;

  /**
   * Private, so instances come only from bind after all lookups have succeeded; the constructor
   * stores the references without checking them again.
   */
  private ActivityNewsOpenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView7,
      @NonNull ImageView imgBack, @NonNull ImageView imgNewsBanner, @NonNull ImageView imgShare,
      @NonNull LinearLayout linearLayout3, @NonNull ProgressBar progressLoadNewsContent,
      @NonNull CustomTextView txtNewsDate, @NonNull CustomTextView txtNewsTitle,
      @NonNull WebView webViewNewsContent) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.imgBack = imgBack;
    this.imgNewsBanner = imgNewsBanner;
    this.imgShare = imgShare;
    this.linearLayout3 = linearLayout3;
    this.progressLoadNewsContent = progressLoadNewsContent;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsTitle = txtNewsTitle;
    this.webViewNewsContent = webViewNewsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and passing false keeps
    // the other overload from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters that fit it; attaching
    // is done separately below, and the false here keeps the root from being added twice.
    View root = inflater.inflate(R.layout.activity_news_open, parent, false);
    // A true value needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsOpenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the throw below, leaving id set to the view that was not
    // found. For example, if imgShare is absent, the first three lookups pass and the exception
    // names imgShare.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgNewsBanner;
      ImageView imgNewsBanner = rootView.findViewById(id);
      if (imgNewsBanner == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressLoadNewsContent;
      ProgressBar progressLoadNewsContent = rootView.findViewById(id);
      if (progressLoadNewsContent == null) {
        break missingId;
      }

      id = R.id.txtNewsDate;
      CustomTextView txtNewsDate = rootView.findViewById(id);
      if (txtNewsDate == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      CustomTextView txtNewsTitle = rootView.findViewById(id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      id = R.id.webViewNewsContent;
      WebView webViewNewsContent = rootView.findViewById(id);
      if (webViewNewsContent == null) {
        break missingId;
      }

      return new ActivityNewsOpenBinding((ConstraintLayout) rootView, imageView7, imgBack,
          imgNewsBanner, imgShare, linearLayout3, progressLoadNewsContent, txtNewsDate, txtNewsTitle,
          webViewNewsContent);
    }
    // Turns the numeric id into its full name in package:type/entry form, so the message ends in
    // something like id/imgShare rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
