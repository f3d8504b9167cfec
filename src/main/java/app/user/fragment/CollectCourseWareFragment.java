/*
 * Lists collected courseware with the same structure as the course collection. initViews builds an
 * EmptyRecyclerView, a VirtualLayoutManager and a DelegateAdapter that wraps a single
 * CollectCourseWareAdapter. loadCourseWares, run on every onResume and onReload, fetches the
 * courseware list and refills that adapter. Because the response callback dereferences
 * wareAdapter, initViews must have run through onViewCreated before any result comes back.
 */
package app.user.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelrevan.common.base.adapter.EmptyRecyclerView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.bean.response.CollectCourseWareResponse;

import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.base.BaseModule;
import com.app.main.ui.user.adapter.CollectCourseWareAdapter;

import java.util.List;

public class CollectCourseWareFragment extends BaseModule {
    public EmptyRecyclerView recyclerView;

    public VirtualLayoutManager layoutManager;
    public DelegateAdapter adapter;

    /**
     * Created once in initViews and reused by every load; the DelegateAdapter keeps pointing at
     * this instance.
     */
    public CollectCourseWareAdapter wareAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_course_ware;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCourseWares();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadCourseWares();
    }

    @Override
    public void onViewCreated(View view) {
        initViews();
    }

    /**
     * The whole list from each response goes to setItems, so the screen always reflects the most
     * recent fetch.
     */
    public final void loadCourseWares(){
        ApiClient.getInstance().getApiService()
                .getCollectCourseWareList().compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<List<CollectCourseWareResponse>>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<List<CollectCourseWareResponse>> data) {
                        wareAdapter.setItems(data.getData());
                        // A full refresh of the courseware rows, with no finer-grained change
                        // notice.
                        wareAdapter.notifyDataSetChanged();
                    }
                });
    }

    public final void initViews(){
        recyclerView = findView(R.id.collect_courseware_recycler_view);
        layoutManager = new VirtualLayoutManager(getContext());
        adapter = new DelegateAdapter(layoutManager);

        wareAdapter = new CollectCourseWareAdapter();
        // Registered before the DelegateAdapter is set on the recycler view, so the first layout
        // pass includes it.
        adapter.addAdapter(wareAdapter);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // view_empty is the layout's shared empty-state view, attached after the adapter.
        recyclerView.setEmptyView(findView(R.id.view_empty));
    }
}
