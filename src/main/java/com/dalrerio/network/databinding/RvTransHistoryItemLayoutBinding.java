/*
 * Holds typed references to the views of the rv_trans_history_item_layout row so callers can reach
 * them without repeated lookups. A binding is made in one of two ways: inflate builds the view
 * tree and passes it to bind, or bind wraps a tree the caller already has. bind looks up thirteen
 * child views by id and stops at the first absent one, which it reports in an exception. Otherwise
 * it passes the root and all thirteen views to the private constructor. Every field is final, so
 * an instance keeps the same views for its whole life.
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

public final class RvTransHistoryItemLayoutBinding implements ViewBinding {
    /**
     * Root of the tree handed to bind; it is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is filled only by bind after a non-null lookup, so none of them is
     * null on a constructed binding.
     */
    @NonNull
    public final ConstraintLayout constraintCurrentMining;

    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imgMiningDone;

    @NonNull
    public final LinearLayout linearLayout9;

    @NonNull
    public final LinearLayout linearMining;

    @NonNull
    public final CustomTextView textView7;

    @NonNull
    public final CustomTextView txtCurrentMining;

    @NonNull
    public final CustomTextView txtEaglePoint;

    @NonNull
    public final CustomTextView txtMiningDate;

    @NonNull
    public final CustomTextView txtMiningName;

    @NonNull
    public final CustomTextView txtMiningTime;

    /**
     * Private so that bind is the only way to create an instance, which means the null checks have
     * run on every argument.
     */
    private RvTransHistoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintCurrentMining,
            @NonNull ConstraintLayout constraintLayout11, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull ImageView imgMiningDone,
            @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearMining,
            @NonNull CustomTextView textView7, @NonNull CustomTextView txtCurrentMining,
            @NonNull CustomTextView txtEaglePoint, @NonNull CustomTextView txtMiningDate,
            @NonNull CustomTextView txtMiningName, @NonNull CustomTextView txtMiningTime) {
        this.rootView = rootView;
        this.constraintCurrentMining = constraintCurrentMining;
        this.constraintLayout11 = constraintLayout11;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imgMiningDone = imgMiningDone;
        this.linearLayout9 = linearLayout9;
        this.linearMining = linearMining;
        this.textView7 = textView7;
        this.txtCurrentMining = txtCurrentMining;
        this.txtEaglePoint = txtEaglePoint;
        this.txtMiningDate = txtMiningDate;
        this.txtMiningName = txtMiningName;
        this.txtMiningTime = txtMiningTime;
    }

    /**
     * Returns the same root that was given to bind, typed as ConstraintLayout rather than plain
     * View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static RvTransHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the new root gets matching layout parameters.
     * Attachment is then done by hand, because inflating with attach set to true would return the
     * parent instead of the row, and bind needs the row. When attachToParent is true, parent must
     * not be null, or addView throws NullPointerException.
     */
    @NonNull
    public static RvTransHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_trans_history_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be the ConstraintLayout at the top of this layout, or the
     * constructor call throws ClassCastException. findViewById searches rootView and all its
     * descendants, so nested children are found.
     */
    @NonNull
    public static RvTransHistoryItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break out of this labelled block skips the return and lands on the error path, with id
        // still holding the id that just failed. Lookups run in the order below, so if imageView3
        // and txtMiningTime are both absent, only imageView3 is reported.
        missingId: {
            id = R.id.constraintCurrentMining;
            ConstraintLayout constraintCurrentMining = rootView.findViewById(id);
            if (constraintCurrentMining == null) {
                break missingId;
            }

            id = R.id.constraintLayout11;
            ConstraintLayout constraintLayout11 = rootView.findViewById(id);
            if (constraintLayout11 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imgMiningDone;
            ImageView imgMiningDone = rootView.findViewById(id);
            if (imgMiningDone == null) {
                break missingId;
            }

            id = R.id.linearLayout9;
            LinearLayout linearLayout9 = rootView.findViewById(id);
            if (linearLayout9 == null) {
                break missingId;
            }

            id = R.id.linearMining;
            LinearLayout linearMining = rootView.findViewById(id);
            if (linearMining == null) {
                break missingId;
            }

            id = R.id.textView7;
            CustomTextView textView7 = rootView.findViewById(id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.txtCurrentMining;
            CustomTextView txtCurrentMining = rootView.findViewById(id);
            if (txtCurrentMining == null) {
                break missingId;
            }

            id = R.id.txtEaglePoint;
            CustomTextView txtEaglePoint = rootView.findViewById(id);
            if (txtEaglePoint == null) {
                break missingId;
            }

            id = R.id.txtMiningDate;
            CustomTextView txtMiningDate = rootView.findViewById(id);
            if (txtMiningDate == null) {
                break missingId;
            }

            id = R.id.txtMiningName;
            CustomTextView txtMiningName = rootView.findViewById(id);
            if (txtMiningName == null) {
                break missingId;
            }

            id = R.id.txtMiningTime;
            CustomTextView txtMiningTime = rootView.findViewById(id);
            if (txtMiningTime == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast of rootView happens here,
            // after the lookups, so a missing child is reported before a wrong root type would be.
            return new RvTransHistoryItemLayoutBinding((ConstraintLayout) rootView,
                    constraintCurrentMining, constraintLayout11, imageView3, imageView4,
                    imgMiningDone, linearLayout9, linearMining, textView7, txtCurrentMining,
                    txtEaglePoint, txtMiningDate, txtMiningName, txtMiningTime);
        }
        // getResourceName turns the integer id into its full resource name for the message.
        // NullPointerException is unchecked, so bind declares nothing and callers need no try
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
