/*
 * Builds a home screen as one RecyclerView of stacked sections, laid out by a VirtualLayoutManager
 * and fed by a DelegateAdapter: a banner, a five-entry navigation grid, an optional "my courses"
 * block and a paged list of free courses. onViewCreated wires the views and refresh listeners
 * first, and onResume then loads the index data while indexInfo is still null. The requests are
 * chained so the sections arrive in order: the index response builds the adapter and starts the
 * my-courses request, and that request's success or failure starts the first free-course page.
 * Pull-to-refresh resets pageIndex to 1 and rebuilds everything from the index request, while
 * load-more appends further free-course pages to freeCourseAdapter.
 */
package app.home.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.AppIndexInfoResponse;
import com.pelrevan.yxybsf.bean.response.FreeCourseListResponse;
import com.pelrevan.yxybsf.bean.response.MyClassifyResponse;
import com.pelrevan.yxybsf.ui.YSMainActivity;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.base.BaseModule;
import modules.core.common.base.adapter.OnItemEventListener;
import com.pelrevan.common.utils.DensityUtils;
import app.course.adapter.TextAdapter;
import app.course.adapter2.BannerItemAdapter;
import app.course.adapter2.CourseSubAdapter;
import app.course.adapter2.FreeCourseAdapter;
import app.course.adapter2.ImageTextAdapter;
import app.course.model.CourseItem;
import app.rx.RxSchedulers;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;

import java.util.List;

public class HomeFragment extends BaseModule {
    /**
     * Set in initViews, so every request callback below depends on initViews having run first.
     */
    public RefreshLayout refreshLayout;

    /**
     * Null until the first successful index response; onResume uses the null as its cue to load,
     * so a failed first load is retried on the next resume.
     */
    public AppIndexInfoResponse indexInfo;
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    /**
     * setupAdapter replaces this with a new instance on every call, so a refresh drops all earlier
     * sections instead of appending to them; later requests add their sections to whichever
     * instance is current.
     */
    public DelegateAdapter adapter;
    /**
     * 1-based page of the free-course list; when it is 1, the next response starts that section
     * afresh, and higher values append to it.
     */
    public int pageIndex = 1;
    /**
     * Null until the first free-course page arrives; load-more checks it to know whether there is
     * a list to extend.
     */
    public FreeCourseAdapter freeCourseAdapter;
    /**
     * Needs layoutManager and recyclerView from initViews. Sections are stacked in the order they
     * are added: the banner and navigation grid here, the rest later from the request callbacks.
     */
    public void setupAdapter(){
        adapter = new DelegateAdapter(layoutManager);
        //第一个广告
        BannerItemAdapter topCellAdapter = new BannerItemAdapter();
        topCellAdapter.setItem(indexInfo);
        adapter.addAdapter(topCellAdapter);


        //第二个导航
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        gridLayoutHelper.setMarginTop(DensityUtils.dp2px(getContext(), 10));
        gridLayoutHelper.setWeights(new float[]{20, 20, 20, 20});
        gridLayoutHelper.setVGap(DensityUtils.dp2px(getContext(), 15));
        ImageTextAdapter itemAdapter = new ImageTextAdapter(gridLayoutHelper);
        itemAdapter.add(new CourseItem("游学", R.mipmap.btn_ys, "course1"));
        itemAdapter.add(new CourseItem("练习", R.mipmap.btn_lx, "course2"));
        itemAdapter.add(new CourseItem("听写", R.mipmap.btn_tx, "course3"));
        itemAdapter.add(new CourseItem("毛笔", R.mipmap.btn_mb, "course4"));
        itemAdapter.add(new CourseItem("美术", R.mipmap.btn_ms, "course5"));
        adapter.addAdapter(itemAdapter);
        // A tap acts only when the host is YSMainActivity, calling selectTab(1, tag) with the
        // entry's tag, for example "course3" for the third entry; under any other host the tap
        // does nothing.
        itemAdapter.setOnItemEventListener(new OnItemEventListener<CourseItem>() {
            @Override
            public void onItemClick(int position, CourseItem courseItem) {
                FragmentActivity coreActivity = getActivity();
                if(coreActivity instanceof YSMainActivity){
                    ((YSMainActivity)coreActivity).selectTab(1,courseItem.tag);
                }
            }
        });

        //我的课程
        fetchMyCourses();





        recyclerView.setAdapter(adapter);
    }



