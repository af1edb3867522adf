/*
 * Binds the rv_team_item_view resource, whose root is a LinearLayout, to typed references for a
 * rounded image and two text views. inflate delegates to bind, which requires every child to be
 * present before the private constructor runs.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RvTeamItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView imgTeamProfile;

    @NonNull
    public final CustomTextView isActive;

    @NonNull
    public final CustomTextView txtProfileName;

    private RvTeamItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView imgTeamProfile, @NonNull CustomTextView isActive,
            @NonNull CustomTextView txtProfileName) {
        this.rootView = rootView;
        this.imgTeamProfile = imgTeamProfile;
        this.isActive = isActive;
        this.txtProfileName = txtProfileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvTeamItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvTeamItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater so that it returns the layout root. Attaching,
        // when requested, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_team_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvTeamItemViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        // Children are checked in a fixed order and the first absent one ends the block. If
        // isActive and txtProfileName are both missing, only isActive is named.
        missingId: {
            id = R.id.imgTeamProfile;
            RoundedImageView imgTeamProfile = rootView.findViewById(id);
            if (imgTeamProfile == null) {
                break missingId;
            }

            id = R.id.isActive;
            CustomTextView isActive = rootView.findViewById(id);
            if (isActive == null) {
                break missingId;
            }

            id = R.id.txtProfileName;
            CustomTextView txtProfileName = rootView.findViewById(id);
            if (txtProfileName == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // the lookups succeed.
            return new RvTeamItemViewBinding((LinearLayout) rootView, imgTeamProfile, isActive,
                    txtProfileName);
        }
        // The ID left in id is the missing child's, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
