/*
 * Collects feedback text, an optional contact and up to MAX_PHOTOS photos, then submits them.
 * Photos are added through the picker into photoAdapter, and getPhotos reads them back in grid
 * order. submit checks the text, shows the shared loading popup and calls uploadPhoto at index 0.
 * Each successful upload calls uploadPhoto for the next index, collecting source ids; past the
 * last photo, saveFeedback posts the request. The loading popup is dismissed on every end path: an
 * upload error, a save error or success.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.common.PickerConfigFactory;
import app.common.ToastUtils;
import app.rx.RxSchedulers;
import app.upload.FileUploader;
import app.upload.UploadListener;

import com.app.main.ui.user.adapter.PhotoGridAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.request.UserFeedbackRequest;
import com.pelrevan.yxybsf.bean.response.UploadResponse;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.List;

import modules.core.common.base.adapter.OnItemEventListener;

/**
 * Feedback, opened from the about page: the text, up to three photos and a contact. On submit the
 * photos are uploaded one after another and their source ids go with the text to saveUserFeedback.
 */
public class YSUserFeedbackActivity extends YSBaseActivity {

    /**
     * Sets the grid's column count, the number of slots getPhotos scans, and the cap in the picker
     * callback.
     */
    public static final int MAX_PHOTOS = 3;

    public EditText detailEdit;
    public EditText contactEdit;
    public RecyclerView photoRecycler;
    public PhotoGridAdapter photoAdapter;
    public LoadingPopupView loading;

    public final void initViews() {
        detailEdit = findViewById(R.id.detailEdit);
        contactEdit = findViewById(R.id.contactEdit);
        photoRecycler = findViewById(R.id.photoRecycler);
        photoAdapter = new PhotoGridAdapter();
        // The add cell (shown while fewer than three photos) reports with no data: it opens the picker.
        photoAdapter.setItemListener(new OnItemEventListener<String>() {
            @Override
            public void onItemEvent(int position, String data) {
                // Every tap on the add cell opens a new pick, adding to the photos already chosen.
                pickPhotos();
            }
        });
        // One column per allowed photo, so three photos fill a single row.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, MAX_PHOTOS));
        photoRecycler.setAdapter(photoAdapter);
        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The paths of the chosen photos, in grid order. */
    public List<String> getPhotos() {
        List<String> photos = new ArrayList<>();
        // Slots that give null, such as the add cell, are skipped, so the list has 0 to 3 paths.
        for (int i = 0; i < MAX_PHOTOS; i++) {
            String path = photoAdapter.getData(i);
            if (path != null) {
                photos.add(path);
            }
        }
        return photos;
    }

    /** Adds one photo, chosen and cropped with the app's picker set-up. */
    public final void pickPhotos() {
        PickerConfigFactory.createPickerConfig().crop(this, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                for (ImageItem item : items) {
                    // The count is re-read for each item, so adding stops at three. With two
                    // photos chosen and two picked, only the first new one is added.
                    if (getPhotos().size() < MAX_PHOTOS) {
                        photoAdapter.addItem(item.getPath());
                    }
                }
            }
        });
    }

    public final void submit() {
        String detail = detailEdit.getText().toString().trim();
        // Empty text is rejected before any loading popup or upload.
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast(this, "请填写反馈内容").show();
            return;
        }
        // Kept in a field because the upload and save callbacks update and dismiss it.
        loading = new XPopup.Builder(this).asLoading();
        loading.setTitle("提交中");
        loading.show();
        // With no photos, uploadPhoto goes straight to saveFeedback with an empty id list.
        uploadPhoto(getPhotos(), 0, new ArrayList<String>());
    }

    /** Uploads the photo at index, then the next; after the last one the feedback is saved. */
    public final void uploadPhoto(final List<String> photos, final int index, final List<String> sourceIds) {
        // sourceIds grows by one id per success, so its order matches the photos' grid order.
        if (index >= photos.size()) {
            saveFeedback(sourceIds);
            return;
        }
        FileUploader uploader = new FileUploader(photos.get(index));
        uploader.addFormField("busType", "feedback");
        uploader.setCallback(new UploadListener<UploadResponse>() {
            @Override
            public void onProgress(long currentLength, long totalLength, final int progress) {
                // Progress comes from the upload thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, the second of three photos at 45% shows "2/3 45%".
                        loading.setTitle((index + 1) + "/" + photos.size() + " " + progress + "%");
                    }
                });
            }

            @Override
            public void onSuccess(UploadResponse model) {
                // Stored as a string because the request carries the ids as a list of strings.
                sourceIds.add(String.valueOf(model.getCommonSourceId()));
                uploadPhoto(photos, index + 1, sourceIds);
            }

            @Override
            public void onError(Throwable throwable) {
                // The chain stops: later photos are not uploaded and nothing is saved. Tapping
                // submit again starts over from the first photo with a fresh id list.
                loading.dismiss();
                ToastUtils.showToast(YSUserFeedbackActivity.this, "图片上传失败").show();
            }
        });
        uploader.upload();
    }

    public final void saveFeedback(List<String> sourceIds) {
        UserFeedbackRequest request = new UserFeedbackRequest();
        // The text is read again here, so it reflects the field at save time.
        request.feedDetail = detailEdit.getText().toString().trim();
        request.contactInformation = contactEdit.getText().toString().trim();
        request.commonSourceIds = sourceIds;
        ApiClient.getInstance().getApiService().saveUserFeedback(request)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        loading.dismiss();
                        ToastUtils.showToast(YSUserFeedbackActivity.this, "提交成功").show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the page stays open with its input, so the user can submit
                        // again.
                        loading.dismiss();
                    }
                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public String getTitleText() {
        return "意见反馈";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ys_activity_user_feedback;
    }
}
