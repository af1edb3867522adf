/*
 * Binds the rv_wallet_item_layout row, whose root LinearLayout is also exposed as cardGame.
 * inflate creates the tree and then delegates to bind. bind checks four child views by id in order
 * and throws on the first absent one. When all four are found, it builds the binding, which does
 * not change afterward.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RvWalletItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root returned by getRoot, taken from a cast rather than an id lookup.
     */
    @NonNull
    public final LinearLayout cardGame;

    @NonNull
    public final RoundedImageView imgWalletThumb;

    @NonNull
    public final CustomTextView txtGameDetail;

    @NonNull
    public final CustomTextView txtWalletTitle;

    /**
     * Typed as plain View, so any widget with the viewLine id passes the lookup. Callers get only
     * View methods on it unless they cast.
     */
    @NonNull
    public final View viewLine;

    private RvWalletItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cardGame, @NonNull RoundedImageView imgWalletThumb,
            @NonNull CustomTextView txtGameDetail, @NonNull CustomTextView txtWalletTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.cardGame = cardGame;
        this.imgWalletThumb = imgWalletThumb;
        this.txtGameDetail = txtGameDetail;
        this.txtWalletTitle = txtWalletTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvWalletItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only for layout parameters and attaches by hand, so the returned
     * binding wraps the row itself. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static RvWalletItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_wallet_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvWalletItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before id is ever set. cardGame and the root are the same object.
            LinearLayout cardGame = (LinearLayout) rootView;

            id = R.id.imgWalletThumb;
            RoundedImageView imgWalletThumb = rootView.findViewById(id);
            if (imgWalletThumb == null) {
                break missingId;
            }

            id = R.id.txtGameDetail;
            CustomTextView txtGameDetail = rootView.findViewById(id);
            if (txtGameDetail == null) {
                break missingId;
            }

            id = R.id.txtWalletTitle;
            CustomTextView txtWalletTitle = rootView.findViewById(id);
            if (txtWalletTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views. A missing one sends
            // control below with id naming it.
            return new RvWalletItemLayoutBinding((LinearLayout) rootView, cardGame,
                    imgWalletThumb, txtGameDetail, txtWalletTitle, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
