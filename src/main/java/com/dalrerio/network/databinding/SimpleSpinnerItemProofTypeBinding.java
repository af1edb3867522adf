/*
 * Binds simple_spinner_item_proof_type, a layout made of a single CustomTextView root. bind only
 * checks for null, casts the root and wraps it.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class SimpleSpinnerItemProofTypeBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    private SimpleSpinnerItemProofTypeBinding(@NonNull CustomTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSpinnerItemProofTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the result is the new view, not the parent. It then adds the
     * view by hand, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static SimpleSpinnerItemProofTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_spinner_item_proof_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSpinnerItemProofTypeBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check is what stops a binding from holding
        // a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a CustomTextView.
        return new SimpleSpinnerItemProofTypeBinding((CustomTextView) rootView);
    }
}
