/*
 * Wraps the item_leader_board layout. inflate builds the tree and bind resolves five child views
 * by id under a CardView root: an ImageView, a CircleImageView and three CustomTextViews. It
 * stores them in final fields. The first absent id ends binding with a NullPointerException naming
 * it, so no partial binding is returned.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ItemLeaderBoardBinding implements ViewBinding {
  /**
   * Typed as CardView, which is what getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgWinner;

  @NonNull
  public final CustomTextView leaderEagle;

  @NonNull
  public final CircleImageView leaderImage;

  @NonNull
  public final CustomTextView leaderName;

  @NonNull
  public final CustomTextView leaderNo;

  private ItemLeaderBoardBinding(@NonNull CardView rootView, @NonNull ImageView imgWinner,
      @NonNull CustomTextView leaderEagle, @NonNull CircleImageView leaderImage,
      @NonNull CustomTextView leaderName, @NonNull CustomTextView leaderNo) {
    this.rootView = rootView;
    this.imgWinner = imgWinner;
    this.leaderEagle = leaderEagle;
    this.leaderImage = leaderImage;
    this.leaderName = leaderName;
    this.leaderNo = leaderNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderBoardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // imgWinner is checked first, so its id is the one named when it is missing along with later
      // views.
      id = R.id.imgWinner;
      ImageView imgWinner = rootView.findViewById(id);
      if (imgWinner == null) {
        break missingId;
      }

      id = R.id.leaderEagle;
      CustomTextView leaderEagle = rootView.findViewById(id);
      if (leaderEagle == null) {
        break missingId;
      }

      id = R.id.leaderImage;
      CircleImageView leaderImage = rootView.findViewById(id);
      if (leaderImage == null) {
        break missingId;
      }

      id = R.id.leaderName;
      CustomTextView leaderName = rootView.findViewById(id);
      if (leaderName == null) {
        break missingId;
      }

      id = R.id.leaderNo;
      CustomTextView leaderNo = rootView.findViewById(id);
      if (leaderNo == null) {
        break missingId;
      }

      // The cast requires a CardView root, or ClassCastException is thrown.
      return new ItemLeaderBoardBinding((CardView) rootView, imgWinner, leaderEagle, leaderImage,
          leaderName, leaderNo);
    }
    // Reached only via break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
