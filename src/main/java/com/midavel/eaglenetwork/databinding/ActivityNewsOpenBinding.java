/*
 * Binds the nine views of the activity_news_open layout, which include a WebView, three image
 * views and two text views, to public final fields. Either inflate method creates the view tree
 * and then calls bind. bind checks each required id in turn and builds the instance only when
 * every view was found. The two-argument form leaves the root detached, while the three-argument
 * form can add it to a supplied parent. Because the constructor is private, bind is the only place
 * instances are made.
 */
package com.midavel.eaglenetwork.databinding;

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

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;

public final class ActivityNewsOpenBinding implements ViewBinding {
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
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityNewsOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull ImageView imgBack, @NonNull ImageView imgNewsBanner,
      @NonNull ImageView imgShare, @NonNull LinearLayout linearLayout3,
      @NonNull ProgressBar progressLoadNewsContent, @NonNull CustomTextView txtNewsDate,
      @NonNull CustomTextView txtNewsTitle, @NonNull WebView webViewNewsContent) {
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

  /**
   * Returns the ConstraintLayout that bind received. It is the top of the tree that holds every
   * field below.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityNewsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when a parent is given, keeps attaching under this method's
    // control. The parent is used only for layout params, and addView below does the attach
    // afterwards.
    View root = inflater.inflate(R.layout.activity_news_open, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each of the nine checks either assigns the next id and continues or breaks out of this
    // block. After a break, id still identifies the view that was not found.
    missingId: {
      id = R.id.imageView7;
      // findViewById searches rootView and its descendants, and the cast fails with
      // ClassCastException if the id belongs to a view of another class.
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgNewsBanner;
      ImageView imgNewsBanner = (ImageView) rootView.findViewById(id);
      if (imgNewsBanner == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = (ImageView) rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressLoadNewsContent;
      ProgressBar progressLoadNewsContent = (ProgressBar) rootView.findViewById(id);
      if (progressLoadNewsContent == null) {
        break missingId;
      }

      id = R.id.txtNewsDate;
      CustomTextView txtNewsDate = (CustomTextView) rootView.findViewById(id);
      if (txtNewsDate == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      CustomTextView txtNewsTitle = (CustomTextView) rootView.findViewById(id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      id = R.id.webViewNewsContent;
      WebView webViewNewsContent = (WebView) rootView.findViewById(id);
      if (webViewNewsContent == null) {
        break missingId;
      }

      // Runs only when all nine views were found. rootView must itself be a ConstraintLayout or
      // this cast throws.
      return new ActivityNewsOpenBinding((ConstraintLayout) rootView, imageView7, imgBack,
          imgNewsBanner, imgShare, linearLayout3, progressLoadNewsContent, txtNewsDate, txtNewsTitle,
          webViewNewsContent);
    }
    // Only the first missing id is reported. With imageView7 present but imgNewsBanner absent, for
    // example, the message names imgNewsBanner, and later views such as webViewNewsContent are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
