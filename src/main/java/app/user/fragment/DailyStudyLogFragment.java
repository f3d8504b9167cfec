/*
 * Shows study logs grouped by day. Each day in the response becomes a date-header adapter followed
 * by a study-log adapter, and both are stacked in one DelegateAdapter. onViewCreated only attaches
 * the layout manager and the empty view, so no adapter exists until the first response. Every
 * load, on onResume and on onReload, builds a fresh DelegateAdapter and swaps it in, dropping the
 * previous one.
 */
package app.user.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelrevan.common.base.adapter.EmptyRecyclerView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.bean.response.DailyStudyLogResponse;

import base.adapter.DelegateItem;
import app.fragment.BaseListFragment;
import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import com.app.main.ui.user.adapter.StudyLogAdapter;
import com.app.main.ui.user.adapter.TodayDateAdapter;

import java.util.List;

public class DailyStudyLogFragment extends BaseListFragment {
    public EmptyRecyclerView recyclerView;

    public VirtualLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_logs;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDailyLogs();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadDailyLogs();
    }

    @Override
    public void onViewCreated(View view) {
        // The recycler view is looked up with findViewById, while the empty view below is looked
        // up with findView.
        recyclerView = findViewById(R.id.study_logs_recycler_view);
        layoutManager = new VirtualLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(findView(R.id.view_empty));
    }

    public final void loadDailyLogs() {
        ApiClient.getInstance()
                .getApiService().getDailyStudyLog(0L)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<List<DailyStudyLogResponse>>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<List<DailyStudyLogResponse>> data) {
                        List<DailyStudyLogResponse> logs = data.getData();
                        // Built anew for each response and bound to the same layoutManager, so a
                        // reload replaces the old sections instead of adding a second copy.
                        DelegateAdapter logsAdapter = new DelegateAdapter(layoutManager);
                        for (int i = 0; i < logs.size(); i++) {
                            DailyStudyLogResponse response = logs.get(i);

                            TodayDateAdapter dateAdapter = new TodayDateAdapter();
                            // Passes the day's position in the response, so the first day gets 0,
                            // the next 1, and so on.
                            dateAdapter.setVisibleFlag(i);
                            dateAdapter.addItem(response.getDate());

                            // One study-log adapter per day holds that day's entries.
                            DelegateItem<DailyStudyLogResponse.ListBean> adapter = new StudyLogAdapter();
                            adapter.setItems(response.getList());

                            // The header is added before its logs, so each date sits above that
                            // day's entries; two days give header, logs, header, logs.
                            logsAdapter.addAdapter(dateAdapter);
                            logsAdapter.addAdapter(adapter);
                        }
                        // The adapter is set only after the loop, so all sections appear together;
                        // an empty response gives an adapter with no sections.
                        recyclerView.setAdapter(logsAdapter);
                    }
                });
    }
}
