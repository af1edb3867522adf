/*
 * Binds the views of the my_miner_phase_two_view layout to typed final fields, so callers can
 * reach each child without doing their own lookups. Either inflate overload creates the layout and
 * hands the new root to bind. bind looks up every required child by id in a fixed order, stops at
 * the first one that is absent, and otherwise passes them all to the private constructor. Because
 * bind is the only path to the constructor, every field of an instance refers to a view that was
 * in the tree at bind time. The root also serves as lyRedeemPhase2.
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
 * Holds references only and sets no text, visibility or listeners, so all behaviour for these
 * views lives in whatever code owns the binding.
 */
public final class MyMinerPhaseTwoViewBinding implements ViewBinding {
    /**
     * The inflated root; the cast in bind requires it to be a LinearLayout, and getRoot hands back
     * this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clickRedeemNowPhase2;

    @NonNull
    public final CustomTextView clickShowPagePhase2;

    @NonNull
    public final ImageView imgRedeemCollapsePhase2;

    @NonNull
    public final ImageView imgRedeemIcPhase2;

    @NonNull
    public final ImageView imgStakeBalancePhase2;

    /**
     * Present only in this phase-two binding; the redeem-eagle binding has no counterpart to it or
     * to txtNoteMsgPhase2.
     */
    @NonNull
    public final LinearLayout linearRedeemContentFalsePhase2;

    @NonNull
    public final LinearLayout linearRedeemContentPhase2;

    @NonNull
    public final LinearLayout linearRedeemHeaderPhase2;

    @NonNull
    public final LinearLayout linearRedeemMenuPhase2;

    @NonNull
    public final LinearLayout llRedeemTextPhase2;

    @NonNull
    public final LinearLayout llRedeemTimerCompletePhase2;

    @NonNull
    public final LinearLayout llRedeemTimerPhase2;

    /**
     * Not found by a child lookup: bind assigns the root itself here, so this field and getRoot()
     * are the same object.
     */
    @NonNull
    public final LinearLayout lyRedeemPhase2;

    @NonNull
    public final CustomTextView txtBalanceEaglePhase2;

    @NonNull
    public final CustomTextView txtDaysRedeemPhase2;

    @NonNull
    public final CustomTextView txtHoursRedeemPhase2;

    @NonNull
    public final CustomTextView txtMinutesRedeemPhase2;

    @NonNull
    public final CustomTextView txtNoteMsgPhase2;

    @NonNull
    public final CustomTextView txtRedeemEaglePhase2;

    @NonNull
    public final CustomTextView txtRedeemEagleValuePhase2;

    @NonNull
    public final CustomTextView txtRedeemTitlePhase2;

    @NonNull
    public final CustomTextView txtSecondsRedeemPhase2;

    @NonNull
    public final CustomTextView txtTotalRedeemedPhase2;

    private MyMinerPhaseTwoViewBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout clickRedeemNowPhase2,
                                       @NonNull CustomTextView clickShowPagePhase2,
                                       @NonNull ImageView imgRedeemCollapsePhase2,
                                       @NonNull ImageView imgRedeemIcPhase2,
                                       @NonNull ImageView imgStakeBalancePhase2,
                                       @NonNull LinearLayout linearRedeemContentFalsePhase2,
                                       @NonNull LinearLayout linearRedeemContentPhase2,
                                       @NonNull LinearLayout linearRedeemHeaderPhase2,
                                       @NonNull LinearLayout linearRedeemMenuPhase2,
                                       @NonNull LinearLayout llRedeemTextPhase2,
                                       @NonNull LinearLayout llRedeemTimerCompletePhase2,
                                       @NonNull LinearLayout llRedeemTimerPhase2,
                                       @NonNull LinearLayout lyRedeemPhase2,
                                       @NonNull CustomTextView txtBalanceEaglePhase2,
                                       @NonNull CustomTextView txtDaysRedeemPhase2,
                                       @NonNull CustomTextView txtHoursRedeemPhase2,
                                       @NonNull CustomTextView txtMinutesRedeemPhase2,
                                       @NonNull CustomTextView txtNoteMsgPhase2,
                                       @NonNull CustomTextView txtRedeemEaglePhase2,
                                       @NonNull CustomTextView txtRedeemEagleValuePhase2,
                                       @NonNull CustomTextView txtRedeemTitlePhase2,
                                       @NonNull CustomTextView txtSecondsRedeemPhase2,
                                       @NonNull CustomTextView txtTotalRedeemedPhase2) {
        this.rootView = rootView;
        this.clickRedeemNowPhase2 = clickRedeemNowPhase2;
        this.clickShowPagePhase2 = clickShowPagePhase2;
        this.imgRedeemCollapsePhase2 = imgRedeemCollapsePhase2;
        this.imgRedeemIcPhase2 = imgRedeemIcPhase2;
        this.imgStakeBalancePhase2 = imgStakeBalancePhase2;
        this.linearRedeemContentFalsePhase2 = linearRedeemContentFalsePhase2;
        this.linearRedeemContentPhase2 = linearRedeemContentPhase2;
        this.linearRedeemHeaderPhase2 = linearRedeemHeaderPhase2;
        this.linearRedeemMenuPhase2 = linearRedeemMenuPhase2;
        this.llRedeemTextPhase2 = llRedeemTextPhase2;
        this.llRedeemTimerCompletePhase2 = llRedeemTimerCompletePhase2;
        this.llRedeemTimerPhase2 = llRedeemTimerPhase2;
        this.lyRedeemPhase2 = lyRedeemPhase2;
        this.txtBalanceEaglePhase2 = txtBalanceEaglePhase2;
        this.txtDaysRedeemPhase2 = txtDaysRedeemPhase2;
        this.txtHoursRedeemPhase2 = txtHoursRedeemPhase2;
        this.txtMinutesRedeemPhase2 = txtMinutesRedeemPhase2;
        this.txtNoteMsgPhase2 = txtNoteMsgPhase2;
        this.txtRedeemEaglePhase2 = txtRedeemEaglePhase2;
        this.txtRedeemEagleValuePhase2 = txtRedeemEagleValuePhase2;
        this.txtRedeemTitlePhase2 = txtRedeemTitlePhase2;
        this.txtSecondsRedeemPhase2 = txtSecondsRedeemPhase2;
        this.txtTotalRedeemedPhase2 = txtTotalRedeemedPhase2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the very object bind received, not a new view, so it equals lyRedeemPhase2.
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout's root are not turned into
     * layout params for any container, and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static MyMinerPhaseTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyMinerPhaseTwoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; parent is
        // still passed so the root's layout_ attributes yield params suited to that parent, and
        // the attach happens explicitly below.
        View root = inflater.inflate(R.layout.my_miner_phase_two_view, parent, false);
        // attachToParent true with a null parent fails on this addView call, so callers that
        // attach must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the listed ids, not only one made by inflate, but the
     * root itself must be a LinearLayout.
     */
    @NonNull
    public static MyMinerPhaseTwoViewBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so after a break it names exactly the view that
        // was absent.
        int id;
        // Labeled block: each failed lookup breaks out to the error path after it, and the block
        // can only be left normally through its final return.
        missingId: {
            id = R.id.clickRedeemNowPhase2;
            // findViewById searches the root and all its descendants, so these views may sit at
            // any depth; if two views share an id, whichever the traversal reaches first is bound.
            LinearLayout clickRedeemNowPhase2 = rootView.findViewById(id);
            if (clickRedeemNowPhase2 == null) {
                break missingId;
            }

            id = R.id.clickShowPagePhase2;
            CustomTextView clickShowPagePhase2 = rootView.findViewById(id);
            if (clickShowPagePhase2 == null) {
                break missingId;
            }

            id = R.id.imgRedeemCollapsePhase2;
            ImageView imgRedeemCollapsePhase2 = rootView.findViewById(id);
            if (imgRedeemCollapsePhase2 == null) {
                break missingId;
            }

            id = R.id.imgRedeemIcPhase2;
            ImageView imgRedeemIcPhase2 = rootView.findViewById(id);
            if (imgRedeemIcPhase2 == null) {
                break missingId;
            }

            id = R.id.imgStakeBalancePhase2;
            ImageView imgStakeBalancePhase2 = rootView.findViewById(id);
            if (imgStakeBalancePhase2 == null) {
                break missingId;
            }

            id = R.id.linearRedeemContentFalsePhase2;
            LinearLayout linearRedeemContentFalsePhase2 = rootView.findViewById(id);
            if (linearRedeemContentFalsePhase2 == null) {
                break missingId;
            }

            id = R.id.linearRedeemContentPhase2;
            LinearLayout linearRedeemContentPhase2 = rootView.findViewById(id);
            if (linearRedeemContentPhase2 == null) {
                break missingId;
            }

            id = R.id.linearRedeemHeaderPhase2;
            LinearLayout linearRedeemHeaderPhase2 = rootView.findViewById(id);
            if (linearRedeemHeaderPhase2 == null) {
                break missingId;
            }

            id = R.id.linearRedeemMenuPhase2;
            LinearLayout linearRedeemMenuPhase2 = rootView.findViewById(id);
            if (linearRedeemMenuPhase2 == null) {
                break missingId;
            }

            id = R.id.llRedeemTextPhase2;
            LinearLayout llRedeemTextPhase2 = rootView.findViewById(id);
            if (llRedeemTextPhase2 == null) {
                break missingId;
            }

            id = R.id.llRedeemTimerCompletePhase2;
            LinearLayout llRedeemTimerCompletePhase2 = rootView.findViewById(id);
            if (llRedeemTimerCompletePhase2 == null) {
                break missingId;
            }

            id = R.id.llRedeemTimerPhase2;
            LinearLayout llRedeemTimerPhase2 = rootView.findViewById(id);
            if (llRedeemTimerPhase2 == null) {
                break missingId;
            }

            // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException
            // here instead of the missing-view error, and only after the earlier lookups have all
            // succeeded.
            LinearLayout lyRedeemPhase2 = (LinearLayout) rootView;

            id = R.id.txtBalanceEaglePhase2;
            CustomTextView txtBalanceEaglePhase2 = rootView.findViewById(id);
            if (txtBalanceEaglePhase2 == null) {
                break missingId;
            }

            id = R.id.txtDaysRedeemPhase2;
            CustomTextView txtDaysRedeemPhase2 = rootView.findViewById(id);
            if (txtDaysRedeemPhase2 == null) {
                break missingId;
            }

            id = R.id.txtHoursRedeemPhase2;
            CustomTextView txtHoursRedeemPhase2 = rootView.findViewById(id);
            if (txtHoursRedeemPhase2 == null) {
                break missingId;
            }

            id = R.id.txtMinutesRedeemPhase2;
            CustomTextView txtMinutesRedeemPhase2 = rootView.findViewById(id);
            if (txtMinutesRedeemPhase2 == null) {
                break missingId;
            }

            // This resource id is snake_case while its field is camelCase, so renaming either the
            // layout id or the field needs this line kept in step.
            id = R.id.txt_note_msg_phase2;
            CustomTextView txtNoteMsgPhase2 = rootView.findViewById(id);
            if (txtNoteMsgPhase2 == null) {
                break missingId;
            }

            id = R.id.txtRedeemEaglePhase2;
            CustomTextView txtRedeemEaglePhase2 = rootView.findViewById(id);
            if (txtRedeemEaglePhase2 == null) {
                break missingId;
            }

            id = R.id.txtRedeemEagleValuePhase2;
            CustomTextView txtRedeemEagleValuePhase2 = rootView.findViewById(id);
            if (txtRedeemEagleValuePhase2 == null) {
                break missingId;
            }

            id = R.id.txtRedeemTitlePhase2;
            CustomTextView txtRedeemTitlePhase2 = rootView.findViewById(id);
            if (txtRedeemTitlePhase2 == null) {
                break missingId;
            }

            id = R.id.txtSecondsRedeemPhase2;
            CustomTextView txtSecondsRedeemPhase2 = rootView.findViewById(id);
            if (txtSecondsRedeemPhase2 == null) {
                break missingId;
            }

            id = R.id.txtTotalRedeemedPhase2;
            CustomTextView txtTotalRedeemedPhase2 = rootView.findViewById(id);
            if (txtTotalRedeemedPhase2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again, which the earlier
            // cast has already guaranteed.
            return new MyMinerPhaseTwoViewBinding((LinearLayout) rootView, clickRedeemNowPhase2,
                    clickShowPagePhase2, imgRedeemCollapsePhase2, imgRedeemIcPhase2,
                    imgStakeBalancePhase2, linearRedeemContentFalsePhase2, linearRedeemContentPhase2,
                    linearRedeemHeaderPhase2, linearRedeemMenuPhase2, llRedeemTextPhase2,
                    llRedeemTimerCompletePhase2, llRedeemTimerPhase2, lyRedeemPhase2,
                    txtBalanceEaglePhase2, txtDaysRedeemPhase2, txtHoursRedeemPhase2,
                    txtMinutesRedeemPhase2, txtNoteMsgPhase2, txtRedeemEaglePhase2,
                    txtRedeemEagleValuePhase2, txtRedeemTitlePhase2, txtSecondsRedeemPhase2,
                    txtTotalRedeemedPhase2);
        }
        // Turns the int id kept from the failed step into its full resource name. For example, a
        // layout without clickShowPagePhase2 gives a message ending in id/clickShowPagePhase2.
        // Only the first absent view in lookup order is reported, even if later ones are missing
        // too.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type mirrors the null that the lookup returned; a caller that catches it
        // learns which view was missing only from this message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
