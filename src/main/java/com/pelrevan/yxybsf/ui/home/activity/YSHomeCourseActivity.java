/*
 * Builds one vertically stacked course page for one of five course types, chosen by the "type"
 * intent extra. initialize binds a RecyclerView to a VirtualLayoutManager and a DelegateAdapter,
 * then starts three requests in a fixed order: the index info, then the upper course grid, then
 * the lower grid. Each request is issued from the previous one's handleResult, so sections are
 * appended to the shared adapter in that order. No grid is requested before the sections above it
 * have been added. The courseType field drives the title, every request's parameters, and whether
 * a lower grid exists at all.
 */
package com.pelrevan.yxybsf.ui.home.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.AppWareInfoResponse;
import com.pelrevan.yxybsf.bean.response.DressCourseInfoResponse;

import base.adapter.DelegateItem;
import com.pelrevan.common.utils.DensityUtils;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.course.adapter2.CourseInfoAdapter;
import app.course.adapter2.DressCourseAdapter;
import app.course.adapter2.TextItemAdapter;
import app.course.adapter2.TrialClassAdapter;
import app.rx.RxSchedulers;

import java.util.List;

public class YSHomeCourseActivity extends YSBaseActivity {

    /**
     * These values are compared against courseType. Any other value, including 0 when the extra is
     * absent, takes the else branches, which use the base class title and the generic request
     * parameters.
     */
    public static int TYPE_TRAVEL = 1; //游学神州
    public static int TYPE_SYNC = 2; //同步练习
    public static int TYPE_READING = 3; //朗读听写
    public static int TYPE_BRUSH = 4;  //毛笔技法
    public static int TYPE_PAINTING = 5; //国画美术

    /**
     * Assigned only in initialize and read afterwards by getTitleText and all three loaders.
     */
    public int courseType;

    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    /**
     * Shared by all three response callbacks, which only append sub-adapters and never remove any,
     * so running the load chain a second time would add a second copy of every section.
     */
    public DelegateAdapter adapter;

    @Override
    public String getTitleText() {
        // Each of the five known types maps to a fixed title, and an unknown type keeps whatever
        // the base class returns.
        if (courseType == TYPE_TRAVEL) {
            return "游学神州";
        } else if (courseType == TYPE_SYNC) {
            return "同步练习";
        } else if (courseType == TYPE_READING) {
            return "朗读听写";
        } else if (courseType == TYPE_BRUSH) {
            return "毛笔技法";
        } else if (courseType == TYPE_PAINTING) {
            return "国画美术";
        } else {
            return super.getTitleText();
        }
    }

