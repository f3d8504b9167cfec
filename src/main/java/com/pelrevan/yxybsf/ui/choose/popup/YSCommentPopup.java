/*
 * A bottom sheet lists the comments and replies for one course ware and lets the user add
 * comments, reply, like and delete. getData fetches page 1 with size 999, clears the delegate
 * adapter and rebuilds it with one comment block followed by one reply block per comment. Saving,
 * liking and deleting each send their request and call getData again on success, so the list
 * changes only by being rebuilt from the server. Text is entered in a YSCommentSendPopup. Its
 * callback goes to saveCommentOrReply with a null parent id for a new comment, or the tapped
 * item's id for a reply.
 */
package com.pelrevan.yxybsf.ui.choose.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelrevan.common.base.adapter.EmptyRecyclerView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.request.DeleteCommentByMyRequest;
import com.pelrevan.yxybsf.bean.request.SaveCommentOrReplyRequest;
import com.pelrevan.yxybsf.bean.request.UpdatePraiseCountRequest;
import com.pelrevan.yxybsf.bean.response.CommentWithPageResponse;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.course.adapter.CommentItemProvider;
import app.course.adapter.ReplyItemProvider;
import base.adapter.DelegateItem;
import modules.core.common.base.adapter.OnItemEventListener;
import com.pelrevan.common.utils.DensityUtils;
import app.rx.RxSchedulers;

import java.util.List;

public class YSCommentPopup extends BottomPopupView {

    /**
     * May be null, since the constructor does not require it. In that case getData and
     * saveCommentOrReply return at once and the list stays empty.
     */
    private CourseWareInfoResponse mData;

    public YSCommentPopup(@NonNull Context context, CourseWareInfoResponse data) {
        super(context);
        mData = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_ys_comment;
    }

    private EmptyRecyclerView mRecyclerView;

