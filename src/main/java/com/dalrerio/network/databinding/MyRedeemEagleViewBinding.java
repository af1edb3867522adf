/*
 * Binds the views of the my_redeem_eagle_view layout to typed final fields, taking the same
 * inflate-then-bind path as the phase-two binding but without the note text or the content-false
 * container. inflate creates the layout, and bind finds each required child by id in a fixed order
 * and hands them to the private constructor. The first id not found ends binding with an exception
 * that names it. The root LinearLayout is stored twice, as rootView and as lyRedeem, and the class
 * keeps no other state.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

/**
 * Holds references only; showing timers, balances or redeem actions is left to the code that owns
 * the binding.
 */
public final class MyRedeemEagleViewBinding implements ViewBinding {
    /**
     * The inflated root; bind casts it to LinearLayout, and getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clickRedeemNow;

    @NonNull
    public final CustomTextView clickShowPage;

    @NonNull
    public final ImageView imgRedeemCollapse;

    @NonNull
    public final ImageView imgRedeemIc;

    @NonNull
    public final ImageView imgStakeBalance;

    @NonNull
    public final LinearLayout linearRedeemContent;

    @NonNull
    public final LinearLayout linearRedeemHeader;

    @NonNull
    public final LinearLayout linearRedeemMenu;

    @NonNull
    public final LinearLayout llRedeemText;

    @NonNull
    public final LinearLayout llRedeemTimer;

    @NonNull
    public final LinearLayout llRedeemTimerComplete;

    /**
     * Filled from the root itself rather than a child lookup, so it is the same object as
     * getRoot().
     */
    @NonNull
    public final LinearLayout lyRedeem;

    @NonNull
    public final CustomTextView txtBalanceEagle;

    @NonNull
    public final CustomTextView txtDaysRedeem;

    @NonNull
    public final CustomTextView txtHoursRedeem;

    @NonNull
    public final CustomTextView txtMinutesRedeem;

    @NonNull
    public final CustomTextView txtRedeemEagle;

    @NonNull
    public final CustomTextView txtRedeemEagleValue;

    @NonNull
    public final CustomTextView txtRedeemTitle;

    @NonNull
    public final CustomTextView txtSecondsRedeem;

    @NonNull
    public final CustomTextView txtTotalRedeemed;

