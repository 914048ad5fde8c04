/*
 * Exposes the six views of the dialog_answer_relive layout as final fields on one object. The two
 * inflate overloads create the tree and pass it to bind, which resolves each id, stops at the
 * first one it cannot find and reports that field's name in a NullPointerException. On success the
 * private constructor stores every reference once.
 */
package com.dalnora.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnora.pack.R;

public final class DialogAnswerReliveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The id lay is also used by the new-guide and uplevel-info dialog layouts; lookups stay inside
   * this binding's tree, so the match comes only from this dialog's views.
   */
  @NonNull
  public final RelativeLayout lay;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final TextView tvNotRelive;

  private DialogAnswerReliveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBtn,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull RelativeLayout lay,
      @NonNull LinearLayout linTitle, @NonNull TextView tvNotRelive) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.lay = lay;
    this.linTitle = linTitle;
    this.tvNotRelive = tvNotRelive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerReliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so nothing is attached and the root's
    // layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerReliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_answer_relive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerReliveBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // Order matters only for the message: if iv_close and lin_title are both absent, the exception
    // names "ivClose" because it is checked first.
    missingId: {
      missingId = "ivBtn";
      ImageView ivBtn = rootView.findViewById(R.id.iv_btn);
      if (ivBtn == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "lay";
      RelativeLayout lay = rootView.findViewById(R.id.lay);
      if (lay == null) {
        break missingId;
      }

      missingId = "linTitle";
      LinearLayout linTitle = rootView.findViewById(R.id.lin_title);
      if (linTitle == null) {
        break missingId;
      }

      missingId = "tvNotRelive";
      TextView tvNotRelive = rootView.findViewById(R.id.tv_not_relive);
      if (tvNotRelive == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new DialogAnswerReliveBinding((RelativeLayout) rootView, ivBtn, ivClose, ivIcon, lay,
          linTitle, tvNotRelive);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
