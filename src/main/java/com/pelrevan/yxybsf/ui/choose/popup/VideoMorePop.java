/*
 * An attached popup offers two actions for one course ware: switching its favorite state on the
 * server and sharing a web page for it. onCreate reads the starting favorite flag from the
 * supplied response, sets the icon and wires both clicks. The collection click picks the add or
 * the cancel request from the local flag, and each success callback updates the flag, the
 * passed-in response object and the icon together. Sharing builds a page URL from the API client's
 * base URL and the course and ware ids, hands it to ShareHelper with title, introduction and
 * cover, then closes the popup.
 */
package com.pelrevan.yxybsf.ui.choose.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.common.AppSettings;
import app.share.ShareHelper;
import app.rx.RxSchedulers;

public class VideoMorePop extends AttachPopupView {

    /**
     * The caller's course ware object. Favorite changes are written back into this same reference,
     * so the caller holding it sees the new state.
     */
    private CourseWareInfoResponse mData;

    public VideoMorePop(Context context, @NonNull CourseWareInfoResponse data) {
        super(context);
        mData = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_video_more;
    }

    private ImageView mIv_collection;
    /**
     * A local copy of the favorite state that decides which request the next tap sends.
     */
    private boolean isFavorite;

    @Override
    public void onCreate() {
        super.onCreate();
        mIv_collection = findViewById(R.id.iv_collection);
        // The flag starts from the page's course ware, which each successful toggle updates, so the
        // icon and the next request stay in step without refetching.
        isFavorite = mData.isIsFavorite();
        if (isFavorite)
            mIv_collection.setImageResource(R.mipmap.icon_favorite_on);
        else
            mIv_collection.setImageResource(R.mipmap.icon_favorite_off);
        findViewById(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users can change favorites
                if (!TextUtils.isEmpty(AppSettings.getInstance().getToken())) {
                    if (isFavorite) {
                        cancelCollectCourse();
                    } else {
                        collectCourse();
                    }
                }
            }
        });
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are turned into text by concatenation before formatting. With course id
                // 3 and ware id 7, the URL is the base URL followed by
                // /pages/wap/ware.html?cid=3&rid=7.
                String url = String.format(ApiClient.getInstance().getBaseUrl() + "/pages/wap/ware.html?cid=%s&rid=%s"
                        , "" + mData.getCourseId(), "" + mData.getCourseWareId());
                // The cover is appended to the base URL, so it is used as a path relative to it.
                // The title is forced to text by concatenation, while the introduction is passed
                // as is.
                ShareHelper.share(getContext(), url, "" + mData.getCourseName(), mData.getIntroduce(), ApiClient.getInstance().getBaseUrl() + mData.getCover());
                // The popup closes as soon as the share is handed off, without waiting for any
                // result.
                dismiss();
            }
        });
    }

    /**
     * 添加收藏课件
     */
    private void collectCourse() {
        // Sends the add-favorite request keyed by the course ware id as text. Besides its success
        // callback, nothing else in this popup sets the flag true.
        ApiClient.getInstance().getApiService()
                .collectCourseWare(
                        "" + mData.getCourseWareId()
                )
                .compose(RxSchedulers.contextTransformer(getContext()))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        // The flag is set only after the server reports success; on failure both
                        // flag and icon keep their old state.
                        isFavorite = true;
                        // Writing back to mData means a popup built later from the same object
                        // opens with the matching icon.
                        mData.setIsFavorite(isFavorite);
                        mIv_collection.setImageResource(R.mipmap.icon_favorite_on);
                    }
                });
    }

    /**
     * 取消收藏课件
     */
    private void cancelCollectCourse() {
        // Mirror of collectCourse: sends the remove-favorite request for the same course ware id.
        ApiClient.getInstance().getApiService()
                .cancelCollectCourseWare(
                        "" + mData.getCourseWareId()
                )
                .compose(RxSchedulers.contextTransformer(getContext()))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        // As with adding, the flag, the data object and the icon change together
                        // and only on success.
                        isFavorite = false;
                        mData.setIsFavorite(isFavorite);
                        mIv_collection.setImageResource(R.mipmap.icon_favorite_off);
                    }
                });
    }
}
