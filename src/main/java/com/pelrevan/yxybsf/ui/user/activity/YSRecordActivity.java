/*
 * Hosts the daily study log in a single container, putting a new log fragment there each time
 * initData runs.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.user.fragment.DailyStudyLogFragment;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;

public class YSRecordActivity extends YSBaseActivity {
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        // replace first removes any fragment already in the container, so a restored fragment is
        // swapped for a fresh one, not stacked under it.
        tr.replace(R.id.flayoutContent, new DailyStudyLogFragment());
        tr.commit();
    }

    @Override
    public String getTitleText() {
        return "记录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ys_activity_flayout;
    }
}
