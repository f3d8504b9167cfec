/*
 * Runs a course search screen. On start it wires the views, reads the comma-joined search history
 * from AppSettings and fetches hot-search tags, showing history and tags while the course grid
 * stays hidden. A search started from the search bar, a hot tag or a history row puts the term in
 * the shared searchHistory list, saves that list back as one comma-joined string, reloads the
 * history view and then calls searchCourses. searchCourses picks one of two API calls by login
 * state, flattens the grouped result into courseItems and switches which panels are visible.
 * initViews must run before the loaders, because they use the views and adapters it creates.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;
import com.pelrevan.common.status.StatusBarUtil;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.AllCourseSelectionListEntity;
import com.pelrevan.yxybsf.bean.CourseListBean;
import com.pelrevan.yxybsf.bean.HotSearchEntity;
import com.pelrevan.yxybsf.view.FlowLayout;
import com.pelrevan.yxybsf.view.Search_Linear;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.common.AppSettings;
import app.course.adapter.CourseAdapter;
import app.course.adapter.StringListAdapter;
import app.rx.RxSchedulers;
import com.liaoinstan.springview.container.DefaultFooter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The layout comes from getLayoutId, and setup runs from initData; every view and adapter field
 * below is assigned in initViews.
 */
public class CourseSearchActivity extends YSBaseActivity {

    public ImageView emptyImage;
    public SpringView springView;
    public RecyclerView courseListView;
    public LinearLayout hotSearchLayout;
    public FlowLayout historyFlow;
    public LinearLayout historyLayout;
    public TextView clearHistoryButton;
    public RecyclerView historyListView;

    /**
     * In-memory copy of the saved terms, in the order they were added; loadHistory replaces it
     * with a fresh list whenever stored text exists.
     */
    public List<String> searchHistory;
    public LayoutInflater inflater;
    public GridLayoutManager courseLayoutManager;
    public CourseAdapter courseAdapter;
    public LinearLayoutManager historyLayoutManager;
    public StringListAdapter historyAdapter;

    public Search_Linear searchBar;
    /**
     * Reset to 1 before each new search and raised on load-more; searchCourses itself always sends
     * page 1 with a page size of 999.
     */
    public int pageNum = 1;
    /**
     * Read only by onLoadmore; it starts as false.
     */
    public boolean hasMorePages;
    /**
     * Holds the last hot-search response and can become null when the server sends no data, hence
     * the null checks wherever it is read.
     */
    public List<HotSearchEntity> hotSearchList = new ArrayList<>();
    public List<CourseListBean> courseItems = new ArrayList<>();
    /**
     * Set once in initViews from whether a token is stored; it selects the search endpoint.
     */
    public boolean loggedIn;

