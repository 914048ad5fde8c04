/*
 * Maps the dialog_new_guide layout onto seven final fields, including a Lottie animation view and
 * two stroke text views from com.dalnora.pack.view. Callers inflate through inflate, which ends in
 * bind, or call bind on an existing tree. bind either returns a binding with all seven views found
 * or throws naming the first missing field.
 */
package com.dalnora.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnora.pack.R;
import com.dalnora.pack.view.StrokeBigTextView;
import com.dalnora.pack.view.StrokeTextView;

public final class DialogNewGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout lay;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RelativeLayout rlCash;

  /**
   * Typed as StrokeTextView, so the view under R.id.tv_btn must be of that class or a subclass, or
   * bind throws ClassCastException instead of the named NullPointerException.
   */
  @NonNull
  public final StrokeTextView tvBtn;

  @NonNull
  public final StrokeBigTextView tvCash;

  private DialogNewGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuide,
      @NonNull ImageView ivImg, @NonNull RelativeLayout lay, @NonNull LottieAnimationView lottie,
      @NonNull RelativeLayout rlCash, @NonNull StrokeTextView tvBtn,
      @NonNull StrokeBigTextView tvCash) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivImg = ivImg;
    this.lay = lay;
    this.lottie = lottie;
    this.rlCash = rlCash;
    this.tvBtn = tvBtn;
    this.tvCash = tvCash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned as itself; when attachToParent is true the
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // If rl_cash is missing, ivGuide through lottie are found, missingId becomes "rlCash", and the
    // exception message ends in "rlCash"; tvBtn and tvCash are never looked up.
    missingId: {
      missingId = "ivGuide";
      ImageView ivGuide = rootView.findViewById(R.id.iv_guide);
      if (ivGuide == null) {
        break missingId;
      }

      missingId = "ivImg";
      ImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      missingId = "lay";
      RelativeLayout lay = rootView.findViewById(R.id.lay);
      if (lay == null) {
        break missingId;
      }

      missingId = "lottie";
      LottieAnimationView lottie = rootView.findViewById(R.id.lottie);
      if (lottie == null) {
        break missingId;
      }

      missingId = "rlCash";
      RelativeLayout rlCash = rootView.findViewById(R.id.rl_cash);
      if (rlCash == null) {
        break missingId;
      }

      missingId = "tvBtn";
      StrokeTextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvCash";
      StrokeBigTextView tvCash = rootView.findViewById(R.id.tv_cash);
      if (tvCash == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new DialogNewGuideBinding((RelativeLayout) rootView, ivGuide, ivImg, lay, lottie,
          rlCash, tvBtn, tvCash);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
