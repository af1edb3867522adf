/*
 * Binds the rv_users_chat_item_layout row. inflate creates the tree and passes it to bind, which
 * finds five child views by id and throws on the first one that is missing. The root is a
 * RelativeLayout and is also exposed as the public field viewUserChatItem, so two names point at
 * one view. Once built, the binding never changes, as every field is final.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RvUsersChatItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView imgUserProfileChat;

    @NonNull
    public final CustomTextView txtChatMsgCount;

    @NonNull
    public final CustomTextView txtChatMsgTime;

    @NonNull
    public final CustomTextView txtUserChatText;

    @NonNull
    public final CustomTextView txtUserNameChat;

    /**
     * Same object as the root returned by getRoot. It comes from a cast in bind, not from a
     * lookup, so it can never be the view reported as missing.
     */
    @NonNull
    public final RelativeLayout viewUserChatItem;

    /**
     * Private, so every instance comes from bind with all five looked-up views checked for null.
     */
    private RvUsersChatItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView imgUserProfileChat, @NonNull CustomTextView txtChatMsgCount,
            @NonNull CustomTextView txtChatMsgTime, @NonNull CustomTextView txtUserChatText,
            @NonNull CustomTextView txtUserNameChat, @NonNull RelativeLayout viewUserChatItem) {
        this.rootView = rootView;
        this.imgUserProfileChat = imgUserProfileChat;
        this.txtChatMsgCount = txtChatMsgCount;
        this.txtChatMsgTime = txtChatMsgTime;
        this.txtUserChatText = txtUserChatText;
        this.txtUserNameChat = txtUserNameChat;
        this.viewUserChatItem = viewUserChatItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvUsersChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches by hand, because attaching during inflation would
     * return the parent rather than the row. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static RvUsersChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_users_chat_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout; any other type throws ClassCastException, but only after
     * all the lookups have passed.
     */
    @NonNull
    public static RvUsersChatItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The first missing id ends the block, so if txtChatMsgTime and txtUserNameChat are both
        // absent, only txtChatMsgTime is named in the error.
        missingId: {
            id = R.id.imgUserProfileChat;
            CircleImageView imgUserProfileChat = rootView.findViewById(id);
            if (imgUserProfileChat == null) {
                break missingId;
            }

            id = R.id.txtChatMsgCount;
            CustomTextView txtChatMsgCount = rootView.findViewById(id);
            if (txtChatMsgCount == null) {
                break missingId;
            }

            id = R.id.txtChatMsgTime;
            CustomTextView txtChatMsgTime = rootView.findViewById(id);
            if (txtChatMsgTime == null) {
                break missingId;
            }

            id = R.id.txtUserChatText;
            CustomTextView txtUserChatText = rootView.findViewById(id);
            if (txtUserChatText == null) {
                break missingId;
            }

            id = R.id.txtUserNameChat;
            CustomTextView txtUserNameChat = rootView.findViewById(id);
            if (txtUserNameChat == null) {
                break missingId;
            }

            // The root doubles as the item view, so no id is looked up and nothing can be missing
            // at this step.
            RelativeLayout viewUserChatItem = (RelativeLayout) rootView;

            return new RvUsersChatItemLayoutBinding((RelativeLayout) rootView,
                    imgUserProfileChat, txtChatMsgCount, txtChatMsgTime, txtUserChatText,
                    txtUserNameChat, viewUserChatItem);
        }
        // id still holds the failed lookup's value here, because each break directly follows its
        // own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
