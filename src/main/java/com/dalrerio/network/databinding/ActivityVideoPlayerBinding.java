/*
 * Wraps the activity_video_player layout, binding three child views under a FrameLayout root: a
 * YouTubePlayerView, an ImageView and a ProgressBar. inflate builds the tree and passes it to
 * bind, which throws a NullPointerException naming the first of the three IDs it cannot find. A
 * returned binding has every field non-null, and getRoot returns the FrameLayout bind was given.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its name, this field is typed as YouTubePlayerView, and bind casts the lookup to that
   * class.
   */
  @NonNull
  public final YouTubePlayerView andExoPlayerView;

  @NonNull
  public final ImageView clickCloseFullScreen;

  @NonNull
  public final ProgressBar loaderVideo;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView andExoPlayerView, @NonNull ImageView clickCloseFullScreen,
      @NonNull ProgressBar loaderVideo) {
    this.rootView = rootView;
    this.andExoPlayerView = andExoPlayerView;
    this.clickCloseFullScreen = clickCloseFullScreen;
    this.loaderVideo = loaderVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflated with false; attaching is done explicitly, and a null parent with
    // attachToRoot true throws at addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed, which the message after the block
    // names.
    missingId: {
      id = R.id.andExoPlayerView;
      YouTubePlayerView andExoPlayerView = rootView.findViewById(id);
      if (andExoPlayerView == null) {
        break missingId;
      }

      id = R.id.clickCloseFullScreen;
      ImageView clickCloseFullScreen = rootView.findViewById(id);
      if (clickCloseFullScreen == null) {
        break missingId;
      }

      id = R.id.loaderVideo;
      ProgressBar loaderVideo = rootView.findViewById(id);
      if (loaderVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, andExoPlayerView,
          clickCloseFullScreen, loaderVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
