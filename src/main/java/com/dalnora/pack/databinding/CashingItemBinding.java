/*
 * Gives typed, non-null access to the five child views of the cashing_item layout. Inflating goes
 * through inflate, which calls bind; bind checks each id in declaration order and either returns a
 * binding whose fields are all set or throws naming the first missing one.
 */
package com.dalnora.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnora.pack.R;

public final class CashingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cashItemRoot;

  @NonNull
  public final RelativeLayout cashingItemRl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final TextView txtCashingItemTitle;

  private CashingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cashItemRoot, @NonNull RelativeLayout cashingItemRl,
      @NonNull TextView tvCount, @NonNull TextView tvYuan, @NonNull TextView txtCashingItemTitle) {
    this.rootView = rootView;
    this.cashItemRoot = cashItemRoot;
    this.cashingItemRl = cashingItemRl;
    this.tvCount = tvCount;
    this.tvYuan = tvYuan;
    this.txtCashingItemTitle = txtCashingItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so parent only supplies layout
    // params and the returned root stays the item's own view; the manual addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cashing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // Lookups search only the subtree under rootView; with tv_count absent, cashItemRoot and
    // cashingItemRl are found, missingId becomes "tvCount", and tvYuan and txtCashingItemTitle are
    // never looked up.
    missingId: {
      missingId = "cashItemRoot";
      RelativeLayout cashItemRoot = rootView.findViewById(R.id.cash_item_root);
      if (cashItemRoot == null) {
        break missingId;
      }

      missingId = "cashingItemRl";
      RelativeLayout cashingItemRl = rootView.findViewById(R.id.cashing_item_rl);
      if (cashingItemRl == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvYuan";
      TextView tvYuan = rootView.findViewById(R.id.tv_yuan);
      if (tvYuan == null) {
        break missingId;
      }

      missingId = "txtCashingItemTitle";
      TextView txtCashingItemTitle = rootView.findViewById(R.id.txt_cashing_item_title);
      if (txtCashingItemTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException after all five
      // lookups passed.
      return new CashingItemBinding((RelativeLayout) rootView, cashItemRoot, cashingItemRl, tvCount,
          tvYuan, txtCashingItemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
