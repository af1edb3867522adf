/*
 * Binds a layout with no id-bearing children, so the binding only holds and returns its
 * ConstraintLayout root. inflate inflates the layout and passes its root to bind, which wraps it.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

import java.util.Objects;

public final class DialogLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DialogLoaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoaderBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation; a null view throws
        // NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");

        // The cast throws ClassCastException if the view is not a ConstraintLayout.
        return new DialogLoaderBinding((ConstraintLayout) rootView);
    }
}
