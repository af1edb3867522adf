/*
 * Binds the rv_stack_history_item_layout resource to typed references: an ImageView, a
 * LinearLayout holding date and time, three text views and a plain View. The inflate overloads
 * build the tree and pass its root to bind. bind finds each child by ID and then calls the private
 * constructor. The result is all-or-nothing: if any child is missing, bind throws and no binding
 * exists.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class RvStackHistoryItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgNotiType;

    @NonNull
    public final LinearLayout linearDateTime;

    @NonNull
    public final CustomTextView txtDate;

    @NonNull
    public final CustomTextView txtStackHistoryTitle;

    @NonNull
    public final CustomTextView txtTime;

    /**
     * Declared as a bare View, so any widget type with this ID satisfies the lookup.
     */
    @NonNull
    public final View view;

    private RvStackHistoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgNotiType, @NonNull LinearLayout linearDateTime,
            @NonNull CustomTextView txtDate, @NonNull CustomTextView txtStackHistoryTitle,
            @NonNull CustomTextView txtTime, @NonNull View view) {
        this.rootView = rootView;
        this.imgNotiType = imgNotiType;
        this.linearDateTime = linearDateTime;
        this.txtDate = txtDate;
        this.txtStackHistoryTitle = txtStackHistoryTitle;
        this.txtTime = txtTime;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvStackHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvStackHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false, which keeps the return value the
        // layout root itself. A non-null parent still shapes its layout params.
        View root = inflater.inflate(R.layout.rv_stack_history_item_layout, parent, false);
        // When attachToParent is true, parent must not be null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvStackHistoryItemLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        // The block exits at the first failed lookup with id set to that child's ID. Later
        // children are not checked, so if txtDate and txtTime are both absent, only txtDate is
        // reported.
        missingId: {
            id = R.id.imgNotiType;
            ImageView imgNotiType = rootView.findViewById(id);
            if (imgNotiType == null) {
                break missingId;
            }

            id = R.id.linearDateTime;
            LinearLayout linearDateTime = rootView.findViewById(id);
            if (linearDateTime == null) {
                break missingId;
            }

            id = R.id.txtDate;
            CustomTextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtStackHistoryTitle;
            CustomTextView txtStackHistoryTitle = rootView.findViewById(id);
            if (txtStackHistoryTitle == null) {
                break missingId;
            }

            id = R.id.txtTime;
            CustomTextView txtTime = rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout is the last step, so a wrong root type surfaces
            // as ClassCastException only after all children are found.
            return new RvStackHistoryItemLayoutBinding((ConstraintLayout) rootView, imgNotiType,
                    linearDateTime, txtDate, txtStackHistoryTitle, txtTime, view);
        }
        // getResourceName converts the failing ID into a name, which is appended to the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
