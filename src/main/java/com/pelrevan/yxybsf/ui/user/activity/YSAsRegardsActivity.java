/*
 * Shows an about screen whose four buttons open the privacy and service-terms web pages, open the
 * feedback screen, or show a popup with the contact number. initData wires the click listeners and
 * then requests the school or platform info, which is kept in info. The contact button reads that
 * field, so it does nothing until the request has delivered a result. The other three buttons need
 * no loaded data.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.common.PopupMask;
import app.config.AppConstants;
import app.rx.RxSchedulers;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.SchoolorPlatformInfoResponse;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

public class YSAsRegardsActivity extends YSBaseActivity implements View.OnClickListener {

    /**
     * Null until loadInfo's handleResult stores the response data; each later success overwrites
     * it.
     */
    public SchoolorPlatformInfoResponse info;

    public final void loadInfo() {
        ApiClient.getInstance().getApiService().getSchoolInfo()
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<SchoolorPlatformInfoResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<SchoolorPlatformInfoResponse> response) {
                        // Set from the response callback, so a contact click that arrives before
                        // this runs finds info still null and shows nothing.
                        info = response.getData();
                    }
                });
    }


    public final void initListeners() {
        findViewById(R.id.serviceAgreement).setOnClickListener(this);
        findViewById(R.id.privacyProtocolButton).setOnClickListener(this);
        findViewById(R.id.feedbackButton).setOnClickListener(this);
        findViewById(R.id.contactButton).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacyProtocolButton:
                // The page URL is the base URL with the path appended as is, so any slash between
                // them must already be in one of the two strings.
                YSAgentWebActivity.startWeb(this, ApiClient.getInstance().getBaseUrl() + AppConstants.protocolPagePath, "隐私协议");
                break;
            case R.id.serviceAgreement:
                YSAgentWebActivity.startWeb(this, ApiClient.getInstance().getBaseUrl() + AppConstants.policyPagePath, "服务条款");
                break;
            case R.id.feedbackButton:
                startActivity(new Intent(this, YSUserFeedbackActivity.class));


                break;

            case R.id.contactButton: {
                // 平台信息已加载时弹窗显示联系方式，未设置时显示提示
                if (info != null) {
                    // TextUtils.isEmpty treats null and "" alike, so a missing or blank number
                    // shows the placeholder text instead.
                    String contact = TextUtils.isEmpty(info.getContactNumber()) ? "暂无设置" : info.getContactNumber();
                    XPopup.Builder builder = new XPopup.Builder(this);
                    builder.setPopupCallback(new PopupMask());
                    // The true argument hides the cancel button, leaving one confirm button whose
                    // listener adds no action of its own; the null texts keep the default button
                    // labels.
                    BasePopupView confirmPopup = builder
                            .asConfirm("联系方式", contact, null, null, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }, null, true, 0);
                    confirmPopup.show();
                }
            }
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initListeners();
        // Listeners are set before the request starts, so the screen is usable while the info is
        // still loading.
        loadInfo();
    }

    @Override
    public String getTitleText() {
        return "关于";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_as_regards;
    }
}
