/*
 * Binds a dialog layout rooted in a ConstraintLayout and exposes an ImageView and a CustomTextView
 * looked up by id. inflate inflates the layout and hands its root to bind, which performs the
 * lookups and builds the instance through the private constructor.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class DialogEarnedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final CustomTextView txtEarned;

    private DialogEarnedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView22,
                                @NonNull CustomTextView txtEarned) {
        this.rootView = rootView;
        this.imageView22 = imageView22;
        this.txtEarned = txtEarned;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEarnedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEarnedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root, not the parent, is returned to bind. Attachment happens separately below, so
        // bind always receives the inflated layout itself.
        View root = inflater.inflate(R.layout.dialog_earned, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEarnedBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run in field order, imageView22 first. If it is absent, txtEarned is never
        // searched and the error names imageView22.
        missingId: {
            id = R.id.imageView22;
            ImageView imageView22 = rootView.findViewById(id);
            if (imageView22 == null) {
                break missingId;
            }

            id = R.id.txtEarned;
            CustomTextView txtEarned = rootView.findViewById(id);
            if (txtEarned == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast requires the root element to be a
            // ConstraintLayout.
            return new DialogEarnedBinding((ConstraintLayout) rootView, imageView22, txtEarned);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
