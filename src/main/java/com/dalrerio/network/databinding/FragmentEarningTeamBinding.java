/*
 * Gives typed access to the fragment_earning_team views, including a RecyclerView, a ProgressBar,
 * image views and several CustomTextViews. The two inflate overloads build the tree from the
 * layout and feed its root to bind. bind resolves each child by id in a fixed order and stops at
 * the first one that is missing. Only a fully resolved set reaches the private constructor, which
 * stores each reference in a final field, and getRoot returns the root that was passed to bind.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

/**
 * Views of fragment_earning_team under a LinearLayout root. All twelve are required, so an
 * instance never holds a null view.
 */
public final class FragmentEarningTeamBinding implements ViewBinding {
/**
 * Private, unlike the child fields; callers reach it through getRoot, which returns it typed as
 * LinearLayout.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ConstraintLayout constraintMain;

@NonNull
public final CustomTextView customTextView8;

@NonNull
public final CustomTextView customTextView9;

@NonNull
public final ImageView imageView17;

@NonNull
public final ImageView imageView18;

@NonNull
public final LinearLayout linearEarningTeamTitle;

@NonNull
public final LinearLayout linearLayout7;

@NonNull
public final ProgressBar progressUserTeam;

@NonNull
public final RecyclerView recyclerTeam;

@NonNull
public final CustomTextView txtTeamTitle;

@NonNull
public final CustomTextView txtTotalCurrentMining;

@NonNull
public final CustomTextView txtTotalEarningTeam;

/**
 * Private, so bind is the only path to an instance and its null checks cannot be bypassed.
 */
private FragmentEarningTeamBinding(@NonNull LinearLayout rootView,
    @NonNull ConstraintLayout constraintMain, @NonNull CustomTextView customTextView8,
    @NonNull CustomTextView customTextView9, @NonNull ImageView imageView17,
    @NonNull ImageView imageView18, @NonNull LinearLayout linearEarningTeamTitle,
    @NonNull LinearLayout linearLayout7, @NonNull ProgressBar progressUserTeam,
    @NonNull RecyclerView recyclerTeam, @NonNull CustomTextView txtTeamTitle,
    @NonNull CustomTextView txtTotalCurrentMining, @NonNull CustomTextView txtTotalEarningTeam) {
  this.rootView = rootView;
  this.constraintMain = constraintMain;
  this.customTextView8 = customTextView8;
  this.customTextView9 = customTextView9;
  this.imageView17 = imageView17;
  this.imageView18 = imageView18;
  this.linearEarningTeamTitle = linearEarningTeamTitle;
  this.linearLayout7 = linearLayout7;
  this.progressUserTeam = progressUserTeam;
  this.recyclerTeam = recyclerTeam;
  this.txtTeamTitle = txtTeamTitle;
  this.txtTotalCurrentMining = txtTotalCurrentMining;
  this.txtTotalEarningTeam = txtTotalEarningTeam;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Delegates with no parent, so nothing is attached and the root's layout_ attributes get no
 * LayoutParams from a container.
 */
@NonNull
public static FragmentEarningTeamBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentEarningTeamBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false, so the inflater uses parent only to produce LayoutParams. The
  // addView below does the attaching, and it requires parent to be non-null whenever
  // attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_earning_team, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Accepts any view tree that contains these ids, such as one a caller inflated itself.
 * findViewById searches the root and all its descendants, so the views may sit at any depth.
 */
@NonNull
public static FragmentEarningTeamBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id set.
  int id;
  // Each step sets id before its lookup, so a break leaves id pointing at the view that failed.
  // For example, if imageView17 is absent, the three lookups before it have succeeded and id
  // equals R.id.imageView17.
  missingId: {
    id = R.id.constraintMain;
    // The declared type of each local fixes the cast of findViewById's generic result. A view with
    // the right id but a different class therefore throws ClassCastException instead of breaking
    // out of the block.
    ConstraintLayout constraintMain = rootView.findViewById(id);
    if (constraintMain == null) {
      break missingId;
    }

    id = R.id.customTextView8;
    CustomTextView customTextView8 = rootView.findViewById(id);
    if (customTextView8 == null) {
      break missingId;
    }

    id = R.id.customTextView9;
    CustomTextView customTextView9 = rootView.findViewById(id);
    if (customTextView9 == null) {
      break missingId;
    }

    id = R.id.imageView17;
    ImageView imageView17 = rootView.findViewById(id);
    if (imageView17 == null) {
      break missingId;
    }

    id = R.id.imageView18;
    ImageView imageView18 = rootView.findViewById(id);
    if (imageView18 == null) {
      break missingId;
    }

    id = R.id.linearEarningTeamTitle;
    LinearLayout linearEarningTeamTitle = rootView.findViewById(id);
    if (linearEarningTeamTitle == null) {
      break missingId;
    }

    id = R.id.linearLayout7;
    LinearLayout linearLayout7 = rootView.findViewById(id);
    if (linearLayout7 == null) {
      break missingId;
    }

    id = R.id.progressUserTeam;
    ProgressBar progressUserTeam = rootView.findViewById(id);
    if (progressUserTeam == null) {
      break missingId;
    }

    id = R.id.recyclerTeam;
    RecyclerView recyclerTeam = rootView.findViewById(id);
    if (recyclerTeam == null) {
      break missingId;
    }

    id = R.id.txtTeamTitle;
    CustomTextView txtTeamTitle = rootView.findViewById(id);
    if (txtTeamTitle == null) {
      break missingId;
    }

    id = R.id.txtTotalCurrentMining;
    CustomTextView txtTotalCurrentMining = rootView.findViewById(id);
    if (txtTotalCurrentMining == null) {
      break missingId;
    }

    id = R.id.txtTotalEarningTeam;
    CustomTextView txtTotalEarningTeam = rootView.findViewById(id);
    if (txtTotalEarningTeam == null) {
      break missingId;
    }

    // The root must be a LinearLayout. Any other root fails with ClassCastException only after
    // all twelve lookups succeed.
    return new FragmentEarningTeamBinding((LinearLayout) rootView, constraintMain,
        customTextView8, customTextView9, imageView17, imageView18, linearEarningTeamTitle,
        linearLayout7, progressUserTeam, recyclerTeam, txtTeamTitle, txtTotalCurrentMining,
        txtTotalEarningTeam);
  }
  // getResourceName turns the numeric id into its package:type/entry form for the
  // NullPointerException message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
