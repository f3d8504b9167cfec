/*
 * A side drawer for the signed-in user. onCreate finds the views and fills the avatar, display
 * name and user id from UserManager. Taps on six menu rows go through onClick, which opens a
 * screen or starts an upgrade check. refreshOnResume reloads the avatar and name when the
 * lifecycle resumes, so edits made on other screens show up. Both paths end in addEyeshield, which
 * keeps a tinted overlay in step with the eye-care setting, and mFrameLayout records whether that
 * overlay is attached.
 */
package com.pelrevan.yxybsf.ui.user.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.lxj.xpopup.core.DrawerPopupView;
import com.tencent.bugly.beta.Beta;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.LoginUserResponse;
import com.pelrevan.yxybsf.ui.user.activity.YSAsRegardsActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSCollectActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSDiscoverActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSRecordWithActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSSettingActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevan.common.utils.Logger;
import app.net.ApiConfig;
import app.config.UserManager;
import app.common.AppSettings;

public class UserMenuPopup extends DrawerPopupView
        implements View.OnClickListener {


    private ImageView mIv_user_icon;
    private TextView mTv_user_name;
    private TextView mTv_integral;
    private TextView mTv_update;
    /**
     * Non-null exactly while the eye-care overlay is attached to this view.
     */
    private FrameLayout mFrameLayout;

    public UserMenuPopup(@NonNull Context context) {
        super(context);
    }

    // 护眼模式开启时覆盖一层半透明暖色蒙层，关闭时移除
    private void addEyeshield() {
        boolean eyeshield = AppSettings.getInstance().isEyeshield();
        // Adding only when no overlay is attached keeps repeated resumes from stacking several
        // overlays.
        if (eyeshield && mFrameLayout == null) {
            mFrameLayout = new FrameLayout(getContext());
            mFrameLayout.setBackgroundColor(Color.parseColor("#38B09E34"));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Appended after the existing children so it draws on top of the drawer content,
            // filling its full width and height.
            addView(mFrameLayout, params);
        } else if (!eyeshield && mFrameLayout != null) {
            removeView(mFrameLayout);
            mFrameLayout = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void refreshOnResume() {
        // The lifecycle callback can fire before onCreate has looked up the views; isCreated keeps
        // them from being used earlier.
        if (!isCreated) {
            return;
        }
        Logger.log("Lifecycle.Event.ON_RESUME");
        LoginUserResponse currentUser = UserManager.getCurrentUser();
        if (currentUser != null) {
            String headPortrait = currentUser.getHeadPortrait();
            // The avatar URL joins the configured base URL and the stored path with no separator,
            // so one of them must supply the slash.
            String path = ApiConfig.getInstance().getConfig().getBaseUrl()+headPortrait;
            // CircleCrop crops the loaded image to a circle before it is set on the image view.
            Glide.with(getContext()).load(path).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIv_user_icon);
            // The empty-string prefix turns a null display name into the text "null" rather than
            // passing null to setText.
            String nickname = "" + UserManager.getDisplayName();
            mTv_user_name.setText(nickname);
        }
        addEyeshield();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_drawer_user;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mIv_user_icon = findViewById(R.id.iv_user_icon);
        mTv_user_name = findViewById(R.id.tv_user_name);
        mTv_integral = findViewById(R.id.tv_integral);
        mTv_update = findViewById(R.id.tv_update);
        mTv_update.setText("v 1.1.5");
        String userIdString = UserManager.getUserIdString();
        // The id row keeps its layout text when no id string is available.
        if (!TextUtils.isEmpty(userIdString)) {
            mTv_integral.setText(userIdString);
        }
        LoginUserResponse currentUser = UserManager.getCurrentUser();
        if (currentUser != null) {
            String headPortrait = currentUser.getHeadPortrait();
            String path = ApiConfig.getInstance().getConfig().getBaseUrl()+headPortrait;
            Glide.with(getContext()).load(path).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIv_user_icon);
            String nickname = "" + UserManager.getDisplayName();
            mTv_user_name.setText(nickname);
        }
        // All six rows share this class's onClick, which switches on the view id.
        findViewById(R.id.ll_setting).setOnClickListener(this);
        findViewById(R.id.ll_record).setOnClickListener(this);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_discover).setOnClickListener(this);
        addEyeshield();
    }

    @Override
    public void onClick(View v) {
        // Each known row opens its screen with an explicit Intent from the popup's context;
        // unknown ids do nothing.
        switch (v.getId()) {
            case R.id.ll_setting: // 设置
                getContext().startActivity(new Intent(getContext(), YSSettingActivity.class));
                break;
            case R.id.ll_record: // 记录
                getContext().startActivity(new Intent(getContext(), YSRecordWithActivity.class));
                break;
            case R.id.ll_collect: // 收藏
                getContext().startActivity(new Intent(getContext(), YSCollectActivity.class));
                break;
            case R.id.ll_update:
                // Asks the Bugly upgrade SDK to check for a newer build instead of opening a
                // screen.
                Beta.checkUpgrade();
                break;
            case R.id.ll_about:
                getContext().startActivity(new Intent(getContext(), YSAsRegardsActivity.class));
                break;
            case R.id.ll_discover:
                getContext().startActivity(new Intent(getContext(), YSDiscoverActivity.class));
                break;
            default:
                break;
        }
    }
}
