/*
 * Binds the sixteen views of the fragment_google_i_d layout, whose root is a FrameLayout, to typed
 * fields. The fifteen children are five CustomTextViews, a RelativeLayout, a CustomEditText, two
 * ImageViews, four LinearLayouts and two ProgressBars. Both inflate overloads create the tree and
 * pass its root to bind. bind checks each child id in a fixed order and builds the binding only if
 * all of them resolve; otherwise it throws naming the first missing view.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class FragmentGoogleIDBinding implements ViewBinding {
/**
 * Private, unlike the child fields; getRoot returns it typed as FrameLayout.
 */
@NonNull
private final FrameLayout rootView;

@NonNull
public final CustomTextView btnCancel;

@NonNull
public final RelativeLayout btnSend;

@NonNull
public final CustomEditText etOderNumber;

@NonNull
public final ImageView imgNotiType;

@NonNull
public final ImageView imgRejectedDoc;

@NonNull
public final LinearLayout lyAddress;

@NonNull
public final LinearLayout lyBottom;

@NonNull
public final LinearLayout lyOrderNumber;

@NonNull
public final LinearLayout lyPendingVerificationImg;

@NonNull
public final ProgressBar processSend;

@NonNull
public final ProgressBar progressGoogleId;

@NonNull
public final CustomTextView txtGoogleId;

@NonNull
public final CustomTextView txtSend;

@NonNull
public final CustomTextView txtStatus;

@NonNull
public final CustomTextView txtUpgradeId;

/**
 * Private so bind is the only way to construct an instance, which guarantees every argument was
 * found before it gets here.
 */
private FragmentGoogleIDBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView btnCancel,
    @NonNull RelativeLayout btnSend, @NonNull CustomEditText etOderNumber,
    @NonNull ImageView imgNotiType, @NonNull ImageView imgRejectedDoc,
    @NonNull LinearLayout lyAddress, @NonNull LinearLayout lyBottom,
    @NonNull LinearLayout lyOrderNumber, @NonNull LinearLayout lyPendingVerificationImg,
    @NonNull ProgressBar processSend, @NonNull ProgressBar progressGoogleId,
    @NonNull CustomTextView txtGoogleId, @NonNull CustomTextView txtSend,
    @NonNull CustomTextView txtStatus, @NonNull CustomTextView txtUpgradeId) {
  this.rootView = rootView;
  this.btnCancel = btnCancel;
  this.btnSend = btnSend;
  this.etOderNumber = etOderNumber;
  this.imgNotiType = imgNotiType;
  this.imgRejectedDoc = imgRejectedDoc;
  this.lyAddress = lyAddress;
  this.lyBottom = lyBottom;
  this.lyOrderNumber = lyOrderNumber;
  this.lyPendingVerificationImg = lyPendingVerificationImg;
  this.processSend = processSend;
  this.progressGoogleId = progressGoogleId;
  this.txtGoogleId = txtGoogleId;
  this.txtSend = txtSend;
  this.txtStatus = txtStatus;
  this.txtUpgradeId = txtUpgradeId;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

/**
 * Equivalent to inflate(inflater, null, false): the tree stays detached and the root gets no
 * LayoutParams from a container.
 */
@NonNull
public static FragmentGoogleIDBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentGoogleIDBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false, so parent only informs LayoutParams. Attaching happens below and
  // needs a non-null parent whenever attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_google_i_d, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Works on any tree holding these ids, since findViewById searches the root and its descendants.
 * Each field's type is fixed by its local's declared type, so changing a view's class in the
 * layout without changing it here makes bind throw ClassCastException.
 */
@NonNull
public static FragmentGoogleIDBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id set.
  int id;
  // id is set before each lookup, so after a break it names the failed view. For example, if
  // lyAddress is missing, the five earlier lookups (btnCancel through imgRejectedDoc) succeeded
  // and id equals R.id.lyAddress.
  missingId: {
    id = R.id.btnCancel;
    CustomTextView btnCancel = rootView.findViewById(id);
    if (btnCancel == null) {
      break missingId;
    }

    id = R.id.btnSend;
    // btnSend is looked up as a RelativeLayout and btnCancel as a CustomTextView, so the layout
    // entries for these ids must have exactly these types or subclasses of them.
    RelativeLayout btnSend = rootView.findViewById(id);
    if (btnSend == null) {
      break missingId;
    }

    id = R.id.etOderNumber;
    CustomEditText etOderNumber = rootView.findViewById(id);
    if (etOderNumber == null) {
      break missingId;
    }

    id = R.id.imgNotiType;
    ImageView imgNotiType = rootView.findViewById(id);
    if (imgNotiType == null) {
      break missingId;
    }

    id = R.id.imgRejectedDoc;
    ImageView imgRejectedDoc = rootView.findViewById(id);
    if (imgRejectedDoc == null) {
      break missingId;
    }

    id = R.id.lyAddress;
    LinearLayout lyAddress = rootView.findViewById(id);
    if (lyAddress == null) {
      break missingId;
    }

    id = R.id.lyBottom;
    LinearLayout lyBottom = rootView.findViewById(id);
    if (lyBottom == null) {
      break missingId;
    }

    id = R.id.lyOrderNumber;
    LinearLayout lyOrderNumber = rootView.findViewById(id);
    if (lyOrderNumber == null) {
      break missingId;
    }

    id = R.id.lyPendingVerificationImg;
    LinearLayout lyPendingVerificationImg = rootView.findViewById(id);
    if (lyPendingVerificationImg == null) {
      break missingId;
    }

    id = R.id.processSend;
    ProgressBar processSend = rootView.findViewById(id);
    if (processSend == null) {
      break missingId;
    }

    id = R.id.progressGoogleId;
    ProgressBar progressGoogleId = rootView.findViewById(id);
    if (progressGoogleId == null) {
      break missingId;
    }

    id = R.id.txtGoogleId;
    CustomTextView txtGoogleId = rootView.findViewById(id);
    if (txtGoogleId == null) {
      break missingId;
    }

    id = R.id.txtSend;
    CustomTextView txtSend = rootView.findViewById(id);
    if (txtSend == null) {
      break missingId;
    }

    id = R.id.txtStatus;
    CustomTextView txtStatus = rootView.findViewById(id);
    if (txtStatus == null) {
      break missingId;
    }

    id = R.id.txtUpgradeId;
    CustomTextView txtUpgradeId = rootView.findViewById(id);
    if (txtUpgradeId == null) {
      break missingId;
    }

    // The cast requires a FrameLayout root; any other root type throws ClassCastException here,
    // after all fifteen lookups have passed.
    return new FragmentGoogleIDBinding((FrameLayout) rootView, btnCancel, btnSend, etOderNumber,
        imgNotiType, imgRejectedDoc, lyAddress, lyBottom, lyOrderNumber, lyPendingVerificationImg,
        processSend, progressGoogleId, txtGoogleId, txtSend, txtStatus, txtUpgradeId);
  }
  // Reached only through a break, so a missing view surfaces as a NullPointerException carrying
  // the resource name of the first id that failed, rather than as a binding with a null field.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
