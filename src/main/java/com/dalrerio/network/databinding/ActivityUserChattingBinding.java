/*
 * Wraps the activity_user_chatting layout, giving typed access to twelve child views under a
 * RelativeLayout root, one of them a CircleImageView from the de.hdodenhof library. inflate builds
 * the view tree and always finishes by calling bind, which alone calls the private constructor.
 * bind checks the views in alphabetical order of their IDs and throws a NullPointerException
 * naming the first one not found. A returned binding always has every field set, and getRoot
 * returns the RelativeLayout that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomEditText;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserChattingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView chatProfile;

  @NonNull
  public final LinearLayout chattingUserMsg;

  @NonNull
  public final ImageView clickUserChatBack;

  @NonNull
  public final ImageView clickUserSendMsg;

  /**
   * Looked up through the same R.id.imgSupportTeam constant the support chat binding uses, so each
   * binding finds it within its own tree.
   */
  @NonNull
  public final FrameLayout imgSupportTeam;

  @NonNull
  public final ProgressBar loadUserMoreMessage;

  @NonNull
  public final CustomTextView txtUserChatSubTitle;

  @NonNull
  public final CustomTextView txtUserChatTitle;

  @NonNull
  public final CustomTextView txtUserNoDataList;

  @NonNull
  public final RelativeLayout userChatHeader;

  @NonNull
  public final RecyclerView userMessageList;

  @NonNull
  public final CustomEditText userMsgEditText;

  /**
   * Reached only from bind, once all twelve lookups have returned non-null.
   */
  private ActivityUserChattingBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView chatProfile, @NonNull LinearLayout chattingUserMsg,
      @NonNull ImageView clickUserChatBack, @NonNull ImageView clickUserSendMsg,
      @NonNull FrameLayout imgSupportTeam, @NonNull ProgressBar loadUserMoreMessage,
      @NonNull CustomTextView txtUserChatSubTitle, @NonNull CustomTextView txtUserChatTitle,
      @NonNull CustomTextView txtUserNoDataList, @NonNull RelativeLayout userChatHeader,
      @NonNull RecyclerView userMessageList, @NonNull CustomEditText userMsgEditText) {
    this.rootView = rootView;
    this.chatProfile = chatProfile;
    this.chattingUserMsg = chattingUserMsg;
    this.clickUserChatBack = clickUserChatBack;
    this.clickUserSendMsg = clickUserSendMsg;
    this.imgSupportTeam = imgSupportTeam;
    this.loadUserMoreMessage = loadUserMoreMessage;
    this.txtUserChatSubTitle = txtUserChatSubTitle;
    this.txtUserChatTitle = txtUserChatTitle;
    this.txtUserNoDataList = txtUserNoDataList;
    this.userChatHeader = userChatHeader;
    this.userMessageList = userMessageList;
    this.userMsgEditText = userMsgEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always false here, so the parent only shapes layout parameters; the real
    // attach happens in the branch below.
    View root = inflater.inflate(R.layout.activity_user_chatting, parent, false);
    if (attachToRoot) {
      // A null parent combined with attachToRoot true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    // If bind throws, the root stays attached to parent even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityUserChattingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Every null check breaks to the code after this block, leaving id as the failing ID; the
    // return inside runs only when all twelve views are present.
    missingId: {
      id = R.id.chatProfile;
      // findViewById searches rootView and all its descendants, including rootView itself, and
      // returns the first match.
      CircleImageView chatProfile = rootView.findViewById(id);
      if (chatProfile == null) {
        break missingId;
      }

      id = R.id.chattingUserMsg;
      LinearLayout chattingUserMsg = rootView.findViewById(id);
      if (chattingUserMsg == null) {
        break missingId;
      }

      id = R.id.clickUserChatBack;
      ImageView clickUserChatBack = rootView.findViewById(id);
      if (clickUserChatBack == null) {
        break missingId;
      }

      id = R.id.clickUserSendMsg;
      ImageView clickUserSendMsg = rootView.findViewById(id);
      if (clickUserSendMsg == null) {
        break missingId;
      }

      id = R.id.imgSupportTeam;
      FrameLayout imgSupportTeam = rootView.findViewById(id);
      if (imgSupportTeam == null) {
        break missingId;
      }

      id = R.id.loadUserMoreMessage;
      ProgressBar loadUserMoreMessage = rootView.findViewById(id);
      if (loadUserMoreMessage == null) {
        break missingId;
      }

      id = R.id.txtUserChatSubTitle;
      CustomTextView txtUserChatSubTitle = rootView.findViewById(id);
      if (txtUserChatSubTitle == null) {
        break missingId;
      }

      id = R.id.txtUserChatTitle;
      CustomTextView txtUserChatTitle = rootView.findViewById(id);
      if (txtUserChatTitle == null) {
        break missingId;
      }

      id = R.id.txtUserNoDataList;
      CustomTextView txtUserNoDataList = rootView.findViewById(id);
      if (txtUserNoDataList == null) {
        break missingId;
      }

      id = R.id.userChatHeader;
      RelativeLayout userChatHeader = rootView.findViewById(id);
      if (userChatHeader == null) {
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

      // The cast to RelativeLayout throws ClassCastException if the layout's root element is
      // another view class.
      return new ActivityUserChattingBinding((RelativeLayout) rootView, chatProfile, chattingUserMsg,
          clickUserChatBack, clickUserSendMsg, imgSupportTeam, loadUserMoreMessage,
          txtUserChatSubTitle, txtUserChatTitle, txtUserNoDataList, userChatHeader, userMessageList,
          userMsgEditText);
    }
    // Turns the numeric ID into its package:type/entry name, for example ending in
    // id/userMessageList, before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
