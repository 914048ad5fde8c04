/*
 * Main screen that waits for account data before building its single video page, then keeps the
 * title bar in step with the account. onCreate registers with UserInfoManager before asking it to
 * load, so the callbacks from the first load reach this activity. onDestroy unregisters it. After
 * a successful load, accountStateChange installs a pager with one VideoFragment and
 * updateAccountInfo redraws the balance, title and task count.
 */
package com.dalnora.pack;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalnora.pack.databinding.ActivityMainBinding;
import com.dalnora.pack.fragment.video.VideoFragment;
import com.dalnora.pack.manager.UserInfoManager;

/**
 * 主页面：加载账户后显示视频页，标题栏显示余额、称号和待领任务
 */
public class MainActivity extends FragmentActivity implements UserInfoManager.UserInfoListener {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering before the request matters: if the order were reversed, a fast response
        // could notify before this activity is listening.
        UserInfoManager.getInstance().addListener(this);
        UserInfoManager.getInstance().requestUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public void accountStateChange() {
        // Account info can be loaded more than once. The adapter is set only on the first call, so
        // later loads do not rebuild the video page.
        if (binding.viewPager.getAdapter() != null) {
            return;
        }
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new VideoFragment();
            }

            @Override
            public int getCount() {
                // There is exactly one page, so getItem ignores the position.
                return 1;
            }
        });
    }

    @Override
    public void updateAccountInfo() {
        UserInfoManager manager = UserInfoManager.getInstance();
        binding.titleView.update(manager.getBalance(), manager.getTitle(), manager.getTaskCount());
    }

    @Override
    public void updatePublicMsg() {
    }

    @Override
    public void addMoneyListener(String value) {
    }
}
