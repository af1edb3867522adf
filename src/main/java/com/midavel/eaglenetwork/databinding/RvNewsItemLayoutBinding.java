/*
 * Binds the rv_news_item_layout views. inflate builds the tree and hands its root to bind, which
 * takes the root itself as cardNews and finds four more children by id. It then calls a private
 * constructor that stores them all in final fields. The root must be a CardView, so getRoot and
 * cardNews return the same object. A missing child ends binding with a NullPointerException naming
 * the first absent id.
 */
package com.midavel.eaglenetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midavel.eaglenetwork.R;
import com.midavel.widgets.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RvNewsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView, because bind reuses the root rather than searching for it.
   */
  @NonNull
  public final CardView cardNews;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: parent lends layout params only, and attaching happens below, so bind gets
    // the card itself, not the parent.
    View root = inflater.inflate(R.layout.rv_news_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNewsItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before id is first set, which is allowed because only the null checks below break out
      // and each sets id first. A root of another type fails here with ClassCastException.
      CardView cardNews = (CardView) rootView;

      // A second CardView, found by its own id inside the root card.
      id = R.id.cardViewImg;
      CardView cardViewImg = rootView.findViewById(R.id.cardViewImg);
      if (cardViewImg == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgNewsThumb;
      RoundedImageView imgNewsThumb = rootView.findViewById(R.id.imgNewsThumb);
      if (imgNewsThumb == null) {
        break missingId;
      }

      id = R.id.txtNewsDate;
      CustomTextView txtNewsDate = rootView.findViewById(R.id.txtNewsDate);
      if (txtNewsDate == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      CustomTextView txtNewsTitle = rootView.findViewById(R.id.txtNewsTitle);
      if (txtNewsTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardNews.
      return new RvNewsItemLayoutBinding((CardView) rootView, cardNews, cardViewImg, imageView7,
          imgNewsThumb, txtNewsDate, txtNewsTitle);
    }
    // Example: if imgNewsThumb is absent, cardViewImg and imageView7 were already found, id holds
    // the imgNewsThumb constant, and the message ends with <package>:id/imgNewsThumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
