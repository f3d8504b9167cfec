/*
 * Shows the user's points total above a paged list of points records with pull-to-refresh and
 * load-more. pageIndex is shared by the two gesture listeners and loadRecords: refresh resets it
 * to 1, load-more increments it, and loadRecords requests that page. The list is replaced for page
 * 1 and appended to otherwise. A failed load-more steps pageIndex back so the same page is
 * retried, and the points total comes from a separate request made once in initData.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.rx.RxSchedulers;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrevan.common.base.adapter.EmptyRecyclerView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.RecordWithResponse;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.main.ui.user.adapter.ScoreRecordAdapter;

import java.util.List;

public class YSRecordWithActivity extends YSBaseActivity {

    public TextView pointsText;
    public SmartRefreshLayout refreshLayout;
    public EmptyRecyclerView recyclerView;

    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public ScoreRecordAdapter adapter;

    /**
     * 1-based number of the page most recently requested; the listeners change it before each call
     * to loadRecords, which reads it both when sending and when the response arrives.
     */
    public int pageIndex = 1;

    public final void loadRecords() {
        ApiClient.getInstance().getApiService().listRecordWithPage(pageIndex)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<RecordWithResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<RecordWithResponse> data) {
                        List<RecordWithResponse.ListBean> list = data.getData().getList();
                        // Page 1 replaces all rows and any later page appends; for example,
                        // refreshing after three pages have loaded sets pageIndex to 1, and the
                        // list shrinks back to that first page.
                        if (pageIndex == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        adapter.notifyDataSetChanged();
                        // Both finishers are called whichever gesture started the load, so the
                        // active indicator closes after a 500 ms delay.
                        refreshLayout.finishRefresh(500);
                        refreshLayout.finishLoadMore(500);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Page 1 is never decremented, so a failed refresh keeps pageIndex at 1
                        // and the rows already shown stay.
                        if (pageIndex > 1) {
                            pageIndex--; // the next load-more asks for the failed page again
                        }
                        refreshLayout.finishRefresh(500);
                        refreshLayout.finishLoadMore(500);
                    }
                });
    }

    public final void initViews() {
        pointsText = findViewById(R.id.pointsText);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new ScoreRecordAdapter();
        ((LinearLayoutHelper) adapter.getLayoutHelper()).setDividerHeight(1);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setEmptyView(findViewById(R.id.emptyView));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page so the response replaces the list.
                pageIndex = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onError undoes this if the page fails.
                pageIndex++;
                loadRecords();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        // The records load and the points request run independently, and either can finish first.
        loadRecords();

        ApiClient.getInstance().getApiService().getScoreAccount()
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<String>>() {
            @Override
            public void handleResult(BaseHttpRespData<String> data) {
                pointsText.setText("" + data.getData());
            }
        });
    }

    @Override
    public String getTitleText() {
        return "积分";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_with;
    }
}
