/*
 * Binds a layout whose ConstraintLayout root holds one LinearLayout looked up by id. inflate
 * inflates the layout and passes its root to bind, which resolves that one view and constructs the
 * binding.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

public final class DialogPlaymentProcessLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout progressPostPurchasePlan;

    private DialogPlaymentProcessLoaderBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull LinearLayout progressPostPurchasePlan) {
        this.rootView = rootView;
        this.progressPostPurchasePlan = progressPostPurchasePlan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlaymentProcessLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlaymentProcessLoaderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not parent, is what bind receives. Attachment, if requested, is done
        // by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_playment_process_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlaymentProcessLoaderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // With a single lookup, the labeled block either returns the binding or breaks with id set
        // to progressPostPurchasePlan, the only view the error can name.
        missingId: {
            id = R.id.progressPostPurchasePlan;
            LinearLayout progressPostPurchasePlan = rootView.findViewById(id);
            if (progressPostPurchasePlan == null) {
                break missingId;
            }

            // The cast assumes the root element is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new DialogPlaymentProcessLoaderBinding((ConstraintLayout) rootView, progressPostPurchasePlan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as NullPointerException rather than a null return, which keeps
        // the @NonNull return type true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
