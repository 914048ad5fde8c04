/*
 * Binds the cash_record_item layout: inflate builds that tree and bind pulls out its six named
 * children, checking each in order and failing with the first missing field's name. The resulting
 * object holds final references set once by the private constructor, so code that fills an item
 * reads them directly without further lookups.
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

import com.dalnora.pack.R;

public final class CashRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.cash_record_item_root; if the root itself carries that id, this field and
   * getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout cashRecordItemRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYuan;

  private CashRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cashRecordItemRoot, @NonNull ImageView ivStatus,
      @NonNull TextView tvAmount, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.cashRecordItemRoot = cashRecordItemRoot;
    this.ivStatus = ivStatus;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cash_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "cashRecordItemRoot";
      RelativeLayout cashRecordItemRoot = rootView.findViewById(R.id.cash_record_item_root);
      if (cashRecordItemRoot == null) {
        break missingId;
      }

      missingId = "ivStatus";
      // findViewById casts to the declared type, so a view with this id but another class throws
      // ClassCastException here rather than reaching the null check.
      ImageView ivStatus = rootView.findViewById(R.id.iv_status);
      if (ivStatus == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvYuan";
      TextView tvYuan = rootView.findViewById(R.id.tv_yuan);
      if (tvYuan == null) {
        break missingId;
      }

      return new CashRecordItemBinding((RelativeLayout) rootView, cashRecordItemRoot, ivStatus,
          tvAmount, tvTime, tvTitle, tvYuan);
    }
    // Reached only through a break, with missingId naming the first field whose id was not found
    // under rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
