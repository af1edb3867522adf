/*
 * Wraps the fragment_witness_club layout. inflate builds the tree and bind resolves five child
 * views, four CustomTextViews and one SeekBar, by id under a ConstraintLayout root, storing them
 * in final fields. The views are checked in a fixed order. The first missing id ends binding with
 * a NullPointerException carrying that id's resource name, so the binding either holds every view
 * or is never created.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

/**
 * Has a private constructor, so bind is the only way to create an instance.
 */
public final class FragmentWitnessClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView customTextView12;

  @NonNull
  public final CustomTextView customTextView7;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CustomTextView txtEaglePerHour;

  @NonNull
  public final CustomTextView txtWitnessClubContent;

  private FragmentWitnessClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView customTextView12, @NonNull CustomTextView customTextView7,
      @NonNull SeekBar seekBar, @NonNull CustomTextView txtEaglePerHour,
      @NonNull CustomTextView txtWitnessClubContent) {
    this.rootView = rootView;
    this.customTextView12 = customTextView12;
    this.customTextView7 = customTextView7;
    this.seekBar = seekBar;
    this.txtEaglePerHour = txtEaglePerHour;
    this.txtWitnessClubContent = txtWitnessClubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWitnessClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWitnessClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, and attaching is done separately below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_witness_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWitnessClubBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order sets which id is reported: customTextView12 is checked before
      // customTextView7, so it is named first if both are missing.
      id = R.id.customTextView12;
      CustomTextView customTextView12 = rootView.findViewById(id);
      if (customTextView12 == null) {
        break missingId;
      }

      id = R.id.customTextView7;
      CustomTextView customTextView7 = rootView.findViewById(id);
      if (customTextView7 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtEaglePerHour;
      CustomTextView txtEaglePerHour = rootView.findViewById(id);
      if (txtEaglePerHour == null) {
        break missingId;
      }

      id = R.id.txtWitnessClubContent;
      CustomTextView txtWitnessClubContent = rootView.findViewById(id);
      if (txtWitnessClubContent == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new FragmentWitnessClubBinding((ConstraintLayout) rootView, customTextView12,
          customTextView7, seekBar, txtEaglePerHour, txtWitnessClubContent);
    }
    // Runs only after a break, with id set to the lookup that returned null, and converts it to a
    // full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
