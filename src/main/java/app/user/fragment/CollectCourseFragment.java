/*
 * Shows the collected-course list. initViews chains an EmptyRecyclerView to a
 * VirtualLayoutManager, then to a DelegateAdapter that holds one CollectCourseAdapter. loadCourses
 * fetches the list and passes it to that inner adapter. The fetch runs on every onResume and
 * onReload, so the list is fetched again whenever the screen resumes or reloads. initViews,
 * reached through onViewCreated, must have run before a response arrives, because the callback
 * writes into courseAdapter.
 */
package app.user.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelrevan.common.base.adapter.EmptyRecyclerView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.bean.response.CollectCourseResponse;

import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.base.BaseModule;
import com.app.main.ui.user.adapter.CollectCourseAdapter;

import java.util.List;

public class CollectCourseFragment extends BaseModule {

    public EmptyRecyclerView recyclerView;

    public VirtualLayoutManager layoutManager;
    public DelegateAdapter adapter;

    /**
     * The only sub-adapter inside adapter; each load refills this same instance rather than
     * building a new adapter.
     */
    public CollectCourseAdapter courseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_course;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCourses();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadCourses();
    }

    @Override
    public void onViewCreated(View view) {
        initViews();
    }

    /**
     * Each response is handed whole to setItems, so what the list shows follows the latest fetch,
     * not an accumulation of fetches.
     */
    public final void loadCourses(){
        ApiClient.getInstance().getApiService()
                .getCollectCourseList().compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<List<CollectCourseResponse>>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<List<CollectCourseResponse>> data) {
                        courseAdapter.setItems(data.getData());
                        // Redraws every row of the course adapter; no per-item change ranges are
                        // worked out.
                        courseAdapter.notifyDataSetChanged();
                    }
                });
    }

    public final void initViews(){
        recyclerView = findView(R.id.collect_course_recycler_view);
        layoutManager = new VirtualLayoutManager(getContext());
        adapter = new DelegateAdapter(layoutManager);

        courseAdapter = new CollectCourseAdapter();
        // The course adapter must be added before the DelegateAdapter is set on the view, so the
        // view's first layout already sees it.
        adapter.addAdapter(courseAdapter);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The empty view is attached last, after the layout manager and adapter are in place.
        recyclerView.setEmptyView(findView(R.id.view_empty));
    }
}
