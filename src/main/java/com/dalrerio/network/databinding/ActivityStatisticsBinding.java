/*
 * Binds the activity_statistics layout to typed, final references for twelve views: a back image,
 * a leader board list with its loader and text, a SeekBar with its progress text, three Eagle
 * totals and supply texts, a no-data text and two linear layouts. Instances come from bind,
 * reached directly or through either inflate overload. bind checks each id in a fixed order and
 * throws naming the first id whose view is absent.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

public final class ActivityStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView listLeaderBoard;

  @NonNull
  public final LinearLayout llHeaderLanguage;

  @NonNull
  public final ProgressBar loaderLeaderBoard;

  @NonNull
  public final CustomTextView maxSupplyEagle;

  /**
   * Declared as a SeekBar rather than a ProgressBar, so the layout view with this id must be a
   * SeekBar or bind fails with ClassCastException.
   */
  @NonNull
  public final SeekBar progressEagle;

  @NonNull
  public final LinearLayout scrollView1;

  @NonNull
  public final CustomTextView totalEagle;

  @NonNull
  public final CustomTextView totalSupplyEagle;

  @NonNull
  public final CustomTextView txtLeaderBoard;

  @NonNull
  public final CustomTextView txtNoData;

  @NonNull
  public final CustomTextView txtProgressEagle;

  /**
   * Private constructor; bind supplies all twelve views in declaration order after each lookup
   * succeeded.
   */
  private ActivityStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView listLeaderBoard, @NonNull LinearLayout llHeaderLanguage,
      @NonNull ProgressBar loaderLeaderBoard, @NonNull CustomTextView maxSupplyEagle,
      @NonNull SeekBar progressEagle, @NonNull LinearLayout scrollView1,
      @NonNull CustomTextView totalEagle, @NonNull CustomTextView totalSupplyEagle,
      @NonNull CustomTextView txtLeaderBoard, @NonNull CustomTextView txtNoData,
      @NonNull CustomTextView txtProgressEagle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.listLeaderBoard = listLeaderBoard;
    this.llHeaderLanguage = llHeaderLanguage;
    this.loaderLeaderBoard = loaderLeaderBoard;
    this.maxSupplyEagle = maxSupplyEagle;
    this.progressEagle = progressEagle;
    this.scrollView1 = scrollView1;
    this.totalEagle = totalEagle;
    this.totalSupplyEagle = totalSupplyEagle;
    this.txtLeaderBoard = txtLeaderBoard;
    this.txtNoData = txtNoData;
    this.txtProgressEagle = txtProgressEagle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's root, which bind needs, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      // Called only for a true attachToParent, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id changes before every lookup, so when the block is left early it names the view that was
      // not found.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.listLeaderBoard;
      RecyclerView listLeaderBoard = rootView.findViewById(id);
      if (listLeaderBoard == null) {
        break missingId;
      }

      id = R.id.llHeaderLanguage;
      LinearLayout llHeaderLanguage = rootView.findViewById(id);
      if (llHeaderLanguage == null) {
        break missingId;
      }

      id = R.id.loaderLeaderBoard;
      ProgressBar loaderLeaderBoard = rootView.findViewById(id);
      if (loaderLeaderBoard == null) {
        break missingId;
      }

      id = R.id.maxSupplyEagle;
      CustomTextView maxSupplyEagle = rootView.findViewById(id);
      if (maxSupplyEagle == null) {
        break missingId;
      }

      id = R.id.progressEagle;
      // The result of findViewById is cast on assignment; a matching id on a view of another class
      // throws ClassCastException rather than breaking out.
      SeekBar progressEagle = rootView.findViewById(id);
      if (progressEagle == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      LinearLayout scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.totalEagle;
      CustomTextView totalEagle = rootView.findViewById(id);
      if (totalEagle == null) {
        break missingId;
      }

      id = R.id.totalSupplyEagle;
      CustomTextView totalSupplyEagle = rootView.findViewById(id);
      if (totalSupplyEagle == null) {
        break missingId;
      }

      id = R.id.txtLeaderBoard;
      CustomTextView txtLeaderBoard = rootView.findViewById(id);
      if (txtLeaderBoard == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      CustomTextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Last check; passing it means every required view exists.
      id = R.id.txtProgressEagle;
      CustomTextView txtProgressEagle = rootView.findViewById(id);
      if (txtProgressEagle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ActivityStatisticsBinding((ConstraintLayout) rootView, imgBack, listLeaderBoard,
          llHeaderLanguage, loaderLeaderBoard, maxSupplyEagle, progressEagle, scrollView1,
          totalEagle, totalSupplyEagle, txtLeaderBoard, txtNoData, txtProgressEagle);
    }
    // With the SeekBar missing, the message ends in id/progressEagle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
