/*
 * Binds the news card layout. inflate builds R.layout.rv_news_item_layout, and bind fills the
 * final fields with a nested card, two image views and two text views. The root itself serves as
 * cardNews, so cardNews and rootView are the same CardView, and only the five children are looked
 * up by id.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RvNewsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardNews;

  /**
   * A second CardView inside the root, found by id and distinct from cardNews.
   */
  @NonNull
  public final CardView cardViewImg;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RoundedImageView imgNewsThumb;

  @NonNull
  public final CustomTextView txtNewsDate;

  @NonNull
  public final CustomTextView txtNewsTitle;

  private RvNewsItemLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardNews,
      @NonNull CardView cardViewImg, @NonNull ImageView imageView7,
      @NonNull RoundedImageView imgNewsThumb, @NonNull CustomTextView txtNewsDate,
      @NonNull CustomTextView txtNewsTitle) {
    this.rootView = rootView;
    this.cardNews = cardNews;
    this.cardViewImg = cardViewImg;
    this.imageView7 = imageView7;
    this.imgNewsThumb = imgNewsThumb;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsTitle = txtNewsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_news_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNewsItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast without lookup. A root of another type throws ClassCastException here, before any id
      // is checked, instead of the missing-view exception.
      CardView cardNews = (CardView) rootView;

      // cardViewImg is checked first, so if both it and imgNewsThumb are absent, the message names
      // cardViewImg.
      id = R.id.cardViewImg;
      CardView cardViewImg = rootView.findViewById(id);
      if (cardViewImg == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgNewsThumb;
      RoundedImageView imgNewsThumb = rootView.findViewById(id);
      if (imgNewsThumb == null) {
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

      return new RvNewsItemLayoutBinding((CardView) rootView, cardNews, cardViewImg, imageView7,
          imgNewsThumb, txtNewsDate, txtNewsTitle);
    }
    // Reached only after a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
