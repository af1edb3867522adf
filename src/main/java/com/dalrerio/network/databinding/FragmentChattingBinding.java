/*
 * Binds a fragment layout with a FrameLayout root that holds a RecyclerView and a LinearLayout
 * looked up by id. Either inflate overload inflates the layout and hands its root to bind, which
 * resolves both children or throws, then constructs the binding. getRoot returns the FrameLayout
 * for the caller to display.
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

public final class FragmentChattingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView chattingUserList;

    @NonNull
    public final LinearLayout llNoDataView;

    /**
     * Reached only from bind, so both child references are non-null.
     */
    private FragmentChattingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView chattingUserList,
                                    @NonNull LinearLayout llNoDataView) {
        this.rootView = rootView;
        this.chattingUserList = chattingUserList;
        this.llNoDataView = llNoDataView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChattingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type
        // while still returning the root to bind.
        View root = inflater.inflate(R.layout.fragment_chatting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChattingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run chattingUserList first, then llNoDataView. id tracks the current one, so a
        // break reports exactly the view that was absent.
        missingId: {
            id = R.id.chattingUserList;
            RecyclerView chattingUserList = rootView.findViewById(id);
            if (chattingUserList == null) {
                break missingId;
            }

            id = R.id.llNoDataView;
            LinearLayout llNoDataView = rootView.findViewById(id);
            if (llNoDataView == null) {
                break missingId;
            }

            return new FragmentChattingBinding((FrameLayout) rootView, chattingUserList, llNoDataView);
        }
        // getResourceName resolves the saved id to its package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
