/*
 * Binds the activity_chat_room layout to final fields: a RelativeLayout root, a back image, a
 * header, a RadioGroup, two RadioButtons and a ViewPager. inflate builds the tree from the layout
 * and passes it to bind. bind looks up the six required children by id in field order, then either
 * constructs the binding or throws naming the first missing id.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrerio.network.R;

public final class ActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBackChatRoom;

  @NonNull
  public final LinearLayout llChatRoomHeader;

  /**
   * Typed as RadioGroup, and bind looks it up with that type. rbRoomChats and rbUserChat are found
   * separately from rootView, not through this group.
   */
  @NonNull
  public final RadioGroup llChatting;

  @NonNull
  public final RadioButton rbRoomChats;

  @NonNull
  public final RadioButton rbUserChat;

  @NonNull
  public final ViewPager viewPagerChatRoom;

  private ActivityChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBackChatRoom, @NonNull LinearLayout llChatRoomHeader,
      @NonNull RadioGroup llChatting, @NonNull RadioButton rbRoomChats,
      @NonNull RadioButton rbUserChat, @NonNull ViewPager viewPagerChatRoom) {
    this.rootView = rootView;
    this.imgBackChatRoom = imgBackChatRoom;
    this.llChatRoomHeader = llChatRoomHeader;
    this.llChatting = llChatting;
    this.rbRoomChats = rbRoomChats;
    this.rbUserChat = rbUserChat;
    this.viewPagerChatRoom = viewPagerChatRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not parent.
    // Attaching happens next only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order imgBackChatRoom, llChatRoomHeader, llChatting, rbRoomChats,
   * rbUserChat, viewPagerChatRoom. If several are missing, only the first in that order is
   * reported.
   */
  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imgBackChatRoom;
      ImageView imgBackChatRoom = rootView.findViewById(id);
      if (imgBackChatRoom == null) {
        break missingId;
      }

      id = R.id.llChatRoomHeader;
      LinearLayout llChatRoomHeader = rootView.findViewById(id);
      if (llChatRoomHeader == null) {
        break missingId;
      }

      id = R.id.llChatting;
      RadioGroup llChatting = rootView.findViewById(id);
      if (llChatting == null) {
        break missingId;
      }

      id = R.id.rbRoomChats;
      RadioButton rbRoomChats = rootView.findViewById(id);
      if (rbRoomChats == null) {
        break missingId;
      }

      id = R.id.rbUserChat;
      RadioButton rbUserChat = rootView.findViewById(id);
      if (rbUserChat == null) {
        break missingId;
      }

      id = R.id.viewPagerChatRoom;
      ViewPager viewPagerChatRoom = rootView.findViewById(id);
      if (viewPagerChatRoom == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and runs only after all six lookups have
      // succeeded.
      return new ActivityChatRoomBinding((RelativeLayout) rootView, imgBackChatRoom,
          llChatRoomHeader, llChatting, rbRoomChats, rbUserChat, viewPagerChatRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the name from getResourceName, so no caller gets a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