    private MyRedeemEagleViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickRedeemNow,
                                     @NonNull CustomTextView clickShowPage, @NonNull ImageView imgRedeemCollapse,
                                     @NonNull ImageView imgRedeemIc, @NonNull ImageView imgStakeBalance,
                                     @NonNull LinearLayout linearRedeemContent, @NonNull LinearLayout linearRedeemHeader,
                                     @NonNull LinearLayout linearRedeemMenu, @NonNull LinearLayout llRedeemText,
                                     @NonNull LinearLayout llRedeemTimer, @NonNull LinearLayout llRedeemTimerComplete,
                                     @NonNull LinearLayout lyRedeem, @NonNull CustomTextView txtBalanceEagle,
                                     @NonNull CustomTextView txtDaysRedeem, @NonNull CustomTextView txtHoursRedeem,
                                     @NonNull CustomTextView txtMinutesRedeem, @NonNull CustomTextView txtRedeemEagle,
                                     @NonNull CustomTextView txtRedeemEagleValue, @NonNull CustomTextView txtRedeemTitle,
                                     @NonNull CustomTextView txtSecondsRedeem, @NonNull CustomTextView txtTotalRedeemed) {
        this.rootView = rootView;
        this.clickRedeemNow = clickRedeemNow;
        this.clickShowPage = clickShowPage;
        this.imgRedeemCollapse = imgRedeemCollapse;
        this.imgRedeemIc = imgRedeemIc;
        this.imgStakeBalance = imgStakeBalance;
        this.linearRedeemContent = linearRedeemContent;
        this.linearRedeemHeader = linearRedeemHeader;
        this.linearRedeemMenu = linearRedeemMenu;
        this.llRedeemText = llRedeemText;
        this.llRedeemTimer = llRedeemTimer;
        this.llRedeemTimerComplete = llRedeemTimerComplete;
        this.lyRedeem = lyRedeem;
        this.txtBalanceEagle = txtBalanceEagle;
        this.txtDaysRedeem = txtDaysRedeem;
        this.txtHoursRedeem = txtHoursRedeem;
        this.txtMinutesRedeem = txtMinutesRedeem;
        this.txtRedeemEagle = txtRedeemEagle;
        this.txtRedeemEagleValue = txtRedeemEagleValue;
        this.txtRedeemTitle = txtRedeemTitle;
        this.txtSecondsRedeem = txtSecondsRedeem;
        this.txtTotalRedeemed = txtTotalRedeemed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the object bind received, not a new view.
        return rootView;
    }

    @NonNull
    public static MyRedeemEagleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyRedeemEagleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater is always told not to attach; parent is passed only so layout params suit
        // it, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.my_redeem_eagle_view, parent, false);
        // Passing attachToParent true with a null parent fails on addView here, so a parent is
        // required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the add, so a missing child throws with the root already inside
        // parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids, provided the root is a LinearLayout.
     */
    @NonNull
    public static MyRedeemEagleViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Labeled block: a failed lookup breaks to the error path below, and the only normal exit
        // is the return at its end.
        missingId: {
            id = R.id.clickRedeemNow;
            // findViewById checks the root and every descendant, so depth doesn't matter; with
            // duplicate ids the first view reached in traversal is used.
            LinearLayout clickRedeemNow = rootView.findViewById(id);
            if (clickRedeemNow == null) {
                break missingId;
            }

            id = R.id.clickShowPage;
            CustomTextView clickShowPage = rootView.findViewById(id);
            if (clickShowPage == null) {
                break missingId;
            }

            id = R.id.imgRedeemCollapse;
            ImageView imgRedeemCollapse = rootView.findViewById(id);
            if (imgRedeemCollapse == null) {
                break missingId;
            }

            id = R.id.imgRedeemIc;
            ImageView imgRedeemIc = rootView.findViewById(id);
            if (imgRedeemIc == null) {
                break missingId;
            }

            id = R.id.imgStakeBalance;
            ImageView imgStakeBalance = rootView.findViewById(id);
            if (imgStakeBalance == null) {
                break missingId;
            }

            id = R.id.linearRedeemContent;
            LinearLayout linearRedeemContent = rootView.findViewById(id);
            if (linearRedeemContent == null) {
                break missingId;
            }

            id = R.id.linearRedeemHeader;
            LinearLayout linearRedeemHeader = rootView.findViewById(id);
            if (linearRedeemHeader == null) {
                break missingId;
            }

            id = R.id.linearRedeemMenu;
            LinearLayout linearRedeemMenu = rootView.findViewById(id);
            if (linearRedeemMenu == null) {
                break missingId;
            }

            id = R.id.llRedeemText;
            LinearLayout llRedeemText = rootView.findViewById(id);
            if (llRedeemText == null) {
                break missingId;
            }

            // Looked up before llRedeemTimerComplete here, the reverse of the phase-two binding;
            // the order only decides which id is reported when both are missing.
            id = R.id.llRedeemTimer;
            LinearLayout llRedeemTimer = rootView.findViewById(id);
            if (llRedeemTimer == null) {
                break missingId;
            }

            id = R.id.llRedeemTimerComplete;
            LinearLayout llRedeemTimerComplete = rootView.findViewById(id);
            if (llRedeemTimerComplete == null) {
                break missingId;
            }

            // A cast, not a lookup: a root of another type throws ClassCastException here, after
            // the earlier lookups, instead of the missing-view error.
            LinearLayout lyRedeem = (LinearLayout) rootView;

            id = R.id.txtBalanceEagle;
            CustomTextView txtBalanceEagle = rootView.findViewById(id);
            if (txtBalanceEagle == null) {
                break missingId;
            }

            id = R.id.txtDaysRedeem;
            CustomTextView txtDaysRedeem = rootView.findViewById(id);
            if (txtDaysRedeem == null) {
                break missingId;
            }

            id = R.id.txtHoursRedeem;
            CustomTextView txtHoursRedeem = rootView.findViewById(id);
            if (txtHoursRedeem == null) {
                break missingId;
            }

            id = R.id.txtMinutesRedeem;
            CustomTextView txtMinutesRedeem = rootView.findViewById(id);
            if (txtMinutesRedeem == null) {
                break missingId;
            }

            id = R.id.txtRedeemEagle;
            CustomTextView txtRedeemEagle = rootView.findViewById(id);
            if (txtRedeemEagle == null) {
                break missingId;
            }

            id = R.id.txtRedeemEagleValue;
            CustomTextView txtRedeemEagleValue = rootView.findViewById(id);
            if (txtRedeemEagleValue == null) {
                break missingId;
            }

            id = R.id.txtRedeemTitle;
            CustomTextView txtRedeemTitle = rootView.findViewById(id);
            if (txtRedeemTitle == null) {
                break missingId;
            }

            id = R.id.txtSecondsRedeem;
            CustomTextView txtSecondsRedeem = rootView.findViewById(id);
            if (txtSecondsRedeem == null) {
                break missingId;
            }

            id = R.id.txtTotalRedeemed;
            CustomTextView txtTotalRedeemed = rootView.findViewById(id);
            if (txtTotalRedeemed == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the second cast of rootView cannot fail
            // once the earlier one passed.
            return new MyRedeemEagleViewBinding((LinearLayout) rootView, clickRedeemNow, clickShowPage,
                    imgRedeemCollapse, imgRedeemIc, imgStakeBalance, linearRedeemContent,
                    linearRedeemHeader, linearRedeemMenu, llRedeemText, llRedeemTimer,
                    llRedeemTimerComplete, lyRedeem, txtBalanceEagle, txtDaysRedeem,
                    txtHoursRedeem, txtMinutesRedeem, txtRedeemEagle, txtRedeemEagleValue,
                    txtRedeemTitle, txtSecondsRedeem, txtTotalRedeemed);
        }
        // Converts the id from the failed step into its full resource name. For example, a layout
        // lacking clickRedeemNow yields a message ending in id/clickRedeemNow. Later missing views
        // go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reflects the null lookup result, and its message is the only place that
        // names the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
