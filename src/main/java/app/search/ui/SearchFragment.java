/*
 * Shows a paged list of search results for a typed keyword in a RecyclerView inside a
 * SmartRefreshLayout. initViews must run first: it creates resultAdapter and wires refresh,
 * load-more, the search button, the search icon, the clear button and the keyboard search action.
 * Every path ends in fetchResults, which requests page pageIndex for the current keyword and
 * either replaces the list on page 1 or appends to it. onResume reloads page 1 on each resume, and
 * keyword stays null until a first search.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrevan.common.base.adapter.EmptyRecyclerView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.HonePageResponse;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.base.BaseModule;
import app.course.adapter2.NewsListAdapter;
import app.rx.RxSchedulers;

import com.lxj.xpopup.util.KeyboardUtils;

public class SearchFragment extends BaseModule implements View.OnClickListener {
    public SmartRefreshLayout refreshLayout;
    public View searchPanel;
    public View searchButton, clearButton;
    public EditText keywordInput;
    /**
     * Null until performSearch first runs, so loads from onResume or refresh before then pass
     * null; after that it holds the last trimmed text submitted, not the live text of
     * keywordInput.
     */
    public String keyword;
    public NewsListAdapter resultAdapter;
    /**
     * 1-based; when it is 1, the next response replaces the list, and higher values append to it.
     */
    public int pageIndex = 1;


    public final void initViews() {
        EmptyRecyclerView recyclerView = findViewById(R.id.recycler_view_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here and kept in resultAdapter, which fetchResults fills.
        recyclerView.setAdapter(resultAdapter = new NewsListAdapter());
        recyclerView.setEmptyView(findViewById(R.id.empty_view));

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Rolled back in onError, so a failed page is asked for again by the next load more.
                pageIndex++;
                fetchResults();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                fetchResults();
            }
        });

        searchPanel = findViewById(R.id.search_panel);
        keywordInput = findViewById(R.id.edit_input);
        searchButton = findViewById(R.id.btn_search);
        clearButton = findViewById(R.id.btn_clear_inputed);

        findViewById(R.id.fl_search_ico).setOnClickListener(this);

        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and the keyboard is hidden
                // first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    performSearch();
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Reads the text at the moment of the search and trims surrounding spaces, so "  ink " becomes
     * "ink"; page 1 makes the results replace the old list.
     */
    public final void performSearch() {
        keyword = keywordInput.getText().toString().trim();
        pageIndex = 1;
        fetchResults();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view) {
        initViews();
    }


    /**
     * Every outcome ends both the refresh and the load-more indicators, because any of the
     * triggers (resume, refresh, load-more, search) may have started either.
     */
    public final void fetchResults() {


        ApiClient.getInstance()
                .getApiService()
                .getHomepageList(pageIndex,20,keyword)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<HonePageResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // For example, load-more from page 2 sets 3; if page 3 fails it drops back
                        // to 2, while a failed page 1 stays at 1.
                        if (pageIndex > 1) pageIndex--;
                    }
                    @Override
                    public void handleResult(BaseHttpRespData<HonePageResponse> bean) {
                        HonePageResponse honePageResponse = bean.getData();
                        // Page 1 replaces the shown results; a later page appends to them.
                        if(pageIndex==1){
                            resultAdapter.setData(honePageResponse.getList());
                        }
                        else{
                            resultAdapter.addData(honePageResponse.getList());
                        }
                        resultAdapter.notifyDataSetChanged();

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_search) {
            performSearch();
        }
        else if (id == R.id.fl_search_ico) {
            searchPanel.setVisibility(View.VISIBLE);
        }
        else if (id == R.id.btn_clear_inputed) {
            searchPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 for the stored keyword and replaces whatever pages were
        // loaded before.
        pageIndex = 1;
        fetchResults();
    }
}
