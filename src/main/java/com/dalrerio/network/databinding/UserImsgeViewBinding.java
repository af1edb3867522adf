/*
 * Binds user_imsge_view, a FrameLayout wrapping one required CircleImageView. inflate builds the
 * tree and hands it to bind, which looks up that single child. If the child is absent, bind throws
 * an exception that names its id.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserImsgeViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id under the root; bind rejects a null lookup, so this is never null.
     */
    @NonNull
    public final CircleImageView imgUserProfile;

    private UserImsgeViewBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageView imgUserProfile) {
        this.rootView = rootView;
        this.imgUserProfile = imgUserProfile;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserImsgeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout parameters during inflation. Attaching happens afterward with
     * addView, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static UserImsgeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_imsge_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout; any other type throws ClassCastException once the lookup has
     * passed.
     */
    @NonNull
    public static UserImsgeViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // With one lookup, the error path can only ever report imgUserProfile.
        missingId: {
            id = R.id.imgUserProfile;
            CircleImageView imgUserProfile = rootView.findViewById(id);
            if (imgUserProfile == null) {
                break missingId;
            }

            // Reached only when imgUserProfile was found; the root is cast here.
            return new UserImsgeViewBinding((FrameLayout) rootView, imgUserProfile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
