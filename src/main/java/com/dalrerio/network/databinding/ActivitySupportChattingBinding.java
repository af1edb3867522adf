/*
 * Wraps the activity_support_chatting layout so callers reach its eleven child views through typed
 * final fields instead of repeated lookups. The constructor is private, so an instance comes only
 * from the static inflate or bind methods, and inflate always ends by handing the new tree to
 * bind. bind resolves every child by ID and either returns an object whose fields are all non-null
 * or throws a NullPointerException naming the first ID it could not find. The layout's root must
 * be a RelativeLayout, which getRoot hands back.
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

public final class ActivitySupportChattingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatHeader;

  @NonNull
  public final LinearLayout chattingMsg;

  @NonNull
  public final ImageView clickChatBack;

  @NonNull
  public final ImageView clickSendMsg;

  @NonNull
  public final FrameLayout imgSupportTeam;

  @NonNull
  public final ProgressBar loadMoreMessage;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final CustomEditText msgEditText;

  @NonNull
  public final CustomTextView txtChatSubTitle;

  @NonNull
  public final CustomTextView txtChatTitle;

  @NonNull
  public final CustomTextView txtNoDataList;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivitySupportChattingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatHeader, @NonNull LinearLayout chattingMsg,
      @NonNull ImageView clickChatBack, @NonNull ImageView clickSendMsg,
      @NonNull FrameLayout imgSupportTeam, @NonNull ProgressBar loadMoreMessage,
      @NonNull RecyclerView messageList, @NonNull CustomEditText msgEditText,
      @NonNull CustomTextView txtChatSubTitle, @NonNull CustomTextView txtChatTitle,
      @NonNull CustomTextView txtNoDataList) {
    this.rootView = rootView;
    this.chatHeader = chatHeader;
    this.chattingMsg = chattingMsg;
    this.clickChatBack = clickChatBack;
    this.clickSendMsg = clickSendMsg;
    this.imgSupportTeam = imgSupportTeam;
    this.loadMoreMessage = loadMoreMessage;
    this.messageList = messageList;
    this.msgEditText = msgEditText;
    this.txtChatSubTitle = txtChatSubTitle;
    this.txtChatTitle = txtChatTitle;
    this.txtNoDataList = txtNoDataList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without a parent's layout parameters
    // and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_support_chatting, parent, false);
    if (attachToRoot) {
      // With a null parent and attachToRoot true, this call throws a NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySupportChattingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each failed check breaks out of this block with id still holding the ID just tried, and the
    // return at its end is reached only when all eleven lookups succeed. Lookups run in
    // alphabetical order, so if both chatHeader and messageList are absent the exception names
    // chatHeader.
    missingId: {
      id = R.id.chatHeader;
      // findViewById also tests rootView itself, not only its descendants, so an ID on the root
      // would match here too.
      RelativeLayout chatHeader = rootView.findViewById(id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.chattingMsg;
      LinearLayout chattingMsg = rootView.findViewById(id);
      if (chattingMsg == null) {
        break missingId;
      }

      id = R.id.clickChatBack;
      ImageView clickChatBack = rootView.findViewById(id);
      if (clickChatBack == null) {
        break missingId;
      }

      id = R.id.clickSendMsg;
      ImageView clickSendMsg = rootView.findViewById(id);
      if (clickSendMsg == null) {
        break missingId;
      }

      id = R.id.imgSupportTeam;
      FrameLayout imgSupportTeam = rootView.findViewById(id);
      if (imgSupportTeam == null) {
        break missingId;
      }

      id = R.id.loadMoreMessage;
      ProgressBar loadMoreMessage = rootView.findViewById(id);
      if (loadMoreMessage == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.msgEditText;
      CustomEditText msgEditText = rootView.findViewById(id);
      if (msgEditText == null) {
        break missingId;
      }

      id = R.id.txtChatSubTitle;
      CustomTextView txtChatSubTitle = rootView.findViewById(id);
      if (txtChatSubTitle == null) {
        break missingId;
      }

      id = R.id.txtChatTitle;
      CustomTextView txtChatTitle = rootView.findViewById(id);
      if (txtChatTitle == null) {
        break missingId;
      }

      id = R.id.txtNoDataList;
      CustomTextView txtNoDataList = rootView.findViewById(id);
      if (txtNoDataList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout; none of
      // the null checks above guard against that.
      return new ActivitySupportChattingBinding((RelativeLayout) rootView, chatHeader, chattingMsg,
          clickChatBack, clickSendMsg, imgSupportTeam, loadMoreMessage, messageList, msgEditText,
          txtChatSubTitle, txtChatTitle, txtNoDataList);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/chatHeader, so
    // the message carries a readable name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