    /**
     * Each index entry becomes sections in response order. An entry typed "1" becomes a header row
     * plus a two-column trial-class grid, an entry typed "2" becomes one course-info block, and
     * any other type is skipped without adding anything.
     */
    public final void loadIndexInfo() {
        ApiClient.getInstance().getApiService().getAppWareInfo(courseType)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<AppWareInfoResponse>>() {

                    @Override
                    public void handleResult(BaseHttpRespData<AppWareInfoResponse> response) {
                        for (AppWareInfoResponse.IndexInfoListDTO info : response.getData().getIndexInfoList()) {
                            String infoType = info.getInfoType();
                            if ("1".equals(infoType)) {
                                DelegateItem<String> titleItem = new TextItemAdapter();
                                titleItem.setTitle(info.getTitle());
                                adapter.addAdapter(titleItem);

                                // Two equal columns, weights 50 and 50 of the row width, with 8dp
                                // side margins, 10dp between rows and 1dp bottom padding; a new
                                // helper is built for every type-1 entry.
                                GridLayoutHelper helper = new GridLayoutHelper(2);
                                helper.setPaddingBottom(DensityUtils.dp2px(YSHomeCourseActivity.this, 1.0F));
                                helper.setWeights(new float[]{50, 50});
                                helper.setMarginLeft(DensityUtils.dp2px(YSHomeCourseActivity.this, 8.0F));
                                helper.setMarginRight(DensityUtils.dp2px(YSHomeCourseActivity.this, 8.0F));
                                helper.setVGap(DensityUtils.dp2px(YSHomeCourseActivity.this, 10.0F));
                                DelegateItem<AppWareInfoResponse.IndexInfoListDTO.ListDTO> trialClassItem = new TrialClassAdapter(helper);
                                trialClassItem.setList(info.getList());
                                adapter.addAdapter(trialClassItem);
                            } else if ("2".equals(infoType)) {
                                DelegateItem<AppWareInfoResponse.IndexInfoListDTO> courseInfoItem = new CourseInfoAdapter();
                                courseInfoItem.setData(info);
                                adapter.addAdapter(courseInfoItem);
                            }
                        }
                        // Reached only after every index entry has been appended, so the upper
                        // grid always sits below all index sections; if the index request never
                        // reaches handleResult, neither grid is requested.
                        loadUpperCourses();
                    }
                });
    }

    /**
     * Requests the second-volume grid. The brush and painting types return before any request, so
     * those pages end with the upper grid. For example, TYPE_SYNC asks for course id 1081043,
     * category 8 and page size 13, while its upper grid used category 2 and size 7.
     */
    public final void loadLowerCourses() {
        int categoryId;
        int elitePageSize;
        String courseId;
        // Only the fallback branch keeps this empty header, and it still requests a grid, with an
        // empty course id, category 1 and size 10.
        String headerTitle = "";

        if (courseType == TYPE_TRAVEL) {
            categoryId = 7;
            elitePageSize = 12;
            courseId = "1081042";
            headerTitle = "游学神州下册";
        } else if (courseType == TYPE_SYNC) {
            categoryId = 8;
            elitePageSize = 13;
            courseId = "1081043";
            headerTitle = "同步练习下册";
        } else if (courseType == TYPE_READING) {
            categoryId = 7;
            elitePageSize = 12;
            courseId = "1082049";
            headerTitle = "朗读听写下册";
        } else if (courseType == TYPE_BRUSH) {
            return;
        } else if (courseType == TYPE_PAINTING) {
            return;
        } else {
            categoryId = 1;
            elitePageSize = 10;
            courseId = "";
        }
        // Copied into a final local so the anonymous observer can capture it; headerTitle itself
        // is reassigned in the branches above.
        final String title = headerTitle;

        ApiClient.getInstance().getApiService().getDressCourseInfoByIds(courseId, categoryId, elitePageSize)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<List<DressCourseInfoResponse>>>() {

                    @Override
                    public void handleResult(BaseHttpRespData<List<DressCourseInfoResponse>> courseResponses) {

                        // The header row is appended before the grid, so it appears directly above
                        // the courses it names.
                        DelegateItem<String> titleItem = new TextItemAdapter();
                        titleItem.setData(title);
                        adapter.addAdapter(titleItem);

                        // Unlike the upper grid, this one also calls setMarginBottom with 13dp,
                        // so the two volumes are not configured identically.
                        DelegateItem<DressCourseInfoResponse> courseItem = new DressCourseAdapter();
                        // Two equal 50/50 columns with 13dp side margins and a 13dp gap that
                        // applies both between columns and between rows.
                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                        gridLayoutHelper.setMarginLeft(DensityUtils.dp2px(YSHomeCourseActivity.this, 13.0F));
                        gridLayoutHelper.setMarginRight(DensityUtils.dp2px(YSHomeCourseActivity.this, 13.0F));
                        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(YSHomeCourseActivity.this, 13.0F));
                        gridLayoutHelper.setGap(DensityUtils.dp2px(YSHomeCourseActivity.this, 13.0F));
                        gridLayoutHelper.setWeights(new float[]{50, 50});
                        courseItem.setLayoutHelper(gridLayoutHelper);
                        // The response list goes to the grid unchanged; the header row has already
                        // been added even if this list is empty.
                        courseItem.setList(courseResponses.getData());
                        adapter.addAdapter(courseItem);
                    }
                });
    }

    /**
     * Requests the first-volume grid for every type, including brush and painting, which have no
     * second volume. Those two and the fallback keep the default header given at the declaration.
     * For example, TYPE_TRAVEL asks for course id 1081042, category 1 and page size 6 under its
     * own header.
     */
    public final void loadUpperCourses() {
        int categoryId;
        int elitePageSize;
        String courseId;
        String headerTitle = "精品课";

        if (courseType == TYPE_TRAVEL) {
            categoryId = 1;
            elitePageSize = 6;
            courseId = "1081042";
            headerTitle = "游学神州上册";
        } else if (courseType == TYPE_SYNC) {
            categoryId = 2;
            elitePageSize = 7;
            courseId = "1081043";
            headerTitle = "同步练习上册";
        } else if (courseType == TYPE_READING) {
            categoryId = 1;
            elitePageSize = 6;
            courseId = "1082049";
            headerTitle = "朗读听写上册";
        } else if (courseType == TYPE_BRUSH) {
            categoryId = 1;
            elitePageSize = 14;
            courseId = "1081070";
        } else if (courseType == TYPE_PAINTING) {
            categoryId = 1;
            elitePageSize = 14;
            courseId = "1081069";
        } else {
            categoryId = 1;
            elitePageSize = 10;
            courseId = "";
        }
        final String title = headerTitle;

        ApiClient.getInstance().getApiService().getDressCourseInfoByIds(courseId, categoryId, elitePageSize)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<List<DressCourseInfoResponse>>>() {

                    @Override
                    public void handleResult(BaseHttpRespData<List<DressCourseInfoResponse>> courseResponses) {

                        DelegateItem<String> titleItem = new TextItemAdapter();
                        titleItem.setData(title);
                        adapter.addAdapter(titleItem);

                        DelegateItem<DressCourseInfoResponse> courseItem = new DressCourseAdapter();
                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                        gridLayoutHelper.setMarginLeft(DensityUtils.dp2px(YSHomeCourseActivity.this, 13.0F));
                        gridLayoutHelper.setMarginRight(DensityUtils.dp2px(YSHomeCourseActivity.this, 13.0F));
                        gridLayoutHelper.setGap(DensityUtils.dp2px(YSHomeCourseActivity.this, 13.0F));
                        gridLayoutHelper.setWeights(new float[]{50, 50});
                        courseItem.setLayoutHelper(gridLayoutHelper);
                        courseItem.setList(courseResponses.getData());
                        adapter.addAdapter(courseItem);

                        // the second volume is appended after the first one
                        loadLowerCourses();
                    }
                });
    }

    /**
     * Must run before loadIndexInfo, because every response callback appends to adapter, which is
     * created only here.
     */
    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_list);

        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The DelegateAdapter is built on the same VirtualLayoutManager set on the list, so the
        // LayoutHelper attached to each sub-adapter is laid out by that manager.
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Set before any request so loadIndexInfo and the course requests get the chosen type.
        courseType = getIntent().getIntExtra("type", 0);
        initRecyclerView();
        loadIndexInfo();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ys_activity_home_course;
    }
}
