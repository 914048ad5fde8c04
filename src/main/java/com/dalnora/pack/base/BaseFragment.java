/*
 * Runs one shown hook that sets up the status bar and records a page event under getPageId. The
 * hook fires from setUserVisibleHint when the fragment is already resumed, and from onResume when
 * it is already marked visible. Either order of these two calls therefore reaches the hook.
 */
package com.dalnora.pack.base;

import androidx.fragment.app.Fragment;

import com.dalnora.pack.analytics.EventTracker;

/**
 * 页面显示时设置状态栏并统计页面事件
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onShown();
        }
    }

    private void onShown() {
        initImmersionBar();
        EventTracker.track(getPageId(), null);
    }

    public abstract void initImmersionBar();

    protected abstract String getPageId();
}
