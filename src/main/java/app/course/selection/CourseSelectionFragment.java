/*
 * A course catalogue screen that loads course lists into a vlayout RecyclerView, filtered by a
 * sort type and by first- and second-level classify ids. initViews binds the views and registers
 * with EventBus. It builds the sort popup and fires the first classify and course requests. Later
 * the sort popup, the classify popup, pull-to-refresh, onResume arguments and
 * CourseListRefreshEvent each rewrite the shared sortType, courseId and childKey fields and call
 * loadCourses again. The cart badge comes from loadCartCount, which counts markers in the cart
 * string through the cartCount field. Response handlers check hostActivity, which onAttach sets
 * and onDetach clears, before touching the list.
 */
package app.course.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.liaoinstan.springview.widget.SpringView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.AllCourseSelectionListEntity;
import com.pelrevan.yxybsf.bean.ClassifyListEntity;
import com.pelrevan.yxybsf.bean.CourseListBean;
import com.pelrevan.yxybsf.bean.KeyValueBean;
import com.pelrevan.yxybsf.bean.ShoppingEntity;
import com.pelrevan.yxybsf.bean.response.CourseListResponse;
import com.pelrevan.yxybsf.bean.response.SelectionCourseResponse;
import com.pelrevan.yxybsf.ui.choose.activity.CourseSearchActivity;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;
import com.pelrevan.yxybsf.view.ScrollRecyclerView;

