/*
 * Binds a dialog layout whose root is a RelativeLayout, unlike the ConstraintLayout roots used by
 * the other dialog bindings here. It exposes six children found by id, including a plain View.
 * inflate feeds the inflated root into bind, which resolves the children in order, throws on the
 * first absent one, and otherwise builds the instance through the private constructor. getRoot
 * then returns the RelativeLayout.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class DialogRejectionNoteBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so both bind and getRoot depend on the layout's top element being
     * that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout constraintView2;

    @NonNull
    public final LinearLayout linearLayout10;

    @NonNull
    public final CustomTextView txtDialogMsg;

    @NonNull
    public final CustomTextView txtDialogOk;

    @NonNull
    public final CustomTextView txtDialogTitle;

    /**
     * Kept as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View view6;

    /**
     * Called only from bind, once all six lookups have succeeded.
     */
    private DialogRejectionNoteBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ConstraintLayout constraintView2,
                                       @NonNull LinearLayout linearLayout10,
                                       @NonNull CustomTextView txtDialogMsg,
                                       @NonNull CustomTextView txtDialogOk,
                                       @NonNull CustomTextView txtDialogTitle,
                                       @NonNull View view6) {
        this.rootView = rootView;
        this.constraintView2 = constraintView2;
        this.linearLayout10 = linearLayout10;
        this.txtDialogMsg = txtDialogMsg;
        this.txtDialogOk = txtDialogOk;
        this.txtDialogTitle = txtDialogTitle;
        this.view6 = view6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRejectionNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRejectionNoteBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root LayoutParams for that
        // parent while still returning the root itself for bind.
        View root = inflater.inflate(R.layout.dialog_rejection_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRejectionNoteBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups follow field order from constraintView2 to view6, and id always holds the id of
        // the current lookup, so a break leaves it pointing at the missing view. For example, a
        // layout lacking txtDialogOk reports txtDialogOk, and txtDialogTitle and view6 are never
        // checked.
        missingId: {
            id = R.id.constraintView2;
            ConstraintLayout constraintView2 = rootView.findViewById(id);
            if (constraintView2 == null) {
                break missingId;
            }

            id = R.id.linearLayout10;
            LinearLayout linearLayout10 = rootView.findViewById(id);
            if (linearLayout10 == null) {
                break missingId;
            }

            id = R.id.txtDialogMsg;
            CustomTextView txtDialogMsg = rootView.findViewById(id);
            if (txtDialogMsg == null) {
                break missingId;
            }

            id = R.id.txtDialogOk;
            CustomTextView txtDialogOk = rootView.findViewById(id);
            if (txtDialogOk == null) {
                break missingId;
            }

            id = R.id.txtDialogTitle;
            CustomTextView txtDialogTitle = rootView.findViewById(id);
            if (txtDialogTitle == null) {
                break missingId;
            }

            id = R.id.view6;
            // Any View subclass satisfies this lookup, since the target type is View.
            View view6 = rootView.findViewById(id);
            if (view6 == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException for any other root type.
            return new DialogRejectionNoteBinding((RelativeLayout) rootView, constraintView2, linearLayout10,
                    txtDialogMsg, txtDialogOk, txtDialogTitle, view6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
