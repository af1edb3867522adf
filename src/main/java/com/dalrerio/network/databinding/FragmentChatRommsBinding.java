/*
 * Binds a fragment layout with a FrameLayout root that holds a RecyclerView and a LinearLayout,
 * both found by id. inflate passes the inflated root to bind, which resolves the two children or
 * throws NullPointerException naming the missing one, then builds the instance. getRoot returns
 * the FrameLayout.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

public final class FragmentChatRommsBinding implements ViewBinding {
    /**
     * Declared as FrameLayout, so the layout's top element must be that class for bind's cast to
     * succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView chattingRoomList;

    @NonNull
    public final LinearLayout llNoRoomDataView;

    private FragmentChatRommsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView chattingRoomList,
                                     @NonNull LinearLayout llNoRoomDataView) {
        this.rootView = rootView;
        this.chattingRoomList = chattingRoomList;
        this.llNoRoomDataView = llNoRoomDataView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatRommsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatRommsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, which bind needs, is returned
        // instead of parent.
        View root = inflater.inflate(R.layout.fragment_chat_romms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatRommsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If chattingRoomList is missing, llNoRoomDataView is never searched and id still names
        // chattingRoomList in the error.
        missingId: {
            id = R.id.chattingRoomList;
            RecyclerView chattingRoomList = rootView.findViewById(id);
            if (chattingRoomList == null) {
                break missingId;
            }

            id = R.id.llNoRoomDataView;
            LinearLayout llNoRoomDataView = rootView.findViewById(id);
            if (llNoRoomDataView == null) {
                break missingId;
            }

            // Both views were found; the FrameLayout cast throws ClassCastException for any other
            // root type.
            return new FragmentChatRommsBinding((FrameLayout) rootView, chattingRoomList, llNoRoomDataView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
