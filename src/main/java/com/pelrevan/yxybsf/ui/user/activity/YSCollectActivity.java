/*
 * Shows the user's favorites as two swipeable pages, courses then courseware, each backed by its
 * own fragment and tied to a tab strip through a shared pager adapter.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.user.fragment.CollectCourseFragment;
import app.user.fragment.CollectCourseWareFragment;

import com.google.android.material.tabs.TabLayout;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;

import core.app.common.base.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YSCollectActivity extends YSBaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String[] titles = {"课程", "课件"};
    public List<Fragment> fragments = new ArrayList<>();

    public final void initView() {
        // Fragments must be added in the same order as titles, because the adapter pairs them by
        // index: index 0 is the course page and index 1 the courseware page.
        fragments.add(new CollectCourseFragment());
        fragments.add(new CollectCourseWareFragment());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setData(titles, fragments);
        tabLayout.addTab(tabLayout.newTab().setText("课程"));
        tabLayout.addTab(tabLayout.newTab().setText("课件"));
        viewPager.setAdapter(adapter);
        // Binds the tab strip to the pager in both directions, so selecting a tab turns the page
        // and swiping selects the tab; the tabs are then built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public String getTitleText() {
        return "收藏夹";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }
}
