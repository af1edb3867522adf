/*
 * Wraps an inflated FAQ card layout whose root is a ConstraintLayout and exposes six child views,
 * found by id, as final fields. Both inflate overloads end in bind, which looks up every child
 * once and then calls the private constructor, so a built instance always holds non-null
 * references. Callers either inflate a fresh layout or bind a view that is already inflated.
 * getRoot hands back the top view so the caller can attach it or display it.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class CustomFaqViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardFAQ;

    @NonNull
    public final ConstraintLayout constraintAnswer;

    @NonNull
    public final ConstraintLayout constraintQuestion;

    @NonNull
    public final ImageView imgCollapse;

    @NonNull
    public final CustomTextView txtFAQAnswer;

    @NonNull
    public final CustomTextView txtFAQQuestion;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field is ever
     * null.
     */
    private CustomFaqViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardFAQ,
                                 @NonNull ConstraintLayout constraintAnswer,
                                 @NonNull ConstraintLayout constraintQuestion, @NonNull ImageView imgCollapse,
                                 @NonNull CustomTextView txtFAQAnswer, @NonNull CustomTextView txtFAQQuestion) {
        this.rootView = rootView;
        this.cardFAQ = cardFAQ;
        this.constraintAnswer = constraintAnswer;
        this.constraintQuestion = constraintQuestion;
        this.imgCollapse = imgCollapse;
        this.txtFAQAnswer = txtFAQAnswer;
        this.txtFAQQuestion = txtFAQQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomFaqViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into LayoutParams,
        // and the root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomFaqViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets the inflater build LayoutParams
        // for the parent's type. The root view itself, not the parent, is what comes back to be
        // bound.
        View root = inflater.inflate(R.layout.custom_faq_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomFaqViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. id keeps the
        // last id tried, so the message below names the view that was missing; for example, if
        // cardFAQ is present but constraintAnswer is absent, id is left at R.id.constraintAnswer.
        missingId: {
            id = R.id.cardFAQ;
            CardView cardFAQ = rootView.findViewById(id);
            if (cardFAQ == null) {
                break missingId;
            }

            id = R.id.constraintAnswer;
            ConstraintLayout constraintAnswer = rootView.findViewById(id);
            if (constraintAnswer == null) {
                break missingId;
            }

            id = R.id.constraintQuestion;
            ConstraintLayout constraintQuestion = rootView.findViewById(id);
            if (constraintQuestion == null) {
                break missingId;
            }

            id = R.id.imgCollapse;
            ImageView imgCollapse = rootView.findViewById(id);
            if (imgCollapse == null) {
                break missingId;
            }

            id = R.id.txtFAQAnswer;
            CustomTextView txtFAQAnswer = rootView.findViewById(id);
            if (txtFAQAnswer == null) {
                break missingId;
            }

            id = R.id.txtFAQQuestion;
            CustomTextView txtFAQQuestion = rootView.findViewById(id);
            if (txtFAQQuestion == null) {
                break missingId;
            }

            // The cast assumes the bound view is a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new CustomFaqViewBinding((ConstraintLayout) rootView, cardFAQ, constraintAnswer,
                    constraintQuestion, imgCollapse, txtFAQAnswer, txtFAQQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
