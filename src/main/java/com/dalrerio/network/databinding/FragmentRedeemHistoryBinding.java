/*
 * Binds the fragment_redeem_history layout into one object: inflate builds the layout, and bind
 * finds four required children under the root, two LinearLayouts, a ProgressBar and a
 * RecyclerView. A missing child aborts bind with a NullPointerException naming its id, so a
 * returned instance has every field set.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalrerio.network.R;

public final class FragmentRedeemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final LinearLayout llNoDataView;

  @NonNull
  public final ProgressBar progressHistoryList;

  @NonNull
  public final RecyclerView recyclerRedeemHistory;

  private FragmentRedeemHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBanner, @NonNull LinearLayout llNoDataView,
      @NonNull ProgressBar progressHistoryList, @NonNull RecyclerView recyclerRedeemHistory) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.llNoDataView = llNoDataView;
    this.progressHistoryList = progressHistoryList;
    this.recyclerRedeemHistory = recyclerRedeemHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_redeem_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this addView
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants; if the layout repeats an id, only the
    // first match found is bound.
    missingId: {
      id = R.id.bottomBanner;
      LinearLayout bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.llNoDataView;
      LinearLayout llNoDataView = rootView.findViewById(id);
      if (llNoDataView == null) {
        break missingId;
      }

      id = R.id.progressHistoryList;
      ProgressBar progressHistoryList = rootView.findViewById(id);
      if (progressHistoryList == null) {
        break missingId;
      }

      id = R.id.recyclerRedeemHistory;
      RecyclerView recyclerRedeemHistory = rootView.findViewById(id);
      if (recyclerRedeemHistory == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, since it is cast here and returned as that type by
      // getRoot.
      return new FragmentRedeemHistoryBinding((LinearLayout) rootView, bottomBanner, llNoDataView,
          progressHistoryList, recyclerRedeemHistory);
    }
    // With recyclerRedeemHistory missing, for example, the three earlier lookups pass, id ends as
    // R.id.recyclerRedeemHistory, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
