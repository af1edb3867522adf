/*
 * Wraps the google_sender_view_layout layout. inflate creates the tree and bind resolves eight
 * child views by id under a RelativeLayout root: an ImageView, three FrameLayouts, a
 * CircleImageView and three CustomTextViews. It keeps them in final fields so callers can use them
 * directly. A single missing id stops binding with a NullPointerException naming the first one not
 * found, and the root must be a RelativeLayout for the final cast to succeed.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind can construct this class, so every field is a view confirmed to exist under the root.
 */
public final class GoogleSenderViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and otherwise not reachable from outside.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRead;

  /**
   * imgReceiver is bound as a FrameLayout, so callers get container methods on it, not ImageView
   * ones.
   */
  @NonNull
  public final FrameLayout imgReceiver;

  /**
   * CircleImageView comes from the de.hdodenhof library, and the view with this id must be that
   * type for the assignment in bind to work.
   */
  @NonNull
  public final CircleImageView profileImg;

  @NonNull
  public final FrameLayout receiverTime;

  @NonNull
  public final FrameLayout senderTime;

  @NonNull
  public final CustomTextView txtMessages;

  @NonNull
  public final CustomTextView txtTimeReceiver;

  @NonNull
  public final CustomTextView txtTimeSender;

  private GoogleSenderViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgRead, @NonNull FrameLayout imgReceiver,
      @NonNull CircleImageView profileImg, @NonNull FrameLayout receiverTime,
      @NonNull FrameLayout senderTime, @NonNull CustomTextView txtMessages,
      @NonNull CustomTextView txtTimeReceiver, @NonNull CustomTextView txtTimeSender) {
    this.rootView = rootView;
    this.imgRead = imgRead;
    this.imgReceiver = imgReceiver;
    this.profileImg = profileImg;
    this.receiverTime = receiverTime;
    this.senderTime = senderTime;
    this.txtMessages = txtMessages;
    this.txtTimeReceiver = txtTimeReceiver;
    this.txtTimeSender = txtTimeSender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleSenderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleSenderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation instead of by the inflater. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.google_sender_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleSenderViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // imgRead is checked first, so it is the id reported if it is missing, whatever else is
      // absent.
      id = R.id.imgRead;
      ImageView imgRead = rootView.findViewById(id);
      if (imgRead == null) {
        break missingId;
      }

      id = R.id.imgReceiver;
      FrameLayout imgReceiver = rootView.findViewById(id);
      if (imgReceiver == null) {
        break missingId;
      }

      id = R.id.profileImg;
      // A view found under this id that is not a CircleImageView fails with ClassCastException at
      // this assignment, not with the missing-view exception.
      CircleImageView profileImg = rootView.findViewById(id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.receiverTime;
      FrameLayout receiverTime = rootView.findViewById(id);
      if (receiverTime == null) {
        break missingId;
      }

      id = R.id.senderTime;
      FrameLayout senderTime = rootView.findViewById(id);
      if (senderTime == null) {
        break missingId;
      }

      id = R.id.txtMessages;
      CustomTextView txtMessages = rootView.findViewById(id);
      if (txtMessages == null) {
        break missingId;
      }

      id = R.id.txtTimeReceiver;
      CustomTextView txtTimeReceiver = rootView.findViewById(id);
      if (txtTimeReceiver == null) {
        break missingId;
      }

      id = R.id.txtTimeSender;
      CustomTextView txtTimeSender = rootView.findViewById(id);
      if (txtTimeSender == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, and ClassCastException follows if the layout root
      // is a different type.
      return new GoogleSenderViewLayoutBinding((RelativeLayout) rootView, imgRead, imgReceiver,
          profileImg, receiverTime, senderTime, txtMessages, txtTimeReceiver, txtTimeSender);
    }
    // id holds the first failed lookup, and getResourceName turns it into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
