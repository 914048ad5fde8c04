/*
 * Gives typed access to the ten child views of the activity_main layout. Both inflate overloads
 * inflate that layout and end in bind, which can also be called on a tree inflated elsewhere. bind
 * finds each view by id in a fixed order and either returns a binding with every field filled or
 * throws, so no field is ever null. getRoot returns the outer RelativeLayout for use as the
 * screen's content.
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
import com.dalnora.pack.view.BottomNavigationView;
import com.dalnora.pack.view.NoScrollViewPager;
import com.dalnora.pack.view.TitleView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView bottomViewBg;

  @NonNull
  public final RelativeLayout rlTip;

  /**
   * Found by R.id.rootview and distinct from the private rootView; both refer to one object only
   * if the root itself carries that id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCashAnimation;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so bind is the only way to build a binding, and every field has passed its null check
   * first.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView bottomViewBg,
      @NonNull RelativeLayout rlTip, @NonNull RelativeLayout rootview,
      @NonNull TitleView titleView, @NonNull TextView tvCashAnimation, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomViewBg = bottomViewBg;
    this.rlTip = rlTip;
    this.rootview = rootview;
    this.titleView = titleView;
    this.tvCashAnimation = tvCashAnimation;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; addView below does the adding, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so a missing view can be reported by name.
    String missingId;
    // A null lookup breaks out to the throw, so later ids go unchecked; if tv_info is absent, the
    // first six lookups pass, missingId holds "tvInfo", and the message is "Missing required view
    // with ID: tvInfo".
    missingId: {
      missingId = "bottomNavigation";
      BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
      if (bottomNavigation == null) {
        break missingId;
      }

      missingId = "bottomViewBg";
      ImageView bottomViewBg = rootView.findViewById(R.id.bottom_view_bg);
      if (bottomViewBg == null) {
        break missingId;
      }

      missingId = "rlTip";
      RelativeLayout rlTip = rootView.findViewById(R.id.rl_tip);
      if (rlTip == null) {
        break missingId;
      }

      missingId = "rootview";
      RelativeLayout rootview = rootView.findViewById(R.id.rootview);
      if (rootview == null) {
        break missingId;
      }

      missingId = "titleView";
      TitleView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "tvCashAnimation";
      TextView tvCashAnimation = rootView.findViewById(R.id.tv_cash_animation);
      if (tvCashAnimation == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTitle2";
      TextView tvTitle2 = rootView.findViewById(R.id.tv_title2);
      if (tvTitle2 == null) {
        break missingId;
      }

      missingId = "viewPager";
      NoScrollViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout, even after
      // every child was found.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation, bottomViewBg,
          rlTip, rootview, titleView, tvCashAnimation, tvInfo, tvTitle, tvTitle2, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
