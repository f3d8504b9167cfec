/*
 * Shows a paged news list with pull-to-refresh, load-more and a keyword search panel. Each of the
 * three triggers sets pageIndex, and search also sets keyword, before calling loadNewsList, which
 * requests 20 items for the current page and keyword. Page 1 replaces the adapter's list and later
 * pages are appended to it. pageIndex is shared by every trigger and read again when a response
 * arrives, so a response for a page that is no longer current is dropped.
 */
package com.pelrevan.yxybsf.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.HonePageResponse;

import com.lxj.xpopup.util.KeyboardUtils;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.course.adapter2.NewsListAdapter;
import app.rx.RxSchedulers;

public class YSNewsActivity extends YSBaseActivity implements View.OnClickListener {

    /**
     * Null until the first search, then the trimmed input text, which may be empty. It persists
     * across refresh and load-more, and closing the panel does not clear it.
     */
    public String keyword;
    /**
     * One-based number of the page last requested. Refresh and search set it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    public int pageIndex = 1;

    public NewsListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public View searchPanel;
    public EditText searchInput;
    public View searchButton, closePanelButton;

    @Override
    public String getTitleText() {
        return "资讯";
    }

    /**
     * Both finishRefresh and finishLoadMore are called whichever gesture started the load, so one
     * code path ends either indicator. A failed request ends them as well.
     */
    public final void loadNewsList() {
        final int page = pageIndex; // the page this request asks for
        // For example, after two load-mores pageIndex is 3 and page 3 is requested. If a search
        // resets pageIndex to 1 before the response arrives, the response sees 3 != 1 and is
        // dropped, and the page-1 request then ends the indicators.
        ApiClient.getInstance().getApiService().getHomepageList(pageIndex, 20, keyword)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<HonePageResponse>>() {

                    @Override
                    public void handleResult(BaseHttpRespData<HonePageResponse> response) {
                        if (page != pageIndex) {
                            return; // a search or refresh has asked for page 1 since
                        }
                        HonePageResponse data = response.getData();
                        // Here pageIndex equals page, so a refresh or search result replaces the
                        // list rather than adding to it.
                        if (pageIndex == 1) {
                            adapter.setList(data.getList());
                        } else {
                            adapter.addList(data.getList());
                        }
                        // Rebinds the whole list after either a replace or an append.
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page 1 leaves pageIndex at 1. A stale failure, where page no
                        // longer matches pageIndex, leaves the newer request's page untouched.
                        if (page > 1 && page == pageIndex) {
                            pageIndex--; // the next load-more asks for the failed page again
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    public final void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.smart_layout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; a failed load steps it back, so the next try
                // asks for the same page.
                pageIndex++;
                loadNewsList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh keeps the current keyword, so pulling to refresh reloads the filtered
                // list from its first page.
                pageIndex = 1;
                loadNewsList();
            }
        });

        searchPanel = findViewById(R.id.rl_search_panel);
        searchInput = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        closePanelButton = findViewById(R.id.iv_close);

        findViewById(R.id.iv_search_title).setOnClickListener(this);
        searchButton.setOnClickListener(this);
        closePanelButton.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs after the search starts.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    KeyboardUtils.hideSoftInput(v);
                    search();
                }
                return false;
            }
        });
    }

    /**
     * Also reached from the search button, which hides neither the keyboard nor the panel; only
     * the editor's search action hides the keyboard.
     */
    public final void search() {
        keyword = searchInput.getText().toString().trim();
        pageIndex = 1;
        loadNewsList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            search();
        } else if (id == R.id.iv_search_title) {
            searchPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_close) {
            searchPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        initViews();
        loadNewsList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ys_activity_news;
    }
}
