/*
 * Binds sender_view_layout, a RelativeLayout whose eight required children are three FrameLayouts,
 * three CustomTextViews, an ImageView and a CircleImageView. inflate builds the tree and delegates
 * to bind. bind looks up the eight children by id in a fixed order and throws on the first one
 * that is absent. Otherwise it builds the binding around the root, and since all fields are final
 * the binding keeps those views for its life.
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

public final class SenderViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgRead;

    /**
     * Typed as a FrameLayout, so only container methods are available on it without a cast.
     */
    @NonNull
    public final FrameLayout imgReceiver;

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

    /**
     * Private, so an instance exists only after bind has found all eight children.
     */
    private SenderViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRead,
            @NonNull FrameLayout imgReceiver, @NonNull CircleImageView profileImg,
            @NonNull FrameLayout receiverTime, @NonNull FrameLayout senderTime,
            @NonNull CustomTextView txtMessages, @NonNull CustomTextView txtTimeReceiver,
            @NonNull CustomTextView txtTimeSender) {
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
    public static SenderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout parameters but does not attach. Attaching there would
     * make it return the parent instead of the new tree. When attachToParent is true, parent must
     * not be null, or addView throws.
     */
    @NonNull
    public static SenderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sender_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a RelativeLayout, or the constructor call throws
     * ClassCastException. Children may sit at any depth, because findViewById searches the whole
     * subtree.
     */
    @NonNull
    public static SenderViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The first failed lookup breaks out with id set to it. For example, if receiverTime and
        // txtMessages are both absent, the block breaks at receiverTime and only that name reaches
        // the message. Reordering these steps changes which id gets reported.
        missingId: {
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

            // The root is cast only here, after all eight lookups.
            return new SenderViewLayoutBinding((RelativeLayout) rootView, imgRead, imgReceiver,
                    profileImg, receiverTime, senderTime, txtMessages, txtTimeReceiver,
                    txtTimeSender);
        }
        // The message is the fixed prefix followed by the full resource name of the missing id,
        // which getResourceName resolves from the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