    /**
     * Starts the whole chain; on success the response is stored before setupAdapter reads it for
     * the banner.
     */
    public final void fetchIndexInfo(){
        ApiClient.getInstance().getApiService().getAppIndexInfo()
            .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
            .subscribe(new ApiObserver<BaseHttpRespData<AppIndexInfoResponse>>() {
                @Override
                public void handleResult(BaseHttpRespData<AppIndexInfoResponse> bean) {
                    indexInfo = bean.getData();
                    setupAdapter();
                    // Ends the refresh indicator with a 500 ms delay; on error below it ends at
                    // once and indexInfo keeps its old value.
                    refreshLayout.finishRefresh(500);
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshLayout.finishRefresh();
                }
            });
    }

    /**
     * Adds the my-courses title and course grid only when the list has at least one group; on
     * success and on error alike it goes on to fetchFreeCourses, so the free-course section lands
     * below this one.
     */
    public final void fetchMyCourses(){
        ApiClient.getInstance().getApiService().getMyClassifyList(null)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<List<MyClassifyResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure skips the my-courses section but still continues the chain;
                        // the refresh indicator is not ended here because fetchFreeCourses ends
                        // it.
                        fetchFreeCourses();
                    }
                    @Override
                    public void handleResult(BaseHttpRespData<List<MyClassifyResponse>> bean) {
                        List<MyClassifyResponse> list = bean.getData();
                        // A null or empty list adds nothing but still notifies and continues, so a
                        // user with no courses sees the free-course section right after the
                        // navigation grid.
                        if(list!=null&&list.size()>=1){
                            TextAdapter myCourseTextAdapter = new TextAdapter(R.layout.item_section_title);
                            // The cast requires TextAdapter's layout helper to be a
                            // LinearLayoutHelper; the top and bottom margins set the title apart
                            // from its neighbours.
                            MarginLayoutHelper layoutHelper = (LinearLayoutHelper) myCourseTextAdapter.getLayoutHelper();
                            layoutHelper.setMarginTop(DensityUtils.dp2px(getContext(), 10));
                            layoutHelper.setMarginBottom(DensityUtils.dp2px(getContext(), 10));
                            myCourseTextAdapter.add("我的课程");
                            adapter.addAdapter(myCourseTextAdapter);


                            //课程列表
                            CourseSubAdapter courseSubAdapter = new CourseSubAdapter();
                            // Weights of 50 and 50 make two equal-width cards per row, with side
                            // margins and a gap of 4 between cells.
                            GridLayoutHelper subListLayoutHelper = new GridLayoutHelper(2);
                            subListLayoutHelper.setMarginLeft(DensityUtils.dp2px(getContext(), 10));
                            subListLayoutHelper.setMarginRight(DensityUtils.dp2px(getContext(), 10));
                            subListLayoutHelper.setGap(DensityUtils.dp2px(getContext(), 4));
                            subListLayoutHelper.setWeights(new float[]{50, 50});
                            courseSubAdapter.setLayoutHelper(subListLayoutHelper);
                            // The groups are flattened into one grid: groups of 3 and 2
                            // sub-courses give 5 cards, that is three rows of two with the last
                            // row half full.
                            for(MyClassifyResponse item:list){
                                courseSubAdapter.addAll(item.getCourseSubList());
                            }
                            adapter.addAdapter(courseSubAdapter);
                        }
                        adapter.notifyDataSetChanged();
                        fetchFreeCourses();
                    }
                });
    }

    /**
     * Loads the page held in pageIndex; page 1 builds the free-course title and grid, and any
     * later page appends to the existing freeCourseAdapter.
     */
    public final void fetchFreeCourses(){
        ApiClient.getInstance().getApiService().getOpenAndFreeCourseList(pageIndex,20)
                .compose(RxSchedulers.fragmentTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<FreeCourseListResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Undoes the increment made by load-more: if page 3 fails, pageIndex drops
                        // back to 2, so the next load-more asks for 3 again; page 1 never drops to
                        // 0.
                        if (pageIndex > 1) pageIndex--;
                    }
                    @Override
                    public void handleResult(BaseHttpRespData<FreeCourseListResponse> bean) {
                        FreeCourseListResponse freeCourseListResponse = bean.getData();

                        // Page 1 comes at the end of the chain started by the first load or a
                        // refresh, after setupAdapter has just replaced adapter, so the title and
                        // list are added to a fresh one.
                        if(pageIndex==1){
                            TextAdapter freeTextAdapter = new TextAdapter(R.layout.item_section_title);
                            MarginLayoutHelper layoutHelper = (LinearLayoutHelper) freeTextAdapter.getLayoutHelper();
                            layoutHelper.setMarginTop(DensityUtils.dp2px(getContext(), 10));
                            layoutHelper.setMarginBottom(DensityUtils.dp2px(getContext(), 10));
                            freeTextAdapter.add("公开课");
                            adapter.addAdapter(freeTextAdapter);

                            freeCourseAdapter = new FreeCourseAdapter();
                            freeCourseAdapter.setData(freeCourseListResponse.list);


                            GridLayoutHelper freeCourseListLayoutHelper = new GridLayoutHelper(2);
                            freeCourseListLayoutHelper.setMarginLeft(DensityUtils.dp2px(getContext(), 10));
                            freeCourseListLayoutHelper.setMarginRight(DensityUtils.dp2px(getContext(), 10));
                            freeCourseListLayoutHelper.setGap(DensityUtils.dp2px(getContext(), 4));
                            freeCourseListLayoutHelper.setWeights(new float[]{50, 50});
                            // Only this grid gets a bottom margin, which spaces the last section
                            // from the end of the list.
                            freeCourseListLayoutHelper.setMarginBottom(DensityUtils.dp2px(getContext(), 15));
                            freeCourseAdapter.setLayoutHelper(freeCourseListLayoutHelper);
                            adapter.addAdapter(freeCourseAdapter);
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            // Later pages extend the same list, so both the child adapter and the
                            // DelegateAdapter are notified.
                            freeCourseAdapter.addAll(freeCourseListResponse.list);
                            freeCourseAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }
                        // Both indicators are ended because this callback serves the first load, a
                        // refresh and a load-more alike.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }



    /**
     * Must run before any request, since the callbacks use refreshLayout and setupAdapter uses
     * recyclerView and layoutManager.
     */
    public final void initViews(){
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the chain runs, so fetchFreeCourses, reached at its end, treats the
                // response as page 1 and rebuilds its section.
                pageIndex=1;
                fetchIndexInfo();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is rolled back when the request fails, so a failed page is asked for
                // again on the next load more. Before the first page has loaded there is no list to
                // extend, and that first load reads pageIndex as 1.
                if (freeCourseAdapter == null) {
                    // The layout has already started its load-more indicator, and no request will
                    // end it on this path.
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageIndex++;
                fetchFreeCourses();
            }
        });

        recyclerView = findView(R.id.recyclerview);
        layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while nothing has been stored, so coming back to the fragment after a
        // successful load does not fetch again; pull-to-refresh reloads instead.
        if (indexInfo == null) {
            fetchIndexInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view) {
        initViews();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The base calls this from onResume, which then does the only load.
    }
}
