/*
 * Holds typed references to the fragment_custom_ad views: a ProgressBar, two ImageViews, an
 * ExoPlayer PlayerView and a VideoView, under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which resolves each child by id and builds the binding only when all of them
 * are present. The root is stored twice: as rootView for getRoot and as the public constraintRoot
 * field.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentCustomAdBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ProgressBar adsProgress;

@NonNull
public final ConstraintLayout constraintRoot;

@NonNull
public final ImageView imgAdPreview;

@NonNull
public final ImageView imgClose;

@NonNull
public final PlayerView playerView;

@NonNull
public final VideoView videoAdPreview;

private FragmentCustomAdBinding(@NonNull ConstraintLayout rootView,
    @NonNull ProgressBar adsProgress, @NonNull ConstraintLayout constraintRoot,
    @NonNull ImageView imgAdPreview, @NonNull ImageView imgClose, @NonNull PlayerView playerView,
    @NonNull VideoView videoAdPreview) {
  this.rootView = rootView;
  this.adsProgress = adsProgress;
  this.constraintRoot = constraintRoot;
  this.imgAdPreview = imgAdPreview;
  this.imgClose = imgClose;
  this.playerView = playerView;
  this.videoAdPreview = videoAdPreview;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentCustomAdBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentCustomAdBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent only supplies LayoutParams, and attaching is done by hand, which needs a non-null
  // parent whenever attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_custom_ad, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentCustomAdBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id set.
  int id;
  missingId: {
    id = R.id.adsProgress;
    ProgressBar adsProgress = rootView.findViewById(id);
    if (adsProgress == null) {
      break missingId;
    }

    // constraintRoot is the root itself rather than a child lookup, so it gets no null check. The
    // cast happens here, so a root that is not a ConstraintLayout throws ClassCastException after
    // adsProgress is found but before the remaining lookups run.
    ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

    id = R.id.imgAdPreview;
    ImageView imgAdPreview = rootView.findViewById(id);
    if (imgAdPreview == null) {
      break missingId;
    }

    id = R.id.imgClose;
    ImageView imgClose = rootView.findViewById(id);
    if (imgClose == null) {
      break missingId;
    }

    id = R.id.playerView;
    PlayerView playerView = rootView.findViewById(id);
    if (playerView == null) {
      break missingId;
    }

    id = R.id.videoAdPreview;
    VideoView videoAdPreview = rootView.findViewById(id);
    if (videoAdPreview == null) {
      break missingId;
    }

    return new FragmentCustomAdBinding((ConstraintLayout) rootView, adsProgress, constraintRoot,
        imgAdPreview, imgClose, playerView, videoAdPreview);
  }
  // Reached only by a break, and id still holds the first missing id in lookup order. For example,
  // if imgAdPreview was found but imgClose was not, the message names R.id.imgClose.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
