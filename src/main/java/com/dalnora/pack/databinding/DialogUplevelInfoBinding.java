/*
 * Binds the dialog_uplevel_info layout, which holds a ProgressBar alongside several text views,
 * into an object with eight final view fields. inflate creates the tree and calls bind. bind
 * resolves each id in declaration order and throws a NullPointerException naming the first field
 * it cannot find. Otherwise it passes all eight views to the private constructor, so none is null
 * afterwards.
 */
package com.dalnora.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnora.pack.R;
import com.dalnora.pack.view.StrokeTextView;

public final class DialogUplevelInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout lay;

  @NonNull
  public final ProgressBar lvProgress;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final StrokeTextView tvBtn;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final StrokeTextView tvProgress;

  /**
   * Only bind calls this, after every argument has passed a null check, which is what backs the
   * NonNull annotations on the fields.
   */
  private DialogUplevelInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout lay, @NonNull ProgressBar lvProgress,
      @NonNull RelativeLayout rlLevel, @NonNull StrokeTextView tvBtn, @NonNull TextView tvLevel,
      @NonNull TextView tvPro, @NonNull StrokeTextView tvProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lay = lay;
    this.lvProgress = lvProgress;
    this.rlLevel = rlLevel;
    this.tvBtn = tvBtn;
    this.tvLevel = tvLevel;
    this.tvPro = tvPro;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUplevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes have no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUplevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false yields layout params from parent without attaching;
    // addView then attaches only on request and needs parent non-null in that case.
    View root = inflater.inflate(R.layout.dialog_uplevel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUplevelInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // Each failed lookup breaks straight to the throw; for a layout lacking tv_pro, six lookups
    // pass, missingId is "tvPro", and tvProgress is never checked.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "lay";
      RelativeLayout lay = rootView.findViewById(R.id.lay);
      if (lay == null) {
        break missingId;
      }

      missingId = "lvProgress";
      // The generic findViewById casts to ProgressBar, so a view with this id of another class
      // throws ClassCastException, not the named NullPointerException.
      ProgressBar lvProgress = rootView.findViewById(R.id.lv_progress);
      if (lvProgress == null) {
        break missingId;
      }

      missingId = "rlLevel";
      RelativeLayout rlLevel = rootView.findViewById(R.id.rl_level);
      if (rlLevel == null) {
        break missingId;
      }

      missingId = "tvBtn";
      StrokeTextView tvBtn = rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      missingId = "tvPro";
      TextView tvPro = rootView.findViewById(R.id.tv_pro);
      if (tvPro == null) {
        break missingId;
      }

      missingId = "tvProgress";
      StrokeTextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogUplevelInfoBinding((RelativeLayout) rootView, ivClose, lay, lvProgress,
          rlLevel, tvBtn, tvLevel, tvPro, tvProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