    private VirtualLayoutManager mManager;
    /**
     * Built once in onCreate. Each refresh removes and re-adds its sub-adapters rather than
     * replacing the adapter itself.
     */
    private DelegateAdapter mDelegateAdapter;

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 66% of the screen height, e.g. 1920 gives 1267 after
        // truncation toward zero.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .66);
    }

    /**
     * The last response page, kept only for use inside getData's callback.
     */
    private CommentWithPageResponse mComment;

    @Override
    public void onCreate() {
        super.onCreate();

        mRecyclerView = findViewById(R.id.recyclerView);

        mManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        // The DelegateAdapter is created with the same VirtualLayoutManager set on the
        // RecyclerView, because vlayout lays out its sub-adapters through that pairing.
        mDelegateAdapter = new DelegateAdapter(mManager);
        mRecyclerView.setAdapter(mDelegateAdapter);
        View emptyView = findViewById(R.id.ll_empty);
        mRecyclerView.setEmptyView(emptyView);

        // Tapping this text view opens the send popup for a new top-level comment.
        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSCommentSendPopup commentPopup = new YSCommentSendPopup(getContext());
                commentPopup.setOnItemClickListener(new OnItemEventListener<String>() {
                    @Override
                    public void onItemEvent(int position, String item) {
                        // A null parent id marks a top-level comment. The reply paths pass the
                        // tapped item's id instead.
                        saveCommentOrReply(item, null
                        );
                    }

                });
                XPopup.Builder builderComment = new XPopup.Builder(getContext());
                builderComment.hasShadowBg(Boolean.FALSE);
                builderComment.autoOpenSoftInput(Boolean.TRUE);
                builderComment.isDestroyOnDismiss(true);
                // asCustom attaches the builder's settings (no shadow, keyboard opened
                // automatically, destroyed on dismiss) to the send popup, so it must run before
                // show.
                builderComment.asCustom(commentPopup);
                commentPopup.show();
            }
        });
        // The first load runs last, after the adapter exists, because the result handler clears
        // mDelegateAdapter.
        getData();
    }

    /**
     * 对微课程评论或回复评论
     */
    private void saveCommentOrReply(String detailOld, String fkCommonCommentId
    ) {
        if (mData == null) return;
        SaveCommentOrReplyRequest request = new SaveCommentOrReplyRequest();
        // Course and ware ids are sent as text. fkCommonCommentId stays null for a top-level
        // comment.
        request.courseId = "" + mData.getCourseId();
        request.courseWareId = "" + mData.getCourseWareId();
        request.detailOld = detailOld;
        request.fkCommonCommentId = fkCommonCommentId;
        ApiClient.getInstance().getApiService()
                .saveCommentOrReply(request)
                .compose(RxSchedulers.contextTransformer(getContext()))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        // On success the whole list is fetched again, so the new comment appears
                        // in the server's order.
                        getData();
                    }
                });
    }

    /**
     * 删除我的评论或回复
     */
    private void deleteCommentByMy(String commonCommentId) {
        // Needs no mData check, because only the comment id is sent.
        DeleteCommentByMyRequest request = new DeleteCommentByMyRequest();
        request.commonCommentId = commonCommentId;
        ApiClient.getInstance().getApiService()
                .deleteComment(request)
                .compose(RxSchedulers.contextTransformer(getContext()))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        // After a delete, a refetch drops the row instead of removing it locally.
                        getData();
                    }
                });
    }

    /**
     * 分页获取课程评论
     */
    private void getData() {
        if (mData == null) return;
        ApiClient.getInstance().getApiService()
                .listCommentWithPage(
                        "" + mData.getCourseId(),
                        "" + mData.getCourseWareId(),
                        1, 999)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ApiObserver<BaseHttpRespData<CommentWithPageResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<CommentWithPageResponse> data) {

                        // Clearing first makes each refresh replace the list rather than append to
                        // it.
                        mDelegateAdapter.clear();
                        mDelegateAdapter.notifyDataSetChanged(); // the cleared rows leave the list at once

                        mComment = data.getData();
                        List<CommentWithPageResponse.ListDTO> list = mComment.getList();
                        // A null list returns with the sheet emptied, its empty view showing.
                        if (list == null) return;
                        // Each comment adds two sub-adapters in order: its own row, then its
                        // replies. With comments A and B, the adapter holds A, A's replies, B, B's
                        // replies.
                        for (CommentWithPageResponse.ListDTO datum : list) {

                            DelegateItem<CommentWithPageResponse.ListDTO> commentItemProvider = new CommentItemProvider();
                            commentItemProvider.setItem(datum);
                            // 0: like, 1: reply, 2: delete
                            commentItemProvider.setOnItemEventListener(new OnItemEventListener<CommentWithPageResponse.ListDTO>() {
                                @Override
                                public void onItemEvent(int position, CommentWithPageResponse.ListDTO item) {
                                    // Here position carries the event code from the provider, not
                                    // a row index.
                                    switch (position) {
                                        case 0:
                                            updatePraiseCount("" + item.getCommonCommentId());
                                            break;
                                        case 1:
                                            YSCommentSendPopup commentPopup = new YSCommentSendPopup(getContext());
                                            commentPopup.setOnItemClickListener(new OnItemEventListener<String>() {
                                                @Override
                                                public void onItemEvent(int index, String content) {
                                                    // The captured item's id becomes the parent, so the
                                                    // reply attaches to this comment.
                                                    saveCommentOrReply(content, "" + item.getCommonCommentId());
                                                }

                                            });
                                            XPopup.Builder builderComment = new XPopup.Builder(getContext());
                                            builderComment.hasShadowBg(Boolean.FALSE);
                                            builderComment.autoOpenSoftInput(Boolean.TRUE);
                                            builderComment.isDestroyOnDismiss(true);
                                            builderComment.asCustom(commentPopup);
                                            commentPopup.show();
                                            break;
                                        case 2:
                                            deleteCommentByMy("" + item.getCommonCommentId());
                                            break;
                                    }
                                }
                            });
                            mDelegateAdapter.addAdapter(commentItemProvider);


                            // A reply block is added for every comment, whatever its reply count.
                            List<CommentWithPageResponse.ListDTO.ReplyListDTO> replyList = datum.getReplyList();
                            DelegateItem<CommentWithPageResponse.ListDTO.ReplyListDTO> replyItemProvider = new ReplyItemProvider();
                            // The reply block's layout helper is cast to LinearLayoutHelper and the two 5 dp
                            // values are applied through it; this depends on the provider
                            // supplying that helper type.
                            MarginLayoutHelper layoutHelper = (LinearLayoutHelper) replyItemProvider.getLayoutHelper();
                            layoutHelper.setMarginTop(DensityUtils.dp2px(getContext(), 5.0F));
                            layoutHelper.setMarginBottom(DensityUtils.dp2px(getContext(), 5.0F));
                            replyItemProvider.setItems(replyList);
                            replyItemProvider.setOnItemEventListener(new OnItemEventListener<CommentWithPageResponse.ListDTO.ReplyListDTO>() {
                                @Override
                                public void onItemEvent(int position, CommentWithPageResponse.ListDTO.ReplyListDTO item) {
                                    // Replies use the same event codes as comments. Replying to a
                                    // reply passes that reply's own id as the parent.
                                    switch (position) {
                                        case 0:
                                            updatePraiseCount("" + item.getCommonCommentId());
                                            break;
                                        case 1:
                                            YSCommentSendPopup commentPopup = new YSCommentSendPopup(getContext());
                                            commentPopup.setOnItemClickListener(new OnItemEventListener<String>() {
                                                @Override
                                                public void onItemEvent(int index, String content) {
                                                    saveCommentOrReply(content, "" + item.getCommonCommentId());
                                                }

                                            });
                                            XPopup.Builder builderComment = new XPopup.Builder(getContext());
                                            builderComment.hasShadowBg(Boolean.FALSE);
                                            builderComment.autoOpenSoftInput(Boolean.TRUE);
                                            builderComment.isDestroyOnDismiss(true);
                                            builderComment.asCustom(commentPopup);
                                            commentPopup.show();
                                            break;
                                        case 2:
                                            deleteCommentByMy("" + item.getCommonCommentId());
                                            break;
                                    }
                                }
                            });
                            mDelegateAdapter.addAdapter(replyItemProvider);
                        }

                        // One notify after all sub-adapters are added refreshes the rebuilt list
                        // in a single pass.
                        mDelegateAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 点赞功能
     */
    private void updatePraiseCount(String commonCommentId) {
        // The displayed count changes only after the refetch that follows a successful request.
        UpdatePraiseCountRequest request = new UpdatePraiseCountRequest();
        request.commonCommentId = commonCommentId;
        ApiClient.getInstance().getApiService()
                .updatePraiseCount(request)
                .compose(RxSchedulers.contextTransformer(getContext()))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        getData();
                    }
                });
    }
}
