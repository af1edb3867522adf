/*
 * Wraps one inflated copy of the my_stake_eagle_view layout and exposes its child views as final
 * fields, so callers need no lookups of their own. Either inflate overload builds the view tree
 * and passes its root to bind. bind resolves every required id beneath that root and hands the
 * results to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. A binding never changes after construction, and getRoot and lyStake return the same
 * LinearLayout object.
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

import com.midavel.widgets.AutoResizeTextView;
import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

/**
 * Instances come only from bind, since the constructor is private, and every field refers into the
 * tree whose root is rootView.
 */
public final class MyStakeEagleViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout, so it is the same
   * object as lyStake.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnStakeHistory;

  @NonNull
  public final AutoResizeTextView btnStakeMyEagle;

  @NonNull
  public final ImageView imgMinimumStake;

  @NonNull
  public final ImageView imgStakeCollapse;

  @NonNull
  public final ImageView imgStakeEagle;

  @NonNull
  public final ImageView imgStakeEmission;

  @NonNull
  public final ImageView imgStakeIc;

  @NonNull
  public final ImageView imgStakePer;

  @NonNull
  public final ImageView imgTotalVerifiedEagle;

  @NonNull
  public final LinearLayout linearStakeContent;

  @NonNull
  public final LinearLayout linearStakeHeader;

  @NonNull
  public final LinearLayout linearStakeMenu;

  @NonNull
  public final LinearLayout llStakeText;

  @NonNull
  public final LinearLayout llStakeTimer;

  @NonNull
  public final LinearLayout llStakeTimerComplete;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final LinearLayout lyStake;

  @NonNull
  public final CustomTextView txtDays;

  @NonNull
  public final CustomTextView txtHours;

  @NonNull
  public final CustomTextView txtMinimumStake;

  @NonNull
  public final CustomTextView txtMinutes;

  @NonNull
  public final CustomTextView txtSeconds;

  @NonNull
  public final CustomTextView txtStakeBalance;

  @NonNull
  public final CustomTextView txtStakeEagle;

  @NonNull
  public final CustomTextView txtStakeEagleValue;

  @NonNull
  public final CustomTextView txtStakeEmission;

  @NonNull
  public final CustomTextView txtStakePer;

  @NonNull
  public final CustomTextView txtStakeTitle;

  @NonNull
  public final CustomTextView txtTotalVerifiedEagle;

  /**
   * Only stores references and does no null checks, relying on bind to have rejected any missing
   * view first. Parameter order must match the argument order in bind's return statement; many
   * adjacent parameters share a type, so a swap would still compile.
   */
  private MyStakeEagleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnStakeHistory, @NonNull AutoResizeTextView btnStakeMyEagle,
      @NonNull ImageView imgMinimumStake, @NonNull ImageView imgStakeCollapse,
      @NonNull ImageView imgStakeEagle, @NonNull ImageView imgStakeEmission,
      @NonNull ImageView imgStakeIc, @NonNull ImageView imgStakePer,
      @NonNull ImageView imgTotalVerifiedEagle, @NonNull LinearLayout linearStakeContent,
      @NonNull LinearLayout linearStakeHeader, @NonNull LinearLayout linearStakeMenu,
      @NonNull LinearLayout llStakeText, @NonNull LinearLayout llStakeTimer,
      @NonNull LinearLayout llStakeTimerComplete, @NonNull LinearLayout lyStake,
      @NonNull CustomTextView txtDays, @NonNull CustomTextView txtHours,
      @NonNull CustomTextView txtMinimumStake, @NonNull CustomTextView txtMinutes,
      @NonNull CustomTextView txtSeconds, @NonNull CustomTextView txtStakeBalance,
      @NonNull CustomTextView txtStakeEagle, @NonNull CustomTextView txtStakeEagleValue,
      @NonNull CustomTextView txtStakeEmission, @NonNull CustomTextView txtStakePer,
      @NonNull CustomTextView txtStakeTitle, @NonNull CustomTextView txtTotalVerifiedEagle) {
    this.rootView = rootView;
    this.btnStakeHistory = btnStakeHistory;
    this.btnStakeMyEagle = btnStakeMyEagle;
    this.imgMinimumStake = imgMinimumStake;
    this.imgStakeCollapse = imgStakeCollapse;
    this.imgStakeEagle = imgStakeEagle;
    this.imgStakeEmission = imgStakeEmission;
    this.imgStakeIc = imgStakeIc;
    this.imgStakePer = imgStakePer;
    this.imgTotalVerifiedEagle = imgTotalVerifiedEagle;
    this.linearStakeContent = linearStakeContent;
    this.linearStakeHeader = linearStakeHeader;
    this.linearStakeMenu = linearStakeMenu;
    this.llStakeText = llStakeText;
    this.llStakeTimer = llStakeTimer;
    this.llStakeTimerComplete = llStakeTimerComplete;
    this.lyStake = lyStake;
    this.txtDays = txtDays;
    this.txtHours = txtHours;
    this.txtMinimumStake = txtMinimumStake;
    this.txtMinutes = txtMinutes;
    this.txtSeconds = txtSeconds;
    this.txtStakeBalance = txtStakeBalance;
    this.txtStakeEagle = txtStakeEagle;
    this.txtStakeEagleValue = txtStakeEagleValue;
    this.txtStakeEmission = txtStakeEmission;
    this.txtStakePer = txtStakePer;
    this.txtStakeTitle = txtStakeTitle;
    this.txtTotalVerifiedEagle = txtTotalVerifiedEagle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding; the return type is narrowed to LinearLayout so callers can use
    // LinearLayout methods without a cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot turn the root's layout_ attributes into
   * layout params; the caller attaches the root itself, for example through setContentView or
   * addView.
   */
  @NonNull
  public static MyStakeEagleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate is always called with false, so it returns the layout root rather than
   * the parent, which is what bind needs. parent is still passed so the root gets layout params
   * that suit it. When attachToParent is true the root is added afterwards, so parent must then be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static MyStakeEagleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_stake_eagle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves 27 child ids in a fixed order with findViewById, which searches rootView and all of
   * its descendants. The first lookup that returns null leaves the labeled block with id still
   * holding that view's id, so only the first missing view is reported. If all are found, the
   * binding is returned from inside the block and the throw below is never reached.
   */
  @NonNull
  public static MyStakeEagleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before calling findViewById, and that assignment is what tells the
    // code after the block which view was missing. For example, if imgStakeEagle and txtDays are
    // both absent, the break happens at imgStakeEagle and txtDays is never checked.
    missingId: {
      id = R.id.btnStakeHistory;
      LinearLayout btnStakeHistory = rootView.findViewById(id);
      if (btnStakeHistory == null) {
        break missingId;
      }

      id = R.id.btnStakeMyEagle;
      AutoResizeTextView btnStakeMyEagle = rootView.findViewById(id);
      if (btnStakeMyEagle == null) {
        break missingId;
      }

      id = R.id.imgMinimumStake;
      ImageView imgMinimumStake = rootView.findViewById(id);
      if (imgMinimumStake == null) {
        break missingId;
      }

      id = R.id.imgStakeCollapse;
      ImageView imgStakeCollapse = rootView.findViewById(id);
      if (imgStakeCollapse == null) {
        break missingId;
      }

      id = R.id.imgStakeEagle;
      ImageView imgStakeEagle = rootView.findViewById(id);
      if (imgStakeEagle == null) {
        break missingId;
      }

      id = R.id.imgStakeEmission;
      ImageView imgStakeEmission = rootView.findViewById(id);
      if (imgStakeEmission == null) {
        break missingId;
      }

      id = R.id.imgStakeIc;
      ImageView imgStakeIc = rootView.findViewById(id);
      if (imgStakeIc == null) {
        break missingId;
      }

      id = R.id.imgStakePer;
      ImageView imgStakePer = rootView.findViewById(id);
      if (imgStakePer == null) {
        break missingId;
      }

      id = R.id.imgTotalVerifiedEagle;
      ImageView imgTotalVerifiedEagle = rootView.findViewById(id);
      if (imgTotalVerifiedEagle == null) {
        break missingId;
      }

      id = R.id.linearStakeContent;
      LinearLayout linearStakeContent = rootView.findViewById(id);
      if (linearStakeContent == null) {
        break missingId;
      }

      id = R.id.linearStakeHeader;
      LinearLayout linearStakeHeader = rootView.findViewById(id);
      if (linearStakeHeader == null) {
        break missingId;
      }

      id = R.id.linearStakeMenu;
      LinearLayout linearStakeMenu = rootView.findViewById(id);
      if (linearStakeMenu == null) {
        break missingId;
      }

      id = R.id.llStakeText;
      LinearLayout llStakeText = rootView.findViewById(id);
      if (llStakeText == null) {
        break missingId;
      }

      id = R.id.llStakeTimer;
      LinearLayout llStakeTimer = rootView.findViewById(id);
      if (llStakeTimer == null) {
        break missingId;
      }

      id = R.id.llStakeTimerComplete;
      LinearLayout llStakeTimerComplete = rootView.findViewById(id);
      if (llStakeTimerComplete == null) {
        break missingId;
      }

      // The root is taken as lyStake without a lookup. The cast throws ClassCastException, not the
      // NullPointerException below, if the view passed to bind is not a LinearLayout. This step
      // leaves id unchanged, so it can never be the id reported.
      LinearLayout lyStake = (LinearLayout) rootView;

      id = R.id.txtDays;
      CustomTextView txtDays = rootView.findViewById(id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtHours;
      CustomTextView txtHours = rootView.findViewById(id);
      if (txtHours == null) {
        break missingId;
      }

      id = R.id.txtMinimumStake;
      CustomTextView txtMinimumStake = rootView.findViewById(id);
      if (txtMinimumStake == null) {
        break missingId;
      }

      id = R.id.txtMinutes;
      CustomTextView txtMinutes = rootView.findViewById(id);
      if (txtMinutes == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      CustomTextView txtSeconds = rootView.findViewById(id);
      if (txtSeconds == null) {
        break missingId;
      }

      id = R.id.txtStakeBalance;
      CustomTextView txtStakeBalance = rootView.findViewById(id);
      if (txtStakeBalance == null) {
        break missingId;
      }

      id = R.id.txtStakeEagle;
      CustomTextView txtStakeEagle = rootView.findViewById(id);
      if (txtStakeEagle == null) {
        break missingId;
      }

      id = R.id.txtStakeEagleValue;
      CustomTextView txtStakeEagleValue = rootView.findViewById(id);
      if (txtStakeEagleValue == null) {
        break missingId;
      }

      id = R.id.txtStakeEmission;
      CustomTextView txtStakeEmission = rootView.findViewById(id);
      if (txtStakeEmission == null) {
        break missingId;
      }

      id = R.id.txtStakePer;
      CustomTextView txtStakePer = rootView.findViewById(id);
      if (txtStakePer == null) {
        break missingId;
      }

      id = R.id.txtStakeTitle;
      CustomTextView txtStakeTitle = rootView.findViewById(id);
      if (txtStakeTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalVerifiedEagle;
      CustomTextView txtTotalVerifiedEagle = rootView.findViewById(id);
      if (txtTotalVerifiedEagle == null) {
        break missingId;
      }

      // The cast of rootView repeats the one done for lyStake, so the private rootView field and
      // lyStake hold the same object.
      return new MyStakeEagleViewBinding((LinearLayout) rootView, btnStakeHistory, btnStakeMyEagle,
          imgMinimumStake, imgStakeCollapse, imgStakeEagle, imgStakeEmission, imgStakeIc,
          imgStakePer, imgTotalVerifiedEagle, linearStakeContent, linearStakeHeader,
          linearStakeMenu, llStakeText, llStakeTimer, llStakeTimerComplete, lyStake, txtDays,
          txtHours, txtMinimumStake, txtMinutes, txtSeconds, txtStakeBalance, txtStakeEagle,
          txtStakeEagleValue, txtStakeEmission, txtStakePer, txtStakeTitle, txtTotalVerifiedEagle);
    }
    // The message gives the resource name rather than the raw int, for example "Missing required
    // view with ID: com.dalrerio.network:id/txtDays" when txtDays is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. The type is NullPointerException even though nothing was
    // dereferenced, so code that wraps bind must catch that type to handle a layout lacking a
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
