/*
 * Binds the rv_team_list_item resource to typed references: a circular profile image, four text
 * views and a plain View, under a ConstraintLayout root. The inflate overloads create the tree and
 * pass its root to bind. bind looks up each child by ID and builds the binding only if all six are
 * present. Because the fields are final and set only in the private constructor, callers get every
 * reference at once or none at all.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvTeamListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the view whose ID is customTextView5; bind requires it like every other child.
     */
    @NonNull
    public final CustomTextView customTextView5;

    @NonNull
    public final CircleImageView imgTeamProfile;

    @NonNull
    public final CustomTextView txtTeamProfileBalance;

    @NonNull
    public final CustomTextView txtTeamProfileName;

    @NonNull
    public final CustomTextView txtTeamProfileUsername;

    /**
     * Typed as a plain View, so whatever widget carries this ID in the layout is accepted.
     */
    @NonNull
    public final View view5;

    private RvTeamListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView customTextView5, @NonNull CircleImageView imgTeamProfile,
            @NonNull CustomTextView txtTeamProfileBalance,
            @NonNull CustomTextView txtTeamProfileName,
            @NonNull CustomTextView txtTeamProfileUsername, @NonNull View view5) {
        this.rootView = rootView;
        this.customTextView5 = customTextView5;
        this.imgTeamProfile = imgTeamProfile;
        this.txtTeamProfileBalance = txtTeamProfileBalance;
        this.txtTeamProfileName = txtTeamProfileName;
        this.txtTeamProfileUsername = txtTeamProfileUsername;
        this.view5 = view5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvTeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent and no attach, so the root's layout params
        // are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater hands back the layout root, not the parent.
        // The parent, when present, only provides layout params at this point.
        View root = inflater.inflate(R.layout.rv_team_list_item, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since the root is added to
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvTeamListItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        // Each step stores the ID before its lookup, so a break leaves id at the first child that
        // was not found. For example, with txtTeamProfileName and view5 both absent, the error
        // names txtTeamProfileName and view5 is never looked up.
        missingId: {
            id = R.id.customTextView5;
            CustomTextView customTextView5 = rootView.findViewById(id);
            if (customTextView5 == null) {
                break missingId;
            }

            id = R.id.imgTeamProfile;
            CircleImageView imgTeamProfile = rootView.findViewById(id);
            if (imgTeamProfile == null) {
                break missingId;
            }

            id = R.id.txtTeamProfileBalance;
            CustomTextView txtTeamProfileBalance = rootView.findViewById(id);
            if (txtTeamProfileBalance == null) {
                break missingId;
            }

            id = R.id.txtTeamProfileName;
            CustomTextView txtTeamProfileName = rootView.findViewById(id);
            if (txtTeamProfileName == null) {
                break missingId;
            }

            id = R.id.txtTeamProfileUsername;
            CustomTextView txtTeamProfileUsername = rootView.findViewById(id);
            if (txtTeamProfileUsername == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = rootView.findViewById(id);
            if (view5 == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass; a non-ConstraintLayout root throws
            // ClassCastException here.
            return new RvTeamListItemBinding((ConstraintLayout) rootView, customTextView5,
                    imgTeamProfile, txtTeamProfileBalance, txtTeamProfileName,
                    txtTeamProfileUsername, view5);
        }
        // Turns the failing numeric ID into its resource name, which is appended to the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
