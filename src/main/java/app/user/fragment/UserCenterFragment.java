/*
 * Runs the user center screen. It shows the current user's avatar, account, name and short name,
 * and sends taps on its entries to other screens or to an upgrade check. initViews first paints
 * from the user cached in UserManager, so the fields are filled before any fetch. Then each
 * onResume calls loadUserInfo, which stores the fetched user back into UserManager and repaints
 * the same fields from it. One listener, this fragment, serves every tappable view and dispatches
 * by view id.
 */
package app.user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.bean.response.LoginUserResponse;
import com.pelrevan.yxybsf.ui.user.activity.YSAsRegardsActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSCollectActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSDiscoverActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSEditUserInfoActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSRecordActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSRecordWithActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSReportActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSScanActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSSettingActivity;

import app.net.ApiConfig;
import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.base.BaseModule;
import app.config.UserManager;

public class UserCenterFragment extends BaseModule implements View.OnClickListener {

    public ImageView avatarView;
    public TextView userIdText;
    public TextView nameText;
    public TextView versionText;
    public TextView accountText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    public void onClick(View v) {
        // Every id handled here is registered in initViews; a view with this listener but no
        // matching case does nothing.
        switch (v.getId()) {
            case R.id.iv_set:
                getContext().startActivity(new Intent(getContext(), YSSettingActivity.class));
                break;
            case R.id.tv_record_with:
                getContext().startActivity(new Intent(getContext(), YSRecordWithActivity.class));
                break;
            case R.id.tv_learn_collect:
                getContext().startActivity(new Intent(getContext(), YSCollectActivity.class));
                break;
            case R.id.tv_update_now:
                // This entry opens no screen; it asks the Bugly Beta library to check for an
                // upgrade.
                Beta.checkUpgrade();
                break;
            case R.id.tv_about:
                getContext().startActivity(new Intent(getContext(), YSAsRegardsActivity.class));
                break;
            case R.id.iv_scan:
                getContext().startActivity(new Intent(getContext(), YSScanActivity.class));
                break;
            case R.id.tv_record_study:
                getContext().startActivity(new Intent(getContext(), YSRecordActivity.class));
                break;
            case R.id.tv_study_report:
                getContext().startActivity(new Intent(getContext(), YSReportActivity.class));
                break;
            case R.id.tv_user_info:
                getContext().startActivity(new Intent(getContext(), YSEditUserInfoActivity.class));
                break;
            case R.id.tv_attention:
                // This case has no break and continues into default, which only breaks.
                getContext().startActivity(new Intent(getContext(), YSDiscoverActivity.class));
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onViewCreated(View view) {
        initViews();
    }

    public final void initViews() {
        avatarView = findView(R.id.iv_avator);
        userIdText = findView(R.id.tv_education_stage);
        nameText = findView(R.id.tv_name);
        versionText = findView(R.id.tv_version_code);
        accountText = findView(R.id.tv_account);

        // The version label is a fixed string written here, not read from the installed package.
        versionText.setText("v 1.1.5");

        // nameText shows the user id string, and keeps whatever the layout holds when that string
        // is null or empty.
        String userId = UserManager.getUserIdString();
        if (!TextUtils.isEmpty(userId)) {
            nameText.setText(userId);
        }
        // The cached user may be null; then the avatar, account and short-name fields keep their
        // layout defaults.
        final LoginUserResponse loginUserResponse = UserManager.getCurrentUser();
        if (loginUserResponse != null) {
            String avatorUrl = loginUserResponse.getHeadPortrait();
            // The head portrait is a path appended directly to the configured base URL; no
            // separator is inserted between them.
            avatorUrl = ApiConfig.getInstance().getConfig().getBaseUrl() + avatorUrl;
            com.bumptech.glide.Glide.with(getContext()).load(avatorUrl).into(avatarView);
            accountText.setText("账号:" + loginUserResponse.getLoginName());
            // Concatenating with an empty string turns a null short name into the text null
            // instead of throwing.
            userIdText.setText("" + UserManager.getShortName());
        }

        // Ten views share this listener, each matched by id in onClick.
        findView(R.id.tv_about).setOnClickListener(this);
        findView(R.id.tv_record_study).setOnClickListener(this);
        findView(R.id.tv_learn_collect).setOnClickListener(this);
        findView(R.id.tv_update_now).setOnClickListener(this);
        findView(R.id.tv_record_with).setOnClickListener(this);
        findView(R.id.iv_scan).setOnClickListener(this);
        findView(R.id.iv_set).setOnClickListener(this);
        findView(R.id.tv_study_report).setOnClickListener(this);
        findView(R.id.tv_user_info).setOnClickListener(this);
        findView(R.id.tv_attention).setOnClickListener(this);
    }

    /**
     * Refreshes the user on each resume. The response is written to UserManager first and then
     * read back, so the painted fields come from what UserManager holds after the update.
     */
    public void loadUserInfo() {
        ApiClient.getInstance().getApiService().getUserInfo()
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<LoginUserResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<LoginUserResponse> data) {
                        UserManager.setCurrentUser(data.getData());
                        final LoginUserResponse loginUserResponse = UserManager.getCurrentUser();
                        // If UserManager then holds no user, the fields keep their previous
                        // values.
                        if (loginUserResponse != null) {
                            String avatorUrl = loginUserResponse.getHeadPortrait();
                            avatorUrl = ApiConfig.getInstance().getConfig().getBaseUrl() + avatorUrl;
                            // These are the same painting steps as in initViews, so a field added
                            // to one copy must also be added to the other.
                            com.bumptech.glide.Glide.with(getContext()).load(avatorUrl).into(avatarView);
                            accountText.setText("账号:" + loginUserResponse.getLoginName());
                            userIdText.setText("" + UserManager.getShortName());
                        }
                    }
                });
    }
}
