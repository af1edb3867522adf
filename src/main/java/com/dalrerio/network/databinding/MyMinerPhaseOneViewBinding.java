/*
 * Binds a layout rooted at a LinearLayout and exposes twenty-two views found by id inside it, plus
 * the root itself under a second name, as final public fields. The inflate overloads create the
 * view tree and pass it to bind. bind looks up each id in turn and either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not resolve.
 * This class sets no text, listeners or visibility on these views; it only hands out references,
 * and callers change the views through them.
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

public final class MyMinerPhaseOneViewBinding implements ViewBinding {
  /**
   * Holds the same object as lyRedeem; both come from the view passed to bind.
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
  public final LinearLayout linearRedeemContentFalse;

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
   * Not looked up by id: bind assigns the root view itself, so lyRedeem and getRoot return the
   * same LinearLayout, and changes made through either affect the whole layout.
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
  public final CustomTextView txtNoteMsg;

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

  /**
   * Private, so the only way to get an instance is bind, which guarantees that every argument is
   * non-null before this runs.
   */
  private MyMinerPhaseOneViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickRedeemNow, @NonNull CustomTextView clickShowPage,
      @NonNull ImageView imgRedeemCollapse, @NonNull ImageView imgRedeemIc,
      @NonNull ImageView imgStakeBalance, @NonNull LinearLayout linearRedeemContent,
      @NonNull LinearLayout linearRedeemContentFalse, @NonNull LinearLayout linearRedeemHeader,
      @NonNull LinearLayout linearRedeemMenu, @NonNull LinearLayout llRedeemText,
      @NonNull LinearLayout llRedeemTimer, @NonNull LinearLayout llRedeemTimerComplete,
      @NonNull LinearLayout lyRedeem, @NonNull CustomTextView txtBalanceEagle,
      @NonNull CustomTextView txtDaysRedeem, @NonNull CustomTextView txtHoursRedeem,
      @NonNull CustomTextView txtMinutesRedeem, @NonNull CustomTextView txtNoteMsg,
      @NonNull CustomTextView txtRedeemEagle, @NonNull CustomTextView txtRedeemEagleValue,
      @NonNull CustomTextView txtRedeemTitle, @NonNull CustomTextView txtSecondsRedeem,
      @NonNull CustomTextView txtTotalRedeemed) {
    this.rootView = rootView;
    this.clickRedeemNow = clickRedeemNow;
    this.clickShowPage = clickShowPage;
    this.imgRedeemCollapse = imgRedeemCollapse;
    this.imgRedeemIc = imgRedeemIc;
    this.imgStakeBalance = imgStakeBalance;
    this.linearRedeemContent = linearRedeemContent;
    this.linearRedeemContentFalse = linearRedeemContentFalse;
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
    this.txtNoteMsg = txtNoteMsg;
    this.txtRedeemEagle = txtRedeemEagle;
    this.txtRedeemEagleValue = txtRedeemEagleValue;
    this.txtRedeemTitle = txtRedeemTitle;
    this.txtSecondsRedeem = txtSecondsRedeem;
    this.txtTotalRedeemed = txtTotalRedeemed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMinerPhaseOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout parameters and left
    // unattached; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMinerPhaseOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root that bind
    // expects; attaching to parent is done separately below.
    View root = inflater.inflate(R.layout.my_miner_phase_one_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMinerPhaseOneViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup stores its id before searching, and a null result breaks out of this labelled
    // block with that id intact. The return at the end is reached only when all lookups succeed,
    // so the code after the block runs only for a missing view. Because the checks run in this
    // fixed order, only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.clickRedeemNow;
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

      id = R.id.linearRedeemContentFalse;
      LinearLayout linearRedeemContentFalse = rootView.findViewById(id);
      if (linearRedeemContentFalse == null) {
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

      // lyRedeem takes the root rather than a child, so it needs no null check and id is not
      // updated. The cast throws ClassCastException if the root is not a LinearLayout, and then no
      // later lookup runs.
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

      // The resource id uses underscores while the field uses camel case, so renaming either one
      // must keep this pairing; a missing view here is reported under the resource name
      // txt_note_msg.
      id = R.id.txt_note_msg;
      CustomTextView txtNoteMsg = rootView.findViewById(id);
      if (txtNoteMsg == null) {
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

      // Casts the root a second time for the rootView field; it is the same object already stored
      // in lyRedeem, so both fields refer to one view.
      return new MyMinerPhaseOneViewBinding((LinearLayout) rootView, clickRedeemNow,
          clickShowPage, imgRedeemCollapse, imgRedeemIc, imgStakeBalance, linearRedeemContent,
          linearRedeemContentFalse, linearRedeemHeader, linearRedeemMenu, llRedeemText,
          llRedeemTimer, llRedeemTimerComplete, lyRedeem, txtBalanceEagle, txtDaysRedeem,
          txtHoursRedeem, txtMinutesRedeem, txtNoteMsg, txtRedeemEagle, txtRedeemEagleValue,
          txtRedeemTitle, txtSecondsRedeem, txtTotalRedeemed);
    }
    // Converts the last id set before the break into its full resource name, so the exception
    // message identifies which expected view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