import base.adapter.DelegateItem;
import com.pelrevan.common.utils.DensityUtils;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.base.BaseModule;
import app.stub.CourseListRefreshEvent;
import app.stub.ResultEvent;
import app.common.AppSettings;
import course.list.dialog.GifLoadingDialog;
import app.course.popup.ClassifyPopupWindow;
import app.course.popup.FilterPopupWindow;
import app.course.adapter.CourseBeanProvider;
import app.course.adapter.CourseListProvider;
import app.course.adapter.StringItemProvider;
import app.rx.RxSchedulers;
import app.widget.refresh.header.RefreshHeader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseSelectionFragment extends BaseModule {

    public Activity hostActivity;       // 所附着的Activity
    public LinearLayout anchorLayout;   // 筛选选项布局的容器
    public ImageView loadingImage;      // 加载动画

    /**
     * Every loadCourses call passes the current sortType, courseId and childKey, so these three
     * fields are the whole filter state. An empty id means that level is not filtered.
     */
    public String sortType = "1"; // 筛选排序类型（"1"：综合）
    public String courseId = "";  // 一级分类ID
    public String childKey = "";  // 二级分类ID

    public LinearLayout sortLayout, filterLayout; // 排序及过滤布局
    public ImageView searchIcon, cartIcon;        // 搜索和购物车图标
    public TextView sortText, filterText, cartCountText;;          // 排序文本、过滤文本及购物车数量
    public ImageView sortArrow, filterArrow;      // 排序、过滤下拉箭头图标
    public FilterPopupWindow sortPopup;           // 排序PopupWindow

    /**
     * Stays null until the first classify response arrives. The sort and filter click handlers do
     * nothing while it is null or empty.
     */
    public List<ClassifyListEntity> classifyList;        // 分类列表数据
    public List<KeyValueBean> mainClassifyItems = new ArrayList<>();           // 父分类数据
    /**
     * Gets one entry only for each parent classify that has children, so its indexes line up with
     * mainClassifyItems only when every parent has children.
     */
    public List<ArrayList<KeyValueBean>> childClassifyItems = new ArrayList<>();  // 子分类数据

    public SpringView springView; // 刷新布局

    public ClassifyPopupWindow classifyPopup;  // 分类PopupWindow
    public GifLoadingDialog loadingDialog;     // 加载对话框

    public RecyclerView recyclerView; // 列表组件
    public GifLoadingDialog.Builder loadingDialogBuilder;
    /**
     * Decided once in initViews from whether a token is stored, and not re-read in onResume. A
     * login after the view exists shows up only when the view is rebuilt.
     */
    public boolean isLoggedIn; // 登陆标识

    public String courseTag;                    // 页面参数中的课程标签
    /**
     * Holds the last grouped response. The flat filtered branch of loadCourses leaves it
     * unchanged.
     */
    public AllCourseSelectionListEntity selectionEntity; // 筛选实体

    public VirtualLayoutManager layoutManager; // vlayout 布局管理器

    // 递归统计 target 在 text 中出现的次数，累加到 cartCount
    public int countOccurrences(String text, String target) {
        // An absent target returns 0 without touching cartCount, and this is what ends the
        // recursion.
        if (text.indexOf(target) == -1) {
            return 0;
        }

        if (text.indexOf(target) != -1) {
            // The count builds up in the cartCount field, not on the stack, so the caller must
            // reset cartCount to 0 before the first call.
            cartCount++;
            // The recursive call's return value is discarded and only its effect on cartCount
            // matters. Each step searches the text after the match just counted, so matches never
            // overlap.
            countOccurrences(text.substring(text.indexOf(target) + target.length()), target);

            // Example: cartCount is 0 and the text contains "goodsUrl" twice. The first call
            // counts 1 and recurses, the second counts 2 and recurses, and the third finds nothing
            // and returns 0. The outer call returns cartCount, which is 2.
            return cartCount;
        }

        return 0;
    }


    /**
     * Must run before the filter click handler is used, because that handler calls show and
     * dismiss on loadingDialog.
     */
    public final void initLoadingDialog(){
        loadingDialogBuilder = new GifLoadingDialog.Builder(getActivity());
        // A touch outside does not cancel the dialog, so only the filter click handler's own
        // dismiss closes it.
        loadingDialog = loadingDialogBuilder.create();
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Every branch asks for page 1 with a page size of 999, so all matching courses arrive in one
     * response and are not paged.
     */
    public final void loadCourses(String sorttype,String twofilter,String courseid ,String childkey) {


        /**
         * 登录用户走一个接口；未登录时，默认排序且无分类筛选走分类课程接口，否则走筛选课程接口。
         */

        loadingImage.setVisibility(View.GONE); // 隐藏加载动画

        if (isLoggedIn) {
            ApiClient.getInstance().getApiService().getAllCourseSelectionList(sorttype, "", courseid, childkey, 1, 999, "")
                    .compose(RxSchedulers.ioToMainTransformer())
                    .doOnSubscribe(new RxConsumer(this))
                    .subscribe(new ApiObserver<BaseHttpRespData<AllCourseSelectionListEntity>>() {
                        @Override
                        public void handleResult(BaseHttpRespData<AllCourseSelectionListEntity> data) {

                            //关闭下拉刷新
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                springView.onFinishFreshAndLoad();
                            }

                            if(hostActivity==null){
                                return;
                            }
                            // A new adapter is built for each response and set on the
                            // RecyclerView, so the rows from the previous filter are dropped and
                            // not appended to.
                            DelegateAdapter adapter = new DelegateAdapter(layoutManager);
                            selectionEntity = data.getData();
                            List<AllCourseSelectionListEntity.ListBean> list = selectionEntity.getList();
                            // Each classify group adds two sub-adapters in order: a title row with
                            // the group name, then a grid of that group's courses. The list then
                            // reads title, grid, title, grid and so on.
                            for (int i = 0; i < list.size(); i++) {
                                AllCourseSelectionListEntity.ListBean bean = list.get(i);
                                String classifyName = bean.getClassifyName();

                                StringItemProvider stringProvider = new StringItemProvider();
                                stringProvider.setData(classifyName);
                                adapter.addAdapter(stringProvider); // 课程类别标题文本

                                // Two columns with equal weights of 50. The gaps and side padding
                                // are given in dp and converted to pixels for the current screen.
                                GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
                                layoutHelper.setHGap(DensityUtils.dp2px(getContext(), 5.0f));
                                layoutHelper.setVGap(DensityUtils.dp2px(getContext(), 2.0f));
                                float[] sizes = {50.0f, 50.0f};
                                layoutHelper.setWeights(sizes);
                                layoutHelper.setPaddingLeft(DensityUtils.dp2px(getContext(), 6.0f));
                                layoutHelper.setPaddingRight(DensityUtils.dp2px(getContext(), 6.0f));
                                if (i == list.size() - 1) { // 最后一组额外设置外边距
                                    layoutHelper.setMarginBottom(DensityUtils.dp2px(getContext(), 6.0f));
                                }
                                DelegateItem<CourseListBean> courseProvider = new CourseBeanProvider(layoutHelper);
                                courseProvider.setDataList(bean.getCourseList());
                                adapter.addAdapter(courseProvider);
                            }
                            recyclerView.setAdapter(adapter);
                        }
                    });
        } else {
            // A guest gets the grouped endpoint only for the default state. For example, sort "1"
            // with empty ids is grouped, but sort "2", or any non-empty courseid or childkey,
            // falls to the flat filtered request below.
            if(sorttype.equals("1")&&TextUtils.isEmpty(courseid)&&TextUtils.isEmpty(childkey)){
                ApiClient.getInstance().getApiService().getAllSelectionCourseList(sorttype, courseid, childkey, 1, 999, "")
                        .compose(RxSchedulers.ioToMainTransformer())
                        .doOnSubscribe(new RxConsumer(this))
                        .subscribe(new ApiObserver<BaseHttpRespData<AllCourseSelectionListEntity>>() {
                            @Override
                            public void handleResult(BaseHttpRespData<AllCourseSelectionListEntity> data) {
                                //关闭下拉刷新
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    springView.onFinishFreshAndLoad();
                                }

                                if(hostActivity==null){
                                    return;
                                }
                                // Builds the same grouped title-and-grid layout as the logged-in
                                // branch, but from the guest endpoint.
                                DelegateAdapter adapter = new DelegateAdapter(layoutManager);
                                selectionEntity = data.getData();
                                List<AllCourseSelectionListEntity.ListBean> list = selectionEntity.getList();
                                for (int i = 0; i < list.size(); i++) {
                                    AllCourseSelectionListEntity.ListBean bean = list.get(i);
                                    String classifyName = bean.getClassifyName();

                                    StringItemProvider stringProvider = new StringItemProvider();
                                    stringProvider.setData(classifyName);
                                    adapter.addAdapter(stringProvider); // 课程类别标题文本

                                    GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
                                    layoutHelper.setHGap(DensityUtils.dp2px(getContext(), 5.0f));
                                    layoutHelper.setVGap(DensityUtils.dp2px(getContext(), 2.0f));
                                    float[] sizes = {50.0f, 50.0f};
                                    layoutHelper.setWeights(sizes);
                                    layoutHelper.setPaddingLeft(DensityUtils.dp2px(getContext(), 6.0f));
                                    layoutHelper.setPaddingRight(DensityUtils.dp2px(getContext(), 6.0f));
                                    if (i == list.size() - 1) { // 最后一组额外设置外边距
                                        layoutHelper.setMarginBottom(DensityUtils.dp2px(getContext(), 6.0f));
                                    }
                                    DelegateItem<CourseListBean> courseProvider = new CourseBeanProvider(layoutHelper);
                                    courseProvider.setDataList(bean.getCourseList());
                                    adapter.addAdapter(courseProvider);
                                }
                                recyclerView.setAdapter(adapter);
                            }
                        });
            }else{
                ApiClient.getInstance().getApiService().getSelectionCourseList(sorttype, "", courseid, childkey, 1, 999, "")
                        .compose(RxSchedulers.ioToMainTransformer())
                        .doOnSubscribe(new RxConsumer(this))
                        .subscribe(new ApiObserver<BaseHttpRespData<SelectionCourseResponse>>() {

                            @Override
                            public void handleResult(BaseHttpRespData<SelectionCourseResponse> data) {

                                // Like the other two branches, this handler stops once the fragment
                                // is detached.
                                springView.onFinishFreshAndLoad();
                                if(hostActivity==null){
                                    return;
                                }
                                DelegateAdapter adapter = new DelegateAdapter(layoutManager);


                                // The filtered response has no groups, so all courses go into one
                                // grid with no title rows.
                                List<CourseListResponse.ListDTO.CourseListDTO> courselist  = data.getData().getList();
                                GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
                                layoutHelper.setHGap(DensityUtils.dp2px(getContext(), 5.0f));
                                layoutHelper.setVGap(DensityUtils.dp2px(getContext(), 2.0f));
                                float[] sizes = {50.0f, 50.0f};
                                layoutHelper.setWeights(sizes);
                                // This single grid gets top padding and a bottom margin, because
                                // no title row comes before it and nothing comes after it.
                                layoutHelper.setPaddingTop(DensityUtils.dp2px(getContext(), 6.0f));
                                layoutHelper.setPaddingLeft(DensityUtils.dp2px(getContext(), 6.0f));
                                layoutHelper.setPaddingRight(DensityUtils.dp2px(getContext(), 6.0f));
                                layoutHelper.setMarginBottom(DensityUtils.dp2px(getContext(), 6.0f));
                                DelegateItem<CourseListResponse.ListDTO.CourseListDTO> courseProvider = new CourseListProvider(layoutHelper);
                                courseProvider.setDataList(courselist);
                                adapter.addAdapter(courseProvider);
                                recyclerView.setAdapter(adapter);




                            }
                        });
            }

        }
    }



    /**
     * Runs the classify request for the current login state and rebuilds the parent and child
     * option lists from the result.
     */
    public final void loadClassifyList() {
        /**
         * 查询分类列表
         */
        loadingImage.setVisibility(View.GONE);
        // The list is hidden until the classify response arrives and the handler makes it visible
        // again.
        springView.setVisibility(View.GONE);
        if (isLoggedIn) {

            ApiClient.getInstance().getApiService().getClassifyList(true)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .doOnSubscribe(new RxConsumer(this))
                    .subscribe(new ApiObserver<BaseHttpRespData<List<ClassifyListEntity>>>() {
                        @Override
                        public void handleResult(BaseHttpRespData<List<ClassifyListEntity>> data) {

                            loadingImage.setVisibility(View.GONE);
                            springView.setVisibility(View.VISIBLE);
                            classifyList = data.getData(); // 获取分类数据
                            // Clearing the lists before rebuilding stops a repeated call from
                            // appending a second copy of every classify.
                            mainClassifyItems.clear();
                            childClassifyItems.clear();
                            buildClassifyLists();
                        }
                    });
        } else {
            // Guests use a different classify endpoint, but the response is handled in exactly the
            // same way.
            ApiClient.getInstance().getApiService().getClassifys(true)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .doOnSubscribe(new RxConsumer(this))
                    .subscribe(new ApiObserver<BaseHttpRespData<List<ClassifyListEntity>>>() {
                        @Override
                        public void handleResult(BaseHttpRespData<List<ClassifyListEntity>> data) {

                            loadingImage.setVisibility(View.GONE);
                            springView.setVisibility(View.VISIBLE);
                            classifyList = data.getData(); // 获取分类数据
                            mainClassifyItems.clear();
                            childClassifyItems.clear();
                            buildClassifyLists();
                        }
                    });
        }
    }

    /**
     * Turns classifyList into key/value options, where each key is the classify id as a string and
     * each value is its name. Example: parents A with no children and B with children b1 and b2
     * give mainClassifyItems [A, B] and childClassifyItems [[b1, b2]], so child index 0 belongs to
     * B.
     */
    public final void buildClassifyLists() {
        // A null or empty list leaves both option lists as they are; the callers have already
        // cleared them.
        if (classifyList == null || classifyList.size() == 0) {
            return;
        }
        try {
            KeyValueBean keyValueBean;
            KeyValueBean keyValue;
            for (ClassifyListEntity classify : classifyList) {

                keyValueBean = new KeyValueBean();
                keyValueBean.setKey(classify.getCourseClassifyId() + "");
                keyValueBean.setValue(classify.getClassifyName());
                mainClassifyItems.add(keyValueBean);
                // Parents without children still get a main entry, but add nothing to
                // childClassifyItems.
                if (classify.getChildren() == null || classify.getChildren().size() == 0) {
                    continue;
                }
                ArrayList<KeyValueBean> items = new ArrayList<>();
                for (ClassifyListEntity.ChildrenBean child : classify.getChildren()) {
                    keyValue = new KeyValueBean();
                    keyValue.setKey(child.getCourseClassifyId() + "");
                    keyValue.setValue(child.getClassifyName() + "");
                    items.add(keyValue);
                }
                childClassifyItems.add(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared between loadCartCount and countOccurrences as the running total for the badge.
     */
    public int cartCount = 0; // 购物车数量

    /**
     * Fetches the cart and shows its item count on the badge, counting the item entries found in
     * the cart string.
     */
    public final void loadCartCount() {
        ApiClient.getInstance().getApiService().getShoppingCartList()
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<ShoppingEntity>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<ShoppingEntity> data) {
                        // Reset first, because countOccurrences adds onto the current value of
                        // cartCount.
                        cartCount = 0;
                        if (data != null&&data.getData()!=null&&!TextUtils.isEmpty(data.getData().getShoppingCart())) {
                            // The cart comes back as one string, and each "goodsUrl" marker in it
                            // is counted as one item.
                            cartCount = countOccurrences(data.getData().getShoppingCart(),"goodsUrl");
                        }
                        if (cartCount == 0) {
                            // INVISIBLE keeps the badge's layout space, so the icon does not move
                            // when the count drops to zero.
                            cartCountText.setVisibility(View.INVISIBLE);
                        } else {
                            cartCountText.setVisibility(View.VISIBLE);
                            cartCountText.setText(cartCount + "");
                        }
                    }
                });
    }



    /**
     * hostActivity works as the attached flag that the response handlers and click listeners check
     * before they touch the UI.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity=activity;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews. The isRegistered check keeps unregister from
        // running for a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is cleared, any network response that arrives later returns early and does not
        // build adapters.
        this.hostActivity=null;
    }

    /**
     * Sticky, so the last posted ResultEvent is delivered as soon as initViews registers, even if
     * it was posted earlier. Priority 999 runs this ahead of lower-priority subscribers of the
     * same event on the main thread.
     */
    @Subscribe(priority = 999,
            sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultEvent result) {
        try {
            result.getValue();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        throw null;
    }

    // 刷新监听器
    public class SpringRefreshListener implements SpringView.OnFreshListener {
        /**
         * Pull-to-refresh clears only the classify filter and keeps the chosen sort. It then
         * reloads the list and the cart badge.
         */
        @Override
        public void onRefresh() {

            courseId = "";
            childKey = "";
            filterText.setText("全部");
            loadCourses(sortType, "", courseId, childKey);

            // Runs for guests too, unlike onResume, which fetches the cart only when isLoggedIn is
            // set.
            loadCartCount();
        }

        /**
         * Nothing to load here, since loadCourses already fetches every course in a single page.
         */
        @Override
        public void onLoadmore() {

        }
    }

    /**
     * Refreshes the cart badge on each resume and applies a preset filter if the arguments carry a
     * "tag".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn) {
            loadCartCount();
        }
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            courseTag = bundle.getString("tag");
        }

        // Each known tag sets a fixed first-level classify id and its filter label. An unknown tag
        // keeps the current courseId but still resets the sort and reloads.
        if (!TextUtils.isEmpty(courseTag)) {
            // 初始化数据
            if (courseTag.equals("course1")) {
                courseId = "1081042";
                filterText.setText("游学神州");
            } else if (courseTag.equals("course2")) {
                courseId = "1081043";
                filterText.setText("硬笔练习");
            } else if (courseTag.equals("course3")) {
                courseId = "1082049";
                filterText.setText("听写朗读");
            } else if (courseTag.equals("course4")) {
                courseId = "1081070";
                filterText.setText("毛笔技法");
            } else if (courseTag.equals("course5")) {
                courseId = "1081069";
                filterText.setText("国画美术");
            }

            sortText.setText("综合");
            sortType = "1";
            childKey = "";

            // Always uses the default sort and no second-level key, matching the fields reset just
            // above.
            loadCourses("1", "",courseId,"");

            // Clearing the arguments and courseTag means the preset runs once and is not applied
            // again on every later resume.
            setArguments(null);
            courseTag = null;
        }
    }

    /**
     * Binds the views, wires the listeners and starts the first loads. The calls at the end depend
     * on the dialog and the sort popup built earlier in this method.
     */
    @Override
    public void initViews(View view) {

        anchorLayout = view.findViewById(R.id.popup_wrapper_layout);
        loadingImage = view.findViewById(R.id.loading_image);
        ScrollRecyclerView srv = view.findViewById(R.id.srv_course);
        sortText = view.findViewById(R.id.sort_text);
        sortLayout = view.findViewById(R.id.sort_layout);
        filterText = view.findViewById(R.id.filter_text);
        cartIcon = view.findViewById(R.id.cart_icon);
        cartCountText = view.findViewById(R.id.cart_count);
        filterLayout = view.findViewById(R.id.filter_layout);
        searchIcon = view.findViewById(R.id.search_icon);
        sortArrow = view.findViewById(R.id.sort_arrow);
        filterArrow = view.findViewById(R.id.filter_arrow);
        springView = view.findViewById(R.id.refresh_layout);

        // vlayout
        recyclerView = findView(R.id.rv_single);
        // The layout manager is set here once and reused by every DelegateAdapter that loadCourses
        // creates.
        layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);



        // The isRegistered check stops a second registration when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!TextUtils.isEmpty(AppSettings.getInstance().getToken())) {
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }

        // Opens the classify popup. Nothing happens until hostActivity is set and the classify
        // list has loaded.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostActivity == null || classifyList == null || classifyList.size() == 0) {
                    return;
                }
                // The popup is created on the first click only and reused after that, with the
                // classifyList that was present at that first click.
                if (classifyPopup == null) {
                    loadingDialog.show();
                    classifyPopup = new ClassifyPopupWindow(getActivity(), classifyList);
                    classifyPopup.setListener(new ClassifyPopupWindow.OnClassifySelectListener() {
                        @Override
                        public void onClassifySelected(boolean isAll, String mainkeys, String childkeys, String labels) {
                            classifyPopup.dismiss();
                            courseId = mainkeys;
                            // "-1" from the popup means no second-level choice, so it is stored as
                            // an empty key that loadCourses treats as unfiltered.
                            if(childkeys.equals("-1")){  //若没有二级筛选则为空字段
                                childKey="";
                            }else{
                                childKey = childkeys;
                            }

                            loadCourses(sortType, "",courseId,childKey);

                            // 更新过滤文本
                            if (isAll) {
                                filterText.setText("全部");
                            } else {
                                filterText.setText(labels);
                            }
                        }
                    });
                    // Closing the popup puts the filter arrow and label back to grey; showing it
                    // turns them red and the primary colour.
                    classifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            filterArrow.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_arrow_down_gray)); // 关闭时箭头改为灰色
                            filterText.setTextColor(getActivity().getResources().getColor(R.color.black_999999)); // 标题字体改为灰色
                        }
                    });
                }
                classifyPopup.showAsDropDown(anchorLayout);
                filterArrow.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_arrow_down_red)); // 箭头改为红色
                filterText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary)); // 标题字体改为主题色

                // The dialog is shown and dismissed within the same click, so it only covers the
                // time spent building the popup on the first open.
                loadingDialog.dismiss();

            }
        });

        // Gated on the classify list like the filter button, even though the sort popup does not
        // use it. sortPopup is already built later in this method.
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostActivity == null || classifyList == null || classifyList.size() == 0) {
                    return;
                }
                if (sortPopup != null) {
                    sortPopup.showAsDropDown(anchorLayout);
                    sortArrow.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_arrow_down_red)); // 箭头改为红色
                    sortText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary)); // 标题字体改为主题色
                }
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {//搜索
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CourseSearchActivity.class));
            }
        });

        // 购物车
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the cart web page, and guests are sent to the login screen.
                if (isLoggedIn) {
                    // The cart page URL is built from the value returned by getBaseUrl plus a
                    // fixed path.
                    YSAgentWebActivity.startWeb(getActivity(),
                            ApiClient.getInstance().getBaseUrl() + "/pay/#/shopping",
                            "购物车");

                } else {
                    startActivity(new Intent(getActivity(), YSLoginActivity.class));
                }
            }
        });

        // 启用下拉刷新
        try {
            // The refresh type and listener are set only on Lollipop and newer, while the header
            // is set on every version. Exceptions here are printed and do not stop the rest of
            // initViews.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                springView.setType(SpringView.Type.FOLLOW);
                springView.setListener(new SpringRefreshListener());
            }
            RefreshHeader mHeader = new RefreshHeader(getContext());
            springView.setHeader(mHeader);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built up front, unlike the classify popup, so the sort button can show it straight away.
        sortPopup = new FilterPopupWindow(getContext());
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortArrow.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_arrow_down_gray)); // 关闭时箭头改为灰色
                sortText.setTextColor(getActivity().getResources().getColor(R.color.black_999999)); // 标题字体改为灰色
            }
        });
        sortPopup.setListener(new FilterPopupWindow.OnFilterSelectListener() {
            @Override
            public void onFilterSelected(String value, String labels) {

                // The chosen sort keeps the current classify filter when the list is reloaded.
                sortType = value;
                sortText.setText(labels);

                loadCourses(sortType, "",courseId,childKey);


            }
        });

        // The classify and course requests start together. The course list can appear before the
        // classify options, which the list needs to become visible again.
        initLoadingDialog();
        loadClassifyList();
        loadCourses(sortType, "",courseId,childKey);

    }

    // 刷新界面
    @Subscribe(priority = 999,
            threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseListRefreshEvent event) {
        // 重置为综合排序并清空分类后重新加载
        sortType = "1";
        sortText.setText("综合");
        filterText.setText("全部");
        courseId = "";
        childKey = "";
        loadCourses("1", "",courseId,childKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_selection;
    }
}
