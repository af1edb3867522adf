/*
 * Binds simple_spinner_dropdown_item, whose root view is itself the only view, a CustomTextView.
 * bind needs no id lookups and just wraps that root.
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

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    private SimpleSpinnerDropdownItemBinding(@NonNull CustomTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters only. When attachToParent is true it must be non-null, or
     * addView throws.
     */
    @NonNull
    public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // There is no lookup that would fail first, and casting null succeeds. Without this check,
        // a null root would be stored in the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CustomTextView throws ClassCastException here.
        return new SimpleSpinnerDropdownItemBinding((CustomTextView) rootView);
    }
}
