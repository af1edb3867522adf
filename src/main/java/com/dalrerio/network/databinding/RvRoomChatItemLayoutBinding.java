/*
 * Binds the rv_room_chat_item_layout resource to typed view references. Either inflate method
 * builds the view tree and passes it to bind, which looks up each required child by ID and hands
 * them to the private constructor. Every public field is final and set once, so a binding holds
 * only views that were found when bind ran. The root must be a RelativeLayout, and viewRoomItem is
 * that same root object rather than a separate child.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvRoomChatItemLayoutBinding implements ViewBinding {
    /**
     * Holds the inflated or supplied root; it is private and exposed only through getRoot, which
     * returns it as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView imgRoomChat;

    @NonNull
    public final LinearLayout linearChatTitle;

    @NonNull
    public final LinearLayout llRoomUsers;

    @NonNull
    public final FrameLayout llUsersImage;

    @NonNull
    public final CustomTextView remainUser;

    @NonNull
    public final CustomTextView txtLimitCount;

    @NonNull
    public final CustomTextView txtRoomChatText;

    @NonNull
    public final CustomTextView txtRoomChatTitle;

    /**
     * Refers to the same object as rootView: bind obtains it by casting the root, not through an
     * ID lookup.
     */
    @NonNull
    public final RelativeLayout viewRoomItem;

    private RvRoomChatItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView imgRoomChat, @NonNull LinearLayout linearChatTitle,
            @NonNull LinearLayout llRoomUsers, @NonNull FrameLayout llUsersImage,
            @NonNull CustomTextView remainUser, @NonNull CustomTextView txtLimitCount,
            @NonNull CustomTextView txtRoomChatText, @NonNull CustomTextView txtRoomChatTitle,
            @NonNull RelativeLayout viewRoomItem) {
        this.rootView = rootView;
        this.imgRoomChat = imgRoomChat;
        this.linearChatTitle = linearChatTitle;
        this.llRoomUsers = llRoomUsers;
        this.llUsersImage = llUsersImage;
        this.remainUser = remainUser;
        this.txtLimitCount = txtLimitCount;
        this.txtRoomChatText = txtRoomChatText;
        this.txtRoomChatTitle = txtRoomChatTitle;
        this.viewRoomItem = viewRoomItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvRoomChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attach, so the root's layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvRoomChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, so the inflater returns the layout root itself rather
        // than the parent. When a parent is given it still supplies the layout params; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.rv_room_chat_item_layout, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvRoomChatItemLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so only one ID is ever
        // reported. For example, if both remainUser and txtLimitCount are absent, the message
        // names remainUser.
        missingId: {
            id = R.id.imgRoomChat;
            CircleImageView imgRoomChat = rootView.findViewById(id);
            if (imgRoomChat == null) {
                break missingId;
            }

            id = R.id.linearChatTitle;
            LinearLayout linearChatTitle = rootView.findViewById(id);
            if (linearChatTitle == null) {
                break missingId;
            }

            id = R.id.llRoomUsers;
            LinearLayout llRoomUsers = rootView.findViewById(id);
            if (llRoomUsers == null) {
                break missingId;
            }

            id = R.id.llUsersImage;
            FrameLayout llUsersImage = rootView.findViewById(id);
            if (llUsersImage == null) {
                break missingId;
            }

            id = R.id.remainUser;
            CustomTextView remainUser = rootView.findViewById(id);
            if (remainUser == null) {
                break missingId;
            }

            id = R.id.txtLimitCount;
            CustomTextView txtLimitCount = rootView.findViewById(id);
            if (txtLimitCount == null) {
                break missingId;
            }

            id = R.id.txtRoomChatText;
            CustomTextView txtRoomChatText = rootView.findViewById(id);
            if (txtRoomChatText == null) {
                break missingId;
            }

            id = R.id.txtRoomChatTitle;
            CustomTextView txtRoomChatTitle = rootView.findViewById(id);
            if (txtRoomChatTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException instead of
            // the missing-view message.
            RelativeLayout viewRoomItem = (RelativeLayout) rootView;

            return new RvRoomChatItemLayoutBinding((RelativeLayout) rootView, imgRoomChat,
                    linearChatTitle, llRoomUsers, llUsersImage, remainUser, txtLimitCount,
                    txtRoomChatText, txtRoomChatTitle, viewRoomItem);
        }
        // id still holds the last ID assigned before the break, which is the one that was not
        // found. getResourceName turns it into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
