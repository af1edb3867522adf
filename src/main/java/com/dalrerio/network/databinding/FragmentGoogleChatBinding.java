/*
 * Binds the six child views of fragment_google_chat: a LinearLayout, an ImageView, a ProgressBar,
 * a CustomTextView, a RecyclerView and a CustomEditText, under a RelativeLayout root. inflate
 * creates the tree and passes it to bind, which resolves the children in a fixed order and builds
 * the binding only if none is missing. getRoot returns the root that was given to bind.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class FragmentGoogleChatBinding implements ViewBinding {
/**
 * Kept private and exposed only through getRoot, typed as RelativeLayout.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final LinearLayout chattingUserMsg;

@NonNull
public final ImageView clickUserSendMsg;

@NonNull
public final ProgressBar loadUserMoreMessage;

@NonNull
public final CustomTextView txtUserNoDataList;

@NonNull
public final RecyclerView userMessageList;

@NonNull
public final CustomEditText userMsgEditText;

/**
 * Private so instances come only from bind, after every argument has been checked for null.
 */
private FragmentGoogleChatBinding(@NonNull RelativeLayout rootView,
    @NonNull LinearLayout chattingUserMsg, @NonNull ImageView clickUserSendMsg,
    @NonNull ProgressBar loadUserMoreMessage, @NonNull CustomTextView txtUserNoDataList,
    @NonNull RecyclerView userMessageList, @NonNull CustomEditText userMsgEditText) {
  this.rootView = rootView;
  this.chattingUserMsg = chattingUserMsg;
  this.clickUserSendMsg = clickUserSendMsg;
  this.loadUserMoreMessage = loadUserMoreMessage;
  this.txtUserNoDataList = txtUserNoDataList;
  this.userMessageList = userMessageList;
  this.userMsgEditText = userMsgEditText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentGoogleChatBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentGoogleChatBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with parent but attachToRoot false yields matching LayoutParams without attaching.
  // The manual addView then requires a non-null parent when attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_google_chat, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentGoogleChatBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id set.
  int id;
  // The first failed lookup decides the message. For example, if both clickUserSendMsg and
  // userMessageList are absent, id holds R.id.clickUserSendMsg when the block is left.
  missingId: {
    id = R.id.chattingUserMsg;
    LinearLayout chattingUserMsg = rootView.findViewById(id);
    if (chattingUserMsg == null) {
      break missingId;
    }

    id = R.id.clickUserSendMsg;
    ImageView clickUserSendMsg = rootView.findViewById(id);
    if (clickUserSendMsg == null) {
      break missingId;
    }

    id = R.id.loadUserMoreMessage;
    ProgressBar loadUserMoreMessage = rootView.findViewById(id);
    if (loadUserMoreMessage == null) {
      break missingId;
    }

    id = R.id.txtUserNoDataList;
    CustomTextView txtUserNoDataList = rootView.findViewById(id);
    if (txtUserNoDataList == null) {
      break missingId;
    }

    id = R.id.userMessageList;
    RecyclerView userMessageList = rootView.findViewById(id);
    if (userMessageList == null) {
      break missingId;
    }

    id = R.id.userMsgEditText;
    CustomEditText userMsgEditText = rootView.findViewById(id);
    if (userMsgEditText == null) {
      break missingId;
    }

    // Requires a RelativeLayout root; any other root type throws ClassCastException here, only
    // after all six lookups have succeeded.
    return new FragmentGoogleChatBinding((RelativeLayout) rootView, chattingUserMsg, clickUserSendMsg,
        loadUserMoreMessage, txtUserNoDataList, userMessageList, userMsgEditText);
  }
  // Reached only via a break, so id is always a real layout id whose resource name can be resolved
  // for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
