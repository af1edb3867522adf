/*
 * Binds the rv_team_user_item_layout resource, whose root is a ShadowView, to typed references for
 * a card, two images and four text views. inflate builds the tree and passes it to bind. bind
 * looks up each child by ID, casts the root once for shadowView, and constructs the binding only
 * when every lookup succeeds. shadowView and rootView end up as the same object, so either can be
 * used to reach the root.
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
import com.loopeer.shadow.ShadowView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RvTeamUserItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ShadowView rootView;

    @NonNull
    public final CardView cardViewImg;

    @NonNull
    public final ImageView imgPing;

    @NonNull
    public final RoundedImageView imgUserThumb;

    /**
     * The same instance as rootView: bind fills it by casting the root, not by searching for a
     * child.
     */
    @NonNull
    public final ShadowView shadowView;

    @NonNull
    public final CustomTextView txtActiveStatus;

    @NonNull
    public final CustomTextView txtName;

    @NonNull
    public final CustomTextView txtReferredYou;

    @NonNull
    public final CustomTextView txtUsername;

    private RvTeamUserItemLayoutBinding(@NonNull ShadowView rootView,
            @NonNull CardView cardViewImg, @NonNull ImageView imgPing,
            @NonNull RoundedImageView imgUserThumb, @NonNull ShadowView shadowView,
            @NonNull CustomTextView txtActiveStatus, @NonNull CustomTextView txtName,
            @NonNull CustomTextView txtReferredYou, @NonNull CustomTextView txtUsername) {
        this.rootView = rootView;
        this.cardViewImg = cardViewImg;
        this.imgPing = imgPing;
        this.imgUserThumb = imgUserThumb;
        this.shadowView = shadowView;
        this.txtActiveStatus = txtActiveStatus;
        this.txtName = txtName;
        this.txtReferredYou = txtReferredYou;
        this.txtUsername = txtUsername;
    }

    @Override
    @NonNull
    public ShadowView getRoot() {
        return rootView;
    }

    @NonNull
    public static RvTeamUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvTeamUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attach, so it returns the layout root itself. Any
        // requested attach happens in the next step.
        View root = inflater.inflate(R.layout.rv_team_user_item_layout, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers must pass both or
        // neither.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvTeamUserItemLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        // Lookups stop at the first absent child, and only that ID is reported. For example, if
        // imgPing and txtName are both missing, the message names imgPing.
        missingId: {
            id = R.id.cardViewImg;
            CardView cardViewImg = rootView.findViewById(id);
            if (cardViewImg == null) {
                break missingId;
            }

            id = R.id.imgPing;
            ImageView imgPing = rootView.findViewById(id);
            if (imgPing == null) {
                break missingId;
            }

            id = R.id.imgUserThumb;
            RoundedImageView imgUserThumb = rootView.findViewById(id);
            if (imgUserThumb == null) {
                break missingId;
            }

            // Sits between lookups without touching id, so it does not change which ID a later
            // miss reports. A root that is not a ShadowView throws ClassCastException here, before
            // txtActiveStatus and the children after it are checked.
            ShadowView shadowView = (ShadowView) rootView;

            id = R.id.txtActiveStatus;
            CustomTextView txtActiveStatus = rootView.findViewById(id);
            if (txtActiveStatus == null) {
                break missingId;
            }

            id = R.id.txtName;
            CustomTextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtReferredYou;
            CustomTextView txtReferredYou = rootView.findViewById(id);
            if (txtReferredYou == null) {
                break missingId;
            }

            id = R.id.txtUsername;
            CustomTextView txtUsername = rootView.findViewById(id);
            if (txtUsername == null) {
                break missingId;
            }

            // Casts the root again for the private rootView field, which is the same object
            // already held as shadowView.
            return new RvTeamUserItemLayoutBinding((ShadowView) rootView, cardViewImg, imgPing,
                    imgUserThumb, shadowView, txtActiveStatus, txtName, txtReferredYou,
                    txtUsername);
        }
        // id holds the last ID set before the break, which is the missing child's, and
        // getResourceName turns it into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
