/*
 * Holds typed references to the ten views of the dialog_lottery layout, among them a
 * LottieAnimationView from the Lottie library. inflate builds the tree and forwards it to bind,
 * and bind can also wrap a tree inflated elsewhere. Each id is resolved in a fixed order; the
 * first miss aborts with a NullPointerException naming that field. Otherwise the private
 * constructor stores all ten references and getRoot returns the outer RelativeLayout.
 */
package com.dalnora.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnora.pack.R;

public final class DialogLotteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView; the view found under R.id.click_slot_iv must be one, or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView clickSlotIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivIndex;

  /**
   * R.id.lottie is also used by dialog_new_guide, but since lookups stay inside this tree, each
   * binding gets its own animation view.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RelativeLayout slotCenterRl;

  @NonNull
  public final ImageView slotIv;

  @NonNull
  public final ImageView slotTitleIv;

  @NonNull
  public final TextView tvSlotCount;

  private DialogLotteryBinding(@NonNull RelativeLayout rootView, @NonNull TextView clickSlotIv,
      @NonNull ImageView closeIv, @NonNull ImageView ivBg, @NonNull ImageView ivEnd,
      @NonNull ImageView ivIndex, @NonNull LottieAnimationView lottie,
      @NonNull RelativeLayout slotCenterRl, @NonNull ImageView slotIv,
      @NonNull ImageView slotTitleIv, @NonNull TextView tvSlotCount) {
    this.rootView = rootView;
    this.clickSlotIv = clickSlotIv;
    this.closeIv = closeIv;
    this.ivBg = ivBg;
    this.ivEnd = ivEnd;
    this.ivIndex = ivIndex;
    this.lottie = lottie;
    this.slotCenterRl = slotCenterRl;
    this.slotIv = slotIv;
    this.slotTitleIv = slotTitleIv;
    this.tvSlotCount = tvSlotCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, so the returned root is always the dialog's own view, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // At most ten lookups run; with slot_iv absent, the first seven pass, missingId is "slotIv",
    // and slotTitleIv and tvSlotCount are never looked up.
    missingId: {
      missingId = "clickSlotIv";
      TextView clickSlotIv = rootView.findViewById(R.id.click_slot_iv);
      if (clickSlotIv == null) {
        break missingId;
      }

      missingId = "closeIv";
      ImageView closeIv = rootView.findViewById(R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivEnd";
      ImageView ivEnd = rootView.findViewById(R.id.iv_end);
      if (ivEnd == null) {
        break missingId;
      }

      missingId = "ivIndex";
      ImageView ivIndex = rootView.findViewById(R.id.iv_index);
      if (ivIndex == null) {
        break missingId;
      }

      missingId = "lottie";
      LottieAnimationView lottie = rootView.findViewById(R.id.lottie);
      if (lottie == null) {
        break missingId;
      }

      missingId = "slotCenterRl";
      RelativeLayout slotCenterRl = rootView.findViewById(R.id.slot_center_rl);
      if (slotCenterRl == null) {
        break missingId;
      }

      missingId = "slotIv";
      ImageView slotIv = rootView.findViewById(R.id.slot_iv);
      if (slotIv == null) {
        break missingId;
      }

      missingId = "slotTitleIv";
      ImageView slotTitleIv = rootView.findViewById(R.id.slot_title_iv);
      if (slotTitleIv == null) {
        break missingId;
      }

      missingId = "tvSlotCount";
      TextView tvSlotCount = rootView.findViewById(R.id.tv_slot_count);
      if (tvSlotCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DialogLotteryBinding((RelativeLayout) rootView, clickSlotIv, closeIv, ivBg, ivEnd,
          ivIndex, lottie, slotCenterRl, slotIv, slotTitleIv, tvSlotCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
