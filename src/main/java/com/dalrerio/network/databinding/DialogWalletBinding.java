/*
 * Binds a dialog layout with a ConstraintLayout root and exposes five children found by id: an
 * ImageView, a RelativeLayout, two CustomTextViews and a RecyclerView. The inflate overloads pass
 * the inflated root to bind, which resolves each child and throws NullPointerException naming the
 * first missing one; otherwise it hands them all to the private constructor. The class only stores
 * references and sets no adapter, text or visibility.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class DialogWalletBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeDialog;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final CustomTextView txtDialogTitle;

    @NonNull
    public final CustomTextView txtNoRecommendedWallet;

    @NonNull
    public final RecyclerView walletList;

    /**
     * Parameters arrive from bind in lookup order, and each has already been checked for null.
     */
    private DialogWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeDialog,
                                @NonNull RelativeLayout relativeLayout, @NonNull CustomTextView txtDialogTitle,
                                @NonNull CustomTextView txtNoRecommendedWallet,
                                @NonNull RecyclerView walletList) {
        this.rootView = rootView;
        this.closeDialog = closeDialog;
        this.relativeLayout = relativeLayout;
        this.txtDialogTitle = txtDialogTitle;
        this.txtNoRecommendedWallet = txtNoRecommendedWallet;
        this.walletList = walletList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no parent-derived LayoutParams and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wallet, parent, false);
        // parent must be non-null whenever this flag is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWalletBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The first null lookup breaks here with id left at that lookup, so the thrown message
        // names it; views after it are not searched.
        missingId: {
            id = R.id.closeDialog;
            ImageView closeDialog = rootView.findViewById(id);
            if (closeDialog == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = rootView.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.txtDialogTitle;
            CustomTextView txtDialogTitle = rootView.findViewById(id);
            if (txtDialogTitle == null) {
                break missingId;
            }

            id = R.id.txtNoRecommendedWallet;
            CustomTextView txtNoRecommendedWallet = rootView.findViewById(id);
            if (txtNoRecommendedWallet == null) {
                break missingId;
            }

            id = R.id.walletList;
            // findViewById is generic, so the declared RecyclerView type decides what the match is
            // cast to; a view with this id but of another class throws ClassCastException.
            RecyclerView walletList = rootView.findViewById(id);
            if (walletList == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new DialogWalletBinding((ConstraintLayout) rootView, closeDialog, relativeLayout,
                    txtDialogTitle, txtNoRecommendedWallet, walletList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
