/*
 * Wraps the fragment_spin_won layout so callers reach its views through fields instead of lookups.
 * The inflate overloads build the layout and defer to bind, which requires eight children and
 * throws for the first one missing. Those eight are a FrameLayout, a RelativeLayout, an ImageView,
 * a CircleImageView from the circleimageview library and four CustomTextView views. getRoot
 * returns the RelativeLayout root kept in a private field.
 */
package com.dalrerio.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midavel.widgets.CustomTextView;
import com.dalrerio.network.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSpinWonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this is typed and looked up as a FrameLayout, so the layout must give this
   * id to a FrameLayout.
   */
  @NonNull
  public final FrameLayout constraintLayout7;

  /**
   * Likewise a RelativeLayout, not a ConstraintLayout, both here and in bind.
   */
  @NonNull
  public final RelativeLayout constraintLayoutWon;

  @NonNull
  public final ImageView imageView15;

  /**
   * Its class comes from the circleimageview library, so the lookup in bind fails with
   * ClassCastException if the layout uses a plain ImageView for this id.
   */
  @NonNull
  public final CircleImageView imgUserProfile;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView textView6;

  @NonNull
  public final CustomTextView txtWinBack;

  @NonNull
  public final CustomTextView txtWinEagle;

  private FragmentSpinWonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout constraintLayout7, @NonNull RelativeLayout constraintLayoutWon,
      @NonNull ImageView imageView15, @NonNull CircleImageView imgUserProfile,
      @NonNull CustomTextView textView4, @NonNull CustomTextView textView6,
      @NonNull CustomTextView txtWinBack, @NonNull CustomTextView txtWinEagle) {
    this.rootView = rootView;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayoutWon = constraintLayoutWon;
    this.imageView15 = imageView15;
    this.imgUserProfile = imgUserProfile;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.txtWinBack = txtWinBack;
    this.txtWinEagle = txtWinEagle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpinWonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpinWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root; the attach, when
    // requested, is done just below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spin_won, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpinWonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so the error path below can report exactly which
    // required view was absent.
    missingId: {
      id = R.id.constraintLayout7;
      FrameLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutWon;
      RelativeLayout constraintLayoutWon = rootView.findViewById(id);
      if (constraintLayoutWon == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imgUserProfile;
      CircleImageView imgUserProfile = rootView.findViewById(id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      CustomTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtWinBack;
      CustomTextView txtWinBack = rootView.findViewById(id);
      if (txtWinBack == null) {
        break missingId;
      }

      id = R.id.txtWinEagle;
      CustomTextView txtWinEagle = rootView.findViewById(id);
      if (txtWinEagle == null) {
        break missingId;
      }

      // Every child was found; casting the root to RelativeLayout matches getRoot's return type
      // and throws if the layout's top view differs.
      return new FragmentSpinWonBinding((RelativeLayout) rootView, constraintLayout7,
          constraintLayoutWon, imageView15, imgUserProfile, textView4, textView6, txtWinBack,
          txtWinEagle);
    }
    // For example, a layout lacking only txtWinEagle passes seven lookups and breaks on the
    // eighth, so the message ends with the resource name of R.id.txtWinEagle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
