/*
 * Binds the rv_search_item_layout resource to typed references for its follow button, profile
 * image, progress bar, two text views and a plain View. inflate creates the tree and delegates to
 * bind. bind resolves every child by ID before it builds the binding, so a caller never receives
 * an object with a missing view. The root is expected to be a ConstraintLayout and is kept
 * privately behind getRoot.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomButton;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvSearchItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton btnFollow;

    @NonNull
    public final CircleImageView imgUserProfile;

    @NonNull
    public final ProgressBar progressFollow;

    @NonNull
    public final CustomTextView txtEagle;

    @NonNull
    public final CustomTextView txtSearchTitle;

    /**
     * Typed only as View, so the layout may use any widget for this ID.
     */
    @NonNull
    public final View view;

    private RvSearchItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton btnFollow, @NonNull CircleImageView imgUserProfile,
            @NonNull ProgressBar progressFollow, @NonNull CustomTextView txtEagle,
            @NonNull CustomTextView txtSearchTitle, @NonNull View view) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.imgUserProfile = imgUserProfile;
        this.progressFollow = progressFollow;
        this.txtEagle = txtEagle;
        this.txtSearchTitle = txtSearchTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root keeps no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params matching the parent's type
        // without adding it. That lets the caller decide about attaching, which the next check
        // does.
        View root = inflater.inflate(R.layout.rv_search_item_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvSearchItemLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        // Each lookup overwrites id before searching, so at the break id names the first child in
        // this order that is absent. For example, a layout missing progressFollow and txtEagle
        // reports progressFollow.
        missingId: {
            id = R.id.btnFollow;
            CustomButton btnFollow = rootView.findViewById(id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.imgUserProfile;
            CircleImageView imgUserProfile = rootView.findViewById(id);
            if (imgUserProfile == null) {
                break missingId;
            }

            id = R.id.progressFollow;
            ProgressBar progressFollow = rootView.findViewById(id);
            if (progressFollow == null) {
                break missingId;
            }

            id = R.id.txtEagle;
            CustomTextView txtEagle = rootView.findViewById(id);
            if (txtEagle == null) {
                break missingId;
            }

            id = R.id.txtSearchTitle;
            CustomTextView txtSearchTitle = rootView.findViewById(id);
            if (txtSearchTitle == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The root cast happens only after all six children are found, so a root of the wrong
            // type throws ClassCastException here rather than a missing-view error.
            return new RvSearchItemLayoutBinding((ConstraintLayout) rootView, btnFollow,
                    imgUserProfile, progressFollow, txtEagle, txtSearchTitle, view);
        }
        // Resolves the numeric ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
