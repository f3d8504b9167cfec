/*
 * Shows one course as a list of directories, each made of a title row and the course wares under
 * it. The list can be collapsed per directory. `initData` reads the course id from the launch
 * intent and calls `initViews`, which builds the RecyclerView and its VirtualLayoutManager. It
 * then calls `loadCourseList`, whose response handler adds a title adapter and a ware provider for
 * each directory to a new DelegateAdapter. `initViews` has to run first, because that handler uses
 * both `layoutManager` and `recyclerView`.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelrevan.common.base.adapter.EmptyRecyclerView;
import modules.core.common.base.adapter.OnItemEventListener;
import com.pelrevan.common.utils.DensityUtils;
import com.pelrevan.net.bean.BaseHttpRespData;
import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.CourseListTitleBean;
import com.pelrevan.yxybsf.bean.response.WaresByCourseResponse;
import app.course.adapter.CourseTitleAdapter;
import app.course.adapter.WareItemProvider;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class YSCourseListActivity extends YSBaseActivity {
    public VirtualLayoutManager layoutManager;
    public EmptyRecyclerView recyclerView;
    public String courseId;
    /**
     * The extra keys set here ("courseid", "title", "courseType") are the ones `initData` and
     * `getTitleText` read back, so a key renamed in one place must be renamed in the other.
     */
    public static void start(Context context, String courseId, String title, String courseType){
        Intent intent = new Intent(context,YSCourseListActivity.class);
        intent.putExtra("courseid",courseId);
        intent.putExtra("title",title);
        intent.putExtra("courseType", courseType);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("courseid");
        String courseType = getIntent().getStringExtra("courseType");
        // The views must exist before the request starts, because the response callback builds its
        // adapter from `layoutManager` and sets it on `recyclerView`.
        initViews();
        loadCourseList();
    }
    public final void loadCourseList(){
        // Only this one request is made, with the fixed arguments 1 and 999, and no later request
        // for other values follows.
        ApiClient.getInstance().getApiService().getWaresByCourseId(courseId, 1, 999).compose(RxSchedulers.<BaseHttpRespData<WaresByCourseResponse>>activityTransformer(this)).subscribe(new ApiObserver<BaseHttpRespData<WaresByCourseResponse>>() {
            @Override
            public void handleResult(BaseHttpRespData<WaresByCourseResponse> directoryResponseBaseHttpRespData) {
                List<WaresByCourseResponse.ListDTO> list = directoryResponseBaseHttpRespData.getData().getList();
                // With a null list, no adapter is ever set on the RecyclerView, and only the empty
                // view registered in `initViews` can show.
                if (list == null){
                    return;
                }
                // A fresh DelegateAdapter is built for each response, so every load replaces the
                // whole list instead of adding to it.
                DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                // Each directory adds two sub-adapters in order, its title and then its wares, so
                // three directories give six sub-adapters alternating title, wares, title, wares,
                // title, wares.
                for (int i = 0 ; i < list.size(); i++){
                    WaresByCourseResponse.ListDTO listDTO = list.get(i);
                    CourseListTitleBean bean = new CourseListTitleBean();
                    bean.setDirectoryName(listDTO.getDirectoryName());
                    // Each title adapter holds exactly one bean, so the position passed to its
                    // listener refers to that single row.
                    CourseTitleAdapter titleAdapter = new CourseTitleAdapter(R.layout.layout_course_list_title);
                    titleAdapter.addData(bean);
                    delegateAdapter.addAdapter(titleAdapter);
                    List<WaresByCourseResponse.ListDTO.CourseWaresDTO> courseWareList = listDTO.getCourseWares();
                    WareItemProvider wareProvider = new WareItemProvider();

                    // The 4 dp divider is converted to pixels for this activity's display. The
                    // cast below requires the provider's layout helper to be a LinearLayoutHelper.
                    int dividerHeight = DensityUtils.dp2px(YSCourseListActivity.this, 4.0F);
                    ((LinearLayoutHelper) wareProvider.getLayoutHelper()).setDividerHeight(dividerHeight);
                    wareProvider.setData(courseWareList);
                    delegateAdapter.addAdapter(wareProvider);
                    // tapping a directory title toggles its course wares
                    titleAdapter.setOnItemEventListener(new OnItemEventListener<CourseListTitleBean>() {
                        @Override
                        public void onItemEvent(int position, CourseListTitleBean data) {
                            wareProvider.setEditable(!titleAdapter.getData(position).isIsclose());
                            titleAdapter.getData(position).setIsclose(!titleAdapter.getData(position).isIsclose());
                            // Both notifications are needed: the title row redraws its own state,
                            // and the provider rebinds every ware row so the new editable value
                            // takes effect.
                            titleAdapter.notifyItemChanged(position);
                            wareProvider.notifyDataSetChanged();
                        }
                    });
                }
                // The adapter is attached only after the loop, so the RecyclerView receives all
                // directories at once.
                recyclerView.setAdapter(delegateAdapter);
            }
        });
    }
    public final void initViews(){
        recyclerView = findViewById(R.id.recycleview);
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // `EmptyRecyclerView` is given the `ll_default` view to use while the list has no content.
        recyclerView.setEmptyView(findViewById(R.id.ll_default));

    }
    @Override
    public int getLayoutId() {
        return R.layout.ac_course_list;
    }
}
