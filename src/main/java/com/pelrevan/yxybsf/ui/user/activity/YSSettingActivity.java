package com.pelrevan.yxybsf.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.common.AppSettings;
import app.config.UserManager;
import app.net.ApiConfig;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.ui.YSMainActivity;

/**
 * Settings: the eye-shield switch (read by the popups' mask and the user menu) and logging out.
 */
public class YSSettingActivity extends YSBaseActivity implements View.OnClickListener {

    public SwitchCompat eyeshieldSwitch;
    public View logoutButton;

    public final void initViews() {
        eyeshieldSwitch = findViewById(R.id.eyeshieldSwitch);
        logoutButton = findViewById(R.id.logoutButton);
        // Set before the listener is attached, so the stored value is not written back.
        eyeshieldSwitch.setChecked(AppSettings.getInstance().isEyeshield());
        eyeshieldSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved at once; there is no save button.
                AppSettings.getInstance().setEyeshield(isChecked);
            }
        });
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logoutButton) {
            logout();
        }
    }

    /**
     * Clears the login state the same way a 401 does (stored token and live header) plus the cached
     * user, then starts the main screen afresh in a new task, so no screen of the old user stays.
     */
    public final void logout() {
        // The header goes first, so no request from now on carries the old token.
        ApiConfig.getInstance().removeHeader("token");
        AppSettings.getInstance().setToken("");
        UserManager.setCurrentUser(null);
        Intent intent = new Intent(this, YSMainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they drop every screen of
        // the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ys_activity_setting;
    }
}