    /**
     * Sends the current search bar text and handles the reply on the main thread through
     * ioToMainTransformer; both branches fill courseItems the same way and differ only in the
     * endpoint.
     */
    public final void searchCourses() {
        if (loggedIn) {
            // The logged-in endpoint takes four empty filter strings, then page 1, size 999 and
            // the keyword made into a String by the "" prefix.
            ApiClient.getInstance().getApiService().getAllCourseSelectionList("", "", "", "", 1, 999, "" + searchBar.getText())
                    .compose(RxSchedulers.<BaseHttpRespData<AllCourseSelectionListEntity>>ioToMainTransformer()).doOnSubscribe(new RxConsumer(this))
                    .subscribe(new ApiObserver<BaseHttpRespData<AllCourseSelectionListEntity>>() {
                        @Override
                        public void handleResult(BaseHttpRespData<AllCourseSelectionListEntity> response) {
                            // Cleared first so that results from an earlier search are not mixed
                            // in.
                            courseItems.clear();
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                // Each group's course list is appended in order and groups with a
                                // null list are skipped; groups holding 3, null and 2 courses give
                                // 5 items.
                                for (int i = 0; i < response.getData().getList().size(); i++) {
                                    if (response.getData().getList().get(i).getCourseList() != null)
                                        courseItems.addAll(response.getData().getList().get(i).getCourseList());
                                }
                            }
                            // courseItems is never null at this point, so only the size decides
                            // between grid and empty image.
                            if (courseItems != null && courseItems.size() > 0) {
                                hotSearchLayout.setVisibility(View.GONE);
                                historyLayout.setVisibility(View.GONE);
                                courseListView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                courseAdapter.setDatas(courseItems);
                            } else {
                                // With hot tags at hand they are shown again under the empty
                                // result.
                                if (hotSearchList != null && hotSearchList.size() > 0) {
                                    hotSearchLayout.setVisibility(View.VISIBLE);
                                    showHotTags(hotSearchList);
                                } else
                                    hotSearchLayout.setVisibility(View.GONE);
                                historyLayout.setVisibility(View.GONE);
                                courseListView.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.VISIBLE);
                                // The empty list is still passed so the grid drops items from the
                                // previous search.
                                courseAdapter.setDatas(courseItems);
                            }

                        }
                    });
        } else {
            // The endpoint used without a login takes three empty filter strings instead of four.
            ApiClient.getInstance().getApiService().getAllSelectionCourseList("", "", "", 1, 999, "" + searchBar.getText())
                    .compose(RxSchedulers.<BaseHttpRespData<AllCourseSelectionListEntity>>ioToMainTransformer()).doOnSubscribe(new RxConsumer(this))
                    .subscribe(new ApiObserver<BaseHttpRespData<AllCourseSelectionListEntity>>() {
                        @Override
                        public void handleResult(BaseHttpRespData<AllCourseSelectionListEntity> response) {
                            // Same flattening as the logged-in branch.
                            courseItems.clear();
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                for (int i = 0; i < response.getData().getList().size(); i++) {
                                    if (response.getData().getList().get(i).getCourseList() != null)
                                        courseItems.addAll(response.getData().getList().get(i).getCourseList());
                                }
                            }
                            if (courseItems != null && courseItems.size() > 0) {
                                hotSearchLayout.setVisibility(View.GONE);
                                historyLayout.setVisibility(View.GONE);
                                courseListView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                courseAdapter.setDatas(courseItems);
                            } else {
                                if (hotSearchList != null && hotSearchList.size() > 0) {
                                    hotSearchLayout.setVisibility(View.VISIBLE);
                                    showHotTags(hotSearchList);
                                } else
                                    hotSearchLayout.setVisibility(View.GONE);
                                historyLayout.setVisibility(View.GONE);
                                courseListView.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.VISIBLE);
                                courseAdapter.setDatas(courseItems);
                            }

                        }
                    });
        }

    }

    /**
     * Stores the data even when it is null, then shows the tag panel only for a non-empty list.
     */
    public final void loadHotSearch() {
        ApiClient.getInstance().getApiService().getHotSearch()
                .compose(RxSchedulers.<BaseHttpRespData<List<HotSearchEntity>>>ioToMainTransformer()).doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<List<HotSearchEntity>>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<List<HotSearchEntity>> response) {
                        hotSearchList = response.getData();
                        if (response.getData() != null && response.getData().size() > 0) {
                            hotSearchLayout.setVisibility(View.VISIBLE);
                            showHotTags(response.getData());
                        } else {
                            hotSearchLayout.setVisibility(View.GONE);
                        }

                    }
                });
    }


    /**
     * 加载历史记录
     */
    public final void loadHistory() {
        // Terms are stored as one comma-separated string, so "math,art" becomes two entries.
        String historyStr = AppSettings.getInstance().getSearchHistory();
        if (historyStr != null && !historyStr.equals("")) {
            String[] stringList = historyStr.split(",");
            List<String> list = Arrays.asList(stringList);
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the later add and remove calls would throw UnsupportedOperationException.
            searchHistory = new ArrayList<>(list);
            historyLayout.setVisibility(View.VISIBLE);
            // Only the first 20 terms are shown; with 25 saved, entries 0 to 19 reach the adapter.
            if (searchHistory.size() > 20) {
                List<String> shownHistory = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    shownHistory.add(searchHistory.get(i));
                }
                historyAdapter.setDatas(shownHistory);
            } else
                historyAdapter.setDatas(searchHistory);
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty stored string leaves searchHistory untouched and clears the adapter with
            // null.
            historyAdapter.setDatas(null);
        }
    }

    /**
     * 显示热搜
     *
     * @param hotSearches 热搜数据
     */
    public final void showHotTags(List<HotSearchEntity> hotSearches) {
        // Old tags are removed first so that repeated calls do not stack duplicates.
        historyFlow.removeAllViews();
        for (int i = 0; i < hotSearches.size(); i = i + 1) {
            // Inflated against the flow layout without attaching, so it gets that parent's layout
            // params; addView at the end of the loop attaches it.
            TextView textView = (TextView) inflater.inflate(R.layout.text_info, historyFlow, false);
            textView.setText(hotSearches.get(i).getDetail());
            // The loop index is copied into a final variable so the click listener can capture it.
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped tag is added unless the history already holds it.
                    if (!searchHistory.contains(hotSearches.get(position).getDetail())) searchHistory.add(hotSearches.get(position).getDetail());
                    // List.toString gives "[a, b]"; removing spaces and brackets leaves "a,b", the
                    // form loadHistory splits. Spaces inside a term are dropped as well, so "data
                    // science" is saved as "datascience".
                    AppSettings.getInstance().setSearchHistory(searchHistory.toString().replace(" ", "").replace(" ", "").replace("[", "").replace("]", ""));
                    // Rebuilds searchHistory from the string just saved, so the list and the view
                    // match storage.
                    loadHistory();
                    pageNum = 1;
                    // The text must be set before searchCourses, which reads the keyword from the
                    // search bar.
                    searchBar.setText(hotSearches.get(position).getDetail());
                    searchCourses();
                }
            });
            historyFlow.addView(textView);
        }
    }

    /**
     * Binds the views, fixes the login state and attaches adapters and listeners; the loaders and
     * listeners depend on all of it.
     */
    public final void initViews() {
        emptyImage = findViewById(R.id.empty_image);
        springView = findViewById(R.id.swipe);
        courseListView = findViewById(R.id.rv_course_list);
        hotSearchLayout = findViewById(R.id.layout_hot_search);
        historyFlow = findViewById(R.id.flow_history);
        historyLayout = findViewById(R.id.layout_history);
        clearHistoryButton = findViewById(R.id.btn_clear_history);
        historyListView = findViewById(R.id.rv_history_list);
        searchBar = findViewById(R.id.search_bar);

        // Only whether a token exists matters; its value is not checked here.
        if (!TextUtils.isEmpty(AppSettings.getInstance().getToken())) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }

        // Starts empty so that the add calls in the listeners work even when loadHistory finds
        // nothing stored.
        searchHistory = new ArrayList<>();
        inflater = getLayoutInflater();

        // Search results appear as a vertical grid of two columns.
        courseLayoutManager = new GridLayoutManager(this, 2);
        courseLayoutManager.setOrientation(RecyclerView.VERTICAL);
        courseAdapter = new CourseAdapter(this);
        courseListView.setAdapter(courseAdapter);
        courseListView.setLayoutManager(courseLayoutManager);

        historyLayoutManager = new LinearLayoutManager(this);
        historyAdapter = new StringListAdapter(this);
        historyListView.setLayoutManager(historyLayoutManager);
        historyListView.setAdapter(historyAdapter);

        searchBar.setOnSearchListener(new Search_Linear.OnSearchListener() {
            @Override
            public void onClear() {
                // Clearing the search bar restores the start state: history, hot tags only if any
                // exist, and no grid or empty image.
                if (hotSearchList != null && hotSearchList.size() > 0)
                    hotSearchLayout.setVisibility(View.VISIBLE);
                else
                    hotSearchLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                courseListView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.GONE);
            }

            @Override
            public void onSearch(String string) {
                // The match is on exact string equality, so a repeated term is neither added nor
                // saved again, but the search still runs.
                boolean alreadySaved = false;
                if (searchHistory != null && searchHistory.size() > 0) {
                    for (int i = 0; i < searchHistory.size(); i++) {
                        if (searchHistory.get(i).equals(searchBar.getText()))
                            alreadySaved = true;
                    }
                }
                if (!alreadySaved) {
                    searchHistory.add(searchBar.getText());
                    AppSettings.getInstance().setSearchHistory(searchHistory.toString().replace(" ", "").replace(" ", "").replace("[", "").replace("]", ""));
                    loadHistory();
                }
                pageNum = 1;
                searchCourses();
            }

            @Override
            public void back() {
                finish();
            }
        });

        // Only a footer is attached, so pull-to-refresh at the top does nothing and only the
        // load-more callback onLoadmore acts.
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Without more pages, a pull at the bottom instead shows the full history when it
                // holds more than 20 terms.
                if (hasMorePages) {
                    pageNum++;
                    searchCourses();
                } else {
                    if (searchHistory != null && searchHistory.size() > 0 && searchHistory.size() > 20)
                        historyAdapter.setDatas(searchHistory);
                }
                // Ends the load animation in both branches.
                springView.onFinishFreshAndLoad();
            }
        });

        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Memory and storage are both cleared; loadHistory then finds an empty string and
                // passes null to the adapter.
                searchHistory.clear();
                AppSettings.getInstance().setSearchHistory("");
                loadHistory();
            }
        });

        //课程列表的点击事件
        courseAdapter.setListener(new CourseAdapter.OnCourseClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the tapped course's id as a string, plus its name
                // and type, taken from the adapter's current data.
                YSCouresDetailsActivity.start(CourseSearchActivity.this, courseAdapter.getDatas().get(position).getCourseId() + ""
                        , courseAdapter.getDatas().get(position).getCourseName(), courseAdapter.getDatas().get(position).getCourseType());
            }
        });

        historyAdapter.setListener(new StringListAdapter.ItemClickListener() {
            @Override
            public void onTextClick(int position) {
                // Saves the unchanged list again and reloads the history before the tapped term is
                // searched.
                AppSettings.getInstance().setSearchHistory(searchHistory.toString().replace(" ", "").replace(" ", "").replace("[", "").replace("]", ""));
                loadHistory();
                pageNum = 1;
                // The term is read from the adapter's items, which may be the 20-entry prefix; a
                // position in the prefix names the same entry in searchHistory.
                searchBar.setText(historyAdapter.getItems().get(position));
                searchCourses();
            }

            @Override
            public void onItemClick(int position) {
                // Removes by position in searchHistory, which matches the shown row because the
                // shown list is a prefix of it.
                searchHistory.remove(position);
                if (searchHistory != null && searchHistory.size() > 0) {
                    AppSettings.getInstance().setSearchHistory(searchHistory.toString().replace(" ", "").replace("[", "").replace("]", ""));
                } else {
                    // An empty list is saved as an empty string so that loadHistory treats it as
                    // having no history.
                    AppSettings.getInstance().setSearchHistory("");
                }
                loadHistory();
            }
        });

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen, holding every view id bound in initViews.
        return R.layout.act_course_search;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Dark status bar icons over a transparent bar.
        StatusBarUtil.setStatusBarDarkMode(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // Must come first, since loadHistory and loadHotSearch use the adapters and layouts it
        // creates.
        initViews();

        loadHistory();

        loadHotSearch();

        searchBar.setHint("搜索课程");
    }
}
