/*
 * Lets the user view their profile and replace their avatar. initData calls initViews, which binds
 * the views, sets the avatar click handler and fills the screen from the cached current user. A
 * click runs a chain of callbacks: pick and crop an image, compress it, upload it with a progress
 * popup, then send the returned path to the user-info endpoint in updateHeadPortrait. The cached
 * user is refreshed and the new avatar drawn only after that last request succeeds.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.common.PickerConfigFactory;
import app.config.UserManager;
import app.net.ApiConfig;
import app.rx.RxSchedulers;
import app.upload.FileUploader;
import app.upload.UploadListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.request.UserInfoRequest;
import com.pelrevan.yxybsf.bean.response.LoginUserResponse;
import com.pelrevan.yxybsf.bean.response.UploadResponse;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

public class YSEditUserInfoActivity extends YSBaseActivity {

    public View avatarLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView loginNameText;

    public final void initViews() {
        avatarLayout = findViewById(R.id.avatarLayout);
        avatarImage = findViewById(R.id.avatarImage);
        nameText = findViewById(R.id.nameText);
        loginNameText = findViewById(R.id.loginNameText);
        avatarLayout.setOnClickListener(v -> {
            PickerConfigFactory.createPickerConfig().crop(this, new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    // Only the first picked image is used, so the crop result is treated as a
                    // single file.
                    ImageItem fileItem = items.get(0);
                    Luban.with(YSEditUserInfoActivity.this)
                            .load(fileItem.getPath())
                            .ignoreBy(50)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File compressedFile) {
                                    // The compressed copy is uploaded, not the picked original,
                                    // with a form field that tags it as an avatar.
                                    FileUploader uploader = new FileUploader(compressedFile.getAbsolutePath());
                                    uploader.addFormField("busType", "avatar");
                                    LoadingPopupView loading = new XPopup.Builder(YSEditUserInfoActivity.this)
                                            .asLoading();
                                    // The popup title doubles as the progress readout, starting at
                                    // 0% and updated by onProgress.
                                    loading.setTitle("0%");
                                    loading.show();
                                    uploader.setCallback(new UploadListener<UploadResponse>() {
                                        @Override
                                        public void onSuccess(UploadResponse result) {
                                            // The upload response carries the stored file path,
                                            // which must be saved to the profile before other
                                            // screens can show the new avatar.
                                            updateHeadPortrait(result);
                                            loading.dismiss();
                                        }

                                        @Override
                                        public void onProgress(long current, long total, int percent) {
                                            // The popup is a view, so the title change is posted
                                            // to the UI thread instead of being made on the upload
                                            // callback's thread.
                                            runOnUiThread(() -> loading.setTitle(percent + "%"));
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On upload failure only the popup closes; the profile
                                            // and the shown avatar stay as they were.
                                            loading.dismiss();
                                        }
                                    });
                                    uploader.upload();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            }).launch();
                }
            });
        });
        // Called last so that the views it fills are already bound.
        loadUserInfo();
    }

    public final void loadUserInfo() {
        LoginUserResponse login = UserManager.getCurrentUser();
        // With no cached user the views keep their layout defaults.
        if (login != null) {
            String headPortrait = login.getHeadPortrait();
            // The stored portrait is a path relative to the configured base URL; the image is
            // drawn cropped to a circle.
            String path = ApiConfig.getInstance().getConfig().getBaseUrl() + headPortrait;
            Glide.with(YSEditUserInfoActivity.this).load(path)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(avatarImage);

            nameText.setText("" + login.getRealName());
            loginNameText.setText("" + login.getLoginName());
        }
    }

    public final void updateHeadPortrait(UploadResponse response) {
        String path = response.getSourcePath();
        UserInfoRequest request = new UserInfoRequest();
        // Only the portrait field is set on this request.
        request.headPortrait = path;
        ApiClient.getInstance().getApiService().setUserInfo(request)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        // Refreshes the cached user from the server; the new avatar is drawn from
                        // the uploaded path right away instead of waiting for that refresh, and
                        // the failure image is shown if it can't load.
                        UserManager.fetchUserInfo(YSEditUserInfoActivity.this);
                        String headPortrait = ApiClient.getInstance().getBaseUrl() + path;
                        Glide.with(YSEditUserInfoActivity.this).load(headPortrait).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .error(R.mipmap.ys_image_loading_failed)
                                .into(avatarImage);
                    }
                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public String getTitleText() {
        return "编辑资料";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

}
