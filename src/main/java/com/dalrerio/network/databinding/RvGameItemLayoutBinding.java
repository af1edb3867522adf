/*
 * Binds the game card layout. inflate builds the tree from R.layout.rv_game_item_layout, and bind
 * collects the thumbnail and two text views into final fields. The root is itself the card, so
 * rootView and cardGame refer to the same CardView.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RvGameItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final CardView cardGame;

  @NonNull
  public final RoundedImageView imgGameThumb;

  @NonNull
  public final CustomTextView txtGameDetail;

  @NonNull
  public final CustomTextView txtGameTitle;

  private RvGameItemLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardGame,
      @NonNull RoundedImageView imgGameThumb, @NonNull CustomTextView txtGameDetail,
      @NonNull CustomTextView txtGameTitle) {
    this.rootView = rootView;
    this.cardGame = cardGame;
    this.imgGameThumb = imgGameThumb;
    this.txtGameDetail = txtGameDetail;
    this.txtGameTitle = txtGameTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches when asked, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_game_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvGameItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The card is not found by findViewById; the root is cast directly. A root that is not a
      // CardView fails with ClassCastException before any id check, so it is never reported as a
      // missing id.
      CardView cardGame = (CardView) rootView;

      id = R.id.imgGameThumb;
      RoundedImageView imgGameThumb = rootView.findViewById(id);
      if (imgGameThumb == null) {
        break missingId;
      }

      id = R.id.txtGameDetail;
      CustomTextView txtGameDetail = rootView.findViewById(id);
      if (txtGameDetail == null) {
        break missingId;
      }

      id = R.id.txtGameTitle;
      CustomTextView txtGameTitle = rootView.findViewById(id);
      if (txtGameTitle == null) {
        break missingId;
      }

      return new RvGameItemLayoutBinding((CardView) rootView, cardGame, imgGameThumb, txtGameDetail,
          txtGameTitle);
    }
    // id holds the last id assigned before the break. For example, it is R.id.txtGameDetail when
    // only the thumbnail was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
