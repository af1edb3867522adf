/*
 * Binds a dialog layout rooted in a ConstraintLayout and exposes seven child views of layout,
 * image and CustomTextView types. Both inflate overloads end in bind, which resolves every child
 * by id in a fixed order and throws on the first absent one; otherwise it passes all of them to
 * the private constructor. Some ids use underscores (click_open_news, img_news,
 * txt_eagle_click_link, txt_eagle_description) while the fields are camelCase, so a field name
 * does not always match its id name.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class DialogMiningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout clickOpenNews;

    @NonNull
    public final ImageView closeDialog;

    @NonNull
    public final ImageView imgNews;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final CustomTextView txtDialogTitle;

    @NonNull
    public final CustomTextView txtEagleClickLink;

    @NonNull
    public final CustomTextView txtEagleDescription;

    /**
     * All parameters come from bind in the same order as the lookups, and none can be null here.
     */
    private DialogMiningBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clickOpenNews,
                                @NonNull ImageView closeDialog, @NonNull ImageView imgNews,
                                @NonNull RelativeLayout relativeLayout, @NonNull CustomTextView txtDialogTitle,
                                @NonNull CustomTextView txtEagleClickLink,
                                @NonNull CustomTextView txtEagleDescription) {
        this.rootView = rootView;
        this.clickOpenNews = clickOpenNews;
        this.closeDialog = closeDialog;
        this.imgNews = imgNews;
        this.relativeLayout = relativeLayout;
        this.txtDialogTitle = txtDialogTitle;
        this.txtEagleClickLink = txtEagleClickLink;
        this.txtEagleDescription = txtEagleDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMiningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are dropped and the root is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMiningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the root itself; the flag is
        // applied through addView instead.
        View root = inflater.inflate(R.layout.dialog_mining, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMiningBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Seven lookups run in order, and the first null jumps past the return with id still set
        // to that view's id. For example, if img_news is missing, click_open_news and closeDialog
        // were found, relativeLayout and the views after it are never searched, and the message
        // names img_news.
        missingId: {
            id = R.id.click_open_news;
            LinearLayout clickOpenNews = rootView.findViewById(id);
            if (clickOpenNews == null) {
                break missingId;
            }

            id = R.id.closeDialog;
            ImageView closeDialog = rootView.findViewById(id);
            if (closeDialog == null) {
                break missingId;
            }

            id = R.id.img_news;
            ImageView imgNews = rootView.findViewById(id);
            if (imgNews == null) {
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

            id = R.id.txt_eagle_click_link;
            CustomTextView txtEagleClickLink = rootView.findViewById(id);
            if (txtEagleClickLink == null) {
                break missingId;
            }

            id = R.id.txt_eagle_description;
            CustomTextView txtEagleDescription = rootView.findViewById(id);
            if (txtEagleDescription == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point; the cast requires the root element to be a
            // ConstraintLayout.
            return new DialogMiningBinding((ConstraintLayout) rootView, clickOpenNews, closeDialog, imgNews,
                    relativeLayout, txtDialogTitle, txtEagleClickLink, txtEagleDescription);
        }
        // getResourceName turns the saved id into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
