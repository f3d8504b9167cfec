/*
 * Main screen that pairs a ViewPager of four fragment pages with a four-column tab bar drawn by a
 * RecyclerView. initData builds the fragment list before the views, because initViews hands that
 * list to the pager adapter and opens page 0. Tab and page share one index. Tab clicks update
 * TabAdapter.selectedIndex and then call selectPage, while selectTab lets other code switch both
 * and pass a "tag" to the course selection page. Back presses are caught in dispatchKeyEvent so
 * that leaving needs two presses in quick succession.
 */
package com.pelrevan.yxybsf.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.bugly.beta.Beta;
import com.pelrevan.common.status.StatusBarUtil;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;

import app.lib.common.adapter.core.BaseRecyclerAdapter;
import app.lib.common.adapter.core.FragmentAdapter;
import base.adapter.ViewHolder;
import app.common.AppSettings;
import app.common.ToastUtils;
import app.lib.main.monitor.ActivityMonitor;
import app.course.selection.CourseSelectionFragment;
import app.home.ui.HomeFragment;
import app.search.ui.SearchFragment;
import app.user.fragment.UserCenterFragment;

import java.util.ArrayList;
import java.util.List;

public class YSMainActivity extends YSBaseActivity {
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    /**
     * List order is the page index and must match the order of tabs added in initViews.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public TabAdapter tabAdapter;
    public FragmentAdapter pagerAdapter;
    public CourseSelectionFragment courseSelectionFragment;

    @Override
    public int getLayoutId() {
        return 2131427544;
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reversing these two calls would give the pager an empty list, and the bounds check in
        // selectPage would ignore page 0.
        initFragments();
        initViews();
        Beta.checkUpgrade(false, true);
    }

    /**
     * Time of the last counted back press, or 0 after an exit so the next press starts a new
     * window.
     */
    public long lastBackPressTime = 0;

    // A second back press within two seconds closes the activity.
    public void exitOnDoubleBack() {
        // Example: a press at 10000 ms shows the toast, a press at 11500 ms (1500 apart) finishes,
        // and a press at 12500 ms (2500 apart) shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showToast(YSMainActivity.this, "再次返回退出").show();
        } else {
            lastBackPressTime = 0;
            finish();
        }
    }

    public final void initFragments() {
        fragments.add(new HomeFragment());

        courseSelectionFragment = new CourseSelectionFragment();

        fragments.add(courseSelectionFragment);
        fragments.add(new SearchFragment());
        fragments.add(new UserCenterFragment());
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerView);

        viewPager = findViewById(R.id.viewPager);
        // A limit of 4 covers the three other pages, so each page stays attached once created and
        // is not rebuilt when switching.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        // Column count equals the number of tabs, so all four tabs sit in one row.
        int count = 4;
        recyclerView.setLayoutManager(new GridLayoutManager(this, count));
        tabAdapter = new TabAdapter();
        tabAdapter.addItem(new TabItem("学习", 2131165370, 2131165369));
        tabAdapter.addItem(new TabItem("选课", 2131165368, 2131165367));
        tabAdapter.addItem(new TabItem("资讯", 2131558489, 2131558490));
        tabAdapter.addItem(new TabItem("我的", 2131165372, 2131165371));
        recyclerView.setAdapter(tabAdapter);

        // Moves only the pager; the tab highlight already matches because selectedIndex starts at
        // 0.
        selectPage(0);
    }

    public void selectPage(int position) {
        // Out-of-range positions are ignored silently.
        if (position >= 0 && position < fragments.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public void selectTab(int position, String tag) {
        // The tag is stored even when position is out of range and no page switch follows.
        if (courseSelectionFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag);
            courseSelectionFragment.setArguments(bundle);
        }
        if (position >= 0 && position < fragments.size()) {
            tabAdapter.setSelected(position);
            viewPager.setCurrentItem(position, false);
            // Rebinds every tab so each text color and icon matches the new selectedIndex.
            tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the release is consumed here, so the default back action, which runs on
            // release, does not run. The press still goes to super.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                exitOnDoubleBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityMonitor.onResume(this);
    }

    /**
     * selectedIndex alone decides which tab is highlighted, and it must stay in step with the
     * pager's current item.
     */
    public class TabAdapter extends BaseRecyclerAdapter<TabItem> {

        /**
         * Colors are #AARRGGBB strings, one for the selected tab and one for the others.
         */
        public String selectedColor = "#FF4191FF";
        public String normalColor = "#FF333333";

        @Override
        public int getItemLayoutId(int position) {
            return 2131427567;
        }

        public int selectedIndex = 0;

        public void setSelected(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void convert(ViewHolder holder, TabItem item, final int position) {
            holder.setText(R.id.tv_tab, item.title);
            holder.setTextColor(R.id.tv_tab, position == selectedIndex ? selectedColor : normalColor);
            holder.setImageResource(R.id.iv_tab, selectedIndex == position ? item.getSelectedIcon() : item.getNormalIcon());
            // The listener captures the position it was bound with, and each rebind after
            // notifyDataSetChanged replaces it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing.
                    if (selectedIndex == position) {
                        return;
                    }
                    // The last tab requires a logged-in user.
                    if (position == getItemCount() - 1) {
                        // With a null or empty token the login screen opens, and the selection and
                        // page stay as they were.
                        if (TextUtils.isEmpty(AppSettings.getInstance().getToken())) {
                            Intent intent = new Intent(holder.getContext(), YSLoginActivity.class);
                            YSMainActivity.this.startActivity(intent);
                        } else {
                            selectedIndex = position;
                            selectPage(selectedIndex);
                            notifyDataSetChanged();
                        }
                    } else {
                        selectedIndex = position;
                        selectPage(selectedIndex);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Icon fields hold drawable resource ids; the constructor takes the selected icon before the
     * normal one.
     */
    public class TabItem {
        public String title;
        public int selectedIcon;
        public int normalIcon;

        public TabItem(String title, int selectedIcon, int normalIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.normalIcon = normalIcon;
        }

        public int getSelectedIcon() {
            return selectedIcon;
        }

        public int getNormalIcon() {
            return normalIcon;
        }
    }
}
