/*
 * Binds view_custom_button, whose root is a CustomButton that is also exposed as startMining. bind
 * has no id lookups; it only checks for null, casts the root and wraps it.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomButton;
import com.dalrerio.network.R;

public final class ViewCustomButtonBinding implements ViewBinding {
    @NonNull
    private final CustomButton rootView;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final CustomButton startMining;

    private ViewCustomButtonBinding(@NonNull CustomButton rootView,
            @NonNull CustomButton startMining) {
        this.rootView = rootView;
        this.startMining = startMining;
    }

    @Override
    @NonNull
    public CustomButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater does not attach, so it returns the button itself. Adding the button to the
     * parent afterward needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_custom_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomButtonBinding bind(@NonNull View rootView) {
        // No lookup runs that could fail on null, and casting null succeeds. This check keeps a
        // null root out of both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CustomButton throws ClassCastException here. The same reference
        // then fills both rootView and startMining.
        CustomButton startMining = (CustomButton) rootView;

        return new ViewCustomButtonBinding((CustomButton) rootView, startMining);
    }
}
