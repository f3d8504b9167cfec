/*
 * Shows one course's details and its purchase, enrollment, favorite and share actions. initData
 * reads the course id and type from the launching intent and builds the views, then
 * loadCourseDetail fetches the detail. The response is stored in courseDetail and rendered by
 * bindCourseData; type "1" courses also load a courseware catalog, and type "2" courses show a
 * sub-course list. Every action method reads courseDetail, so onClick ignores taps until it has
 * loaded. Actions other than share first require a login, and a successful login reloads the
 * detail.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.config.UserManager;
import app.stub.CourseListRefreshEvent;
import app.course.adapter.CourseSubListAdapter;
import app.course.adapter.CoursewareAdapter;
import app.course.adapter.TextAdapter;
import app.common.AppSettings;
import app.common.ToastUtils;
import app.share.ShareHelper;
import app.rx.RxSchedulers;
import base.adapter.DelegateItem;
import modules.core.common.base.adapter.OnItemEventListener;
import com.pelrevan.common.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.request.CreateOrderRequest;
import com.pelrevan.yxybsf.bean.request.ShoppingCartRequest;
import com.pelrevan.yxybsf.bean.response.CourseDetailResponse;
import com.pelrevan.yxybsf.bean.response.WaresByCourseResponse;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;
import com.pelrevan.yxybsf.view.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the header buttons and the bottom bar route through onClick, which gates on loaded data and
 * login before dispatching to handleButtonClick.
 */
public class YSCouresDetailsActivity extends YSBaseActivity implements View.OnClickListener {

    /**
     * courseId and courseType come from the intent extras in initData; courseType "1" turns on the
     * intro/catalog tabs and the courseware load, and "2" turns on the sub-course list.
     */
    public String courseId;
    public String courseType;
    /**
     * Mirrors the server's favorite state; it is seeded from the detail in bindCourseData and
     * flipped only in the favorite callbacks, so each tap picks add or remove from the last
     * confirmed state.
     */
    public boolean favorite;

    public ImageView coverImage;
    public TextView nameText;
    public TextView freeText;
    public TextView priceText;
    public TextView oldPriceText;
    public TextView lessonCountText;
    public TextView dayCountText;
    public TextView courseCountText;
    public TextView introduceText;

    public TextView buyButton;
    public TextView addToCartButton;
    public TextView studyButton;
    public ImageView favoriteIcon;
    public TextView favoriteText;
    public LinearLayout bottomBar;
    public RecyclerTabLayout tabLayout;
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter adapter;
    public View emptyView;
    /**
     * Null until loadCourseDetail succeeds; it is replaced on each reload, for example after
     * returning from login.
     */
    public CourseDetailResponse courseDetail;
    /**
     * Built when the detail loads from the base URL, the course id and the current user id, which
     * is empty when no user is logged in; a link ending in "&uid=" then carries no user.
     */
    public String shareUrl;
    public TextView detailText;
    public FrameLayout detailContainer;

    /**
     * The extra keys written here ("courseid", "title", "courseType") must match the ones read in
     * initData, getTitleText and loadCourseDetail.
     */
    public static void start(Context context,String courseId,String courseName,String courseType) {
        Intent intent = new Intent(context, YSCouresDetailsActivity.class);
        intent.putExtra("courseid",courseId);
        intent.putExtra("title",courseName);
        intent.putExtra("courseType",courseType);
        context.startActivity(intent);
    }

    /**
     * Sends a one-item cart request built from the loaded detail; buyNow selects what happens
     * after the server accepts it: open the cart page, or only show a toast.
     */
    public final void addToCart(boolean buyNow) {


        // The request always holds a list, even though only a single course is added.
        ShoppingCartRequest request = new ShoppingCartRequest();
        List<ShoppingCartRequest.ShoppingCart> cartList = new ArrayList<>();
        request.goodsList = cartList;

        ShoppingCartRequest.ShoppingCart cart = new ShoppingCartRequest.ShoppingCart();
        cart.cover = courseDetail.getCover();
        cart.endTime = courseDetail.getDeadline() + "";
        cart.goodsId = courseDetail.getCourseId() + "";
        cart.goodsName = courseDetail.getCourseName();
        cart.goodsType = courseDetail.getCourseType();
        cart.goodsUrl = courseDetail.getIcon();
        cart.introduce = courseDetail.getIntroduce();
        // Numbers are sent as strings; a price of 1999 is sent as "1999" in the same unit the
        // detail reports, with no conversion to yuan here.
        cart.operateType = "1";
        cart.price = courseDetail.getPrice() + "";
        cart.sourceSchoolCourseId = courseDetail.getParentCourseId() + "";
        cartList.add(cart);

        // Nothing changes locally until handleResult runs with the server's response, so a failed
        // request leaves isInCart unchanged.
        ApiClient.getInstance()
                .getApiService()
                .addToShoppingCart(request)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData resp) {
                        courseDetail.setIsInCart(true); // buy now then opens the cart without adding again
                        if (buyNow) {
                            YSAgentWebActivity.startWeb(YSCouresDetailsActivity.this,
                                    ApiClient.getInstance().getBaseUrl() + "/pay/#/shopping", "购物车");
                        } else {
                            ToastUtils
                                    .showToast(YSCouresDetailsActivity.this,
                                            "加入购物车成功")
                                    .show();
                        }
                    }
                });
    }


    /**
     * Asks the server to unfavorite the loaded course; the icon and text change only in the
     * success callback.
     */
    public final void removeFavorite() {
        ApiClient.getInstance()
                .getApiService()
                .cancelCollectCourse(courseDetail.getCourseId() + "", null)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData resp) {
                        // The flag is set only after the server confirms, to the removed state
                        // that the UI is set to.
                        favorite = false;
                        favoriteIcon.setImageResource(R.mipmap.course_icon_collection_normal);
                        favoriteText.setText("收藏");
                    }
                });
    }

    /**
     * Runs only after onClick has confirmed that courseDetail is loaded and the user is logged in,
     * so every branch may use courseDetail freely.
     */
    public final void handleButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_to_cart:
                addToCart(false);
                break;
            case R.id.btn_buy_now:
                // A course already in the cart skips the add request and opens the cart page
                // directly, passing the course id, the title and the type along.
                if (courseDetail.isIsInCart()) {
                    YSAgentWebActivity.startCourseWeb(this, ApiClient.getInstance().getBaseUrl() + "/pay/#/shopping",
                            "购物车", courseId + "", "" + getTitleText(),courseType);
                } else {
                    addToCart(true);
                }
                break;
            case R.id.btn_study_now:
                    enrollCourse();
                break;
            // The favorite flag picks the call, so a first tap on an unfavorited course calls
            // addFavorite, and the next confirmed tap calls removeFavorite.
            case R.id.favourite:
                if (favorite) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The counterpart of removeFavorite: it sends a collect request and shows the selected icon
     * and text on success.
     */
    public final void addFavorite() {
        ApiClient.getInstance()
                .getApiService()
                .collectCourse(courseDetail.getCourseId() + "", null)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData resp) {
                        // The flag is set only after the server confirms, to match the
                        // selected icon and text set below.
                        favorite = true;
                        favoriteIcon.setImageResource(R.mipmap.course_icon_collection_selected);
                        favoriteText.setText("已收藏");
                    }
                });
    }

    /**
     * 报名
     */
    public final void enrollCourse() {
        // Builds a single zero-price order for the loaded course; bindCourseData shows the study
        // button that leads here only when the price is 0.
        CreateOrderRequest request = new CreateOrderRequest();
        List<CreateOrderRequest.CreateOrder> orderList = new ArrayList<>();
        request.orderList = orderList;
        CreateOrderRequest.CreateOrder order = new CreateOrderRequest.CreateOrder();
        order.courseId = courseDetail.getCourseId() + "";
        order.courseName = courseDetail.getCourseName();
        order.orderTitle = courseDetail.getCourseName();
        order.orderType = courseDetail.getCourseType();
        // The price is fixed at "0" and does not come from the detail, because this path is used
        // for free enrollment.
        order.price = "0";
        order.sourceSchoolCourseId = courseDetail.getCourseId() + "";
        orderList.add(order);
        ApiClient.getInstance()
                .getApiService()
                .createOrder(request)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData resp) {
                        // Both dismiss options are false, so the confirm popup can't be closed
                        // with back or by touching outside; the user must press confirm.
                        XPopup.Builder popupBuilder = new XPopup.Builder(YSCouresDetailsActivity.this);
                        Boolean cancelable = Boolean.FALSE;
                        popupBuilder.dismissOnBackPressed(cancelable);
                        popupBuilder.dismissOnTouchOutside(cancelable);
                        popupBuilder
                                .asConfirm("报名成功,进入学习中心", null, null, "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming opens the course list for this course and
                                        // finishes this screen, so back does not return to a
                                        // detail page that still shows the enroll button.
                                        YSCourseListActivity.start(YSCouresDetailsActivity.this,courseDetail.getCourseId()+"",courseDetail.getCourseName()+"",courseDetail.getCourseType());
                                        YSCouresDetailsActivity.this.finish();

                                    }
                                }, null, true)
                                .show();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public String getTitleText() {
       // The title comes from the launching intent, not from the loaded detail; loadCourseDetail
       // later replaces the title view's text with the course name.
       return  getIntent().getStringExtra("title");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // courseType must be set before initViews, because initRecyclerView reads it to decide
        // whether to add the intro/catalog tabs.
        courseId = getIntent().getStringExtra("courseid");
        courseType = getIntent().getStringExtra("courseType");
        // The views are found before the request starts, so the response callbacks can bind to
        // them straight away.
        initViews();
        loadCourseDetail();
    }

    /**
     * 加载课程详情数据
     */
    public final void loadCourseDetail() {
        // Reads the id from the intent again; this is the same value initData stored in courseId.
        ApiClient.getInstance()
                .getApiService()
                .getCourseDetail(getIntent().getStringExtra("courseid"))
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<CourseDetailResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<CourseDetailResponse> resp) {
                        courseDetail = resp.getData();
                        // With no current user, uid stays empty, so the share link still builds.
                        String uid = "";

                        if (UserManager.getCurrentUser() != null) {
                            uid = UserManager.getCurrentUser().getUserId() + "";
                        }
                        // Type "1" shares the single-course info page; every other type shares the
                        // bundle page.
                        if ("1".equals(courseType)) {
                            shareUrl = ApiClient.getInstance().getBaseUrl() + "/pages/wap/info.html?cid=" + courseDetail.getCourseId() + "&uid=" + uid;
                        } else {
                            shareUrl = ApiClient.getInstance().getBaseUrl() + "/pages/wap/bundle.html?cid=" + courseDetail.getCourseId() + "&uid=" + uid;
                        }
                        if (getTitleView() != null) {
                            getTitleView().setText(courseDetail.getCourseName() + "");
                        }

                        // Binding runs before loadWares, so the catalog adapter from a previous
                        // load, if any, is still in the field while the buttons and tabs are set.
                        bindCourseData();
                        if ("1".equals(courseType)) {
                            loadWares();
                        }
                    }
                });

    }

    /**
     * Fetches the whole catalog in one page (page 1, size 999) and builds one DelegateAdapter with
     * a header row for each directory followed by that directory's courseware rows.
     */
    public final void loadWares() {
        ApiClient.getInstance()
                .getApiService()
                .getWaresByCourseId(courseId, 1, 999)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<WaresByCourseResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<WaresByCourseResponse> resp) {
                        // A null list leaves the adapter field and the list untouched.
                        List<WaresByCourseResponse.ListDTO> waresDTOList = resp.getData().getList();

                        if (waresDTOList != null) {
                            // The new adapter replaces the field, so the catalog tab and
                            // bindCourseData show this latest catalog.
                            adapter = new DelegateAdapter(layoutManager);

                            // For each directory, a header adapter and a courseware adapter are
                            // added in order; for two directories the sequence is header, wares,
                            // header, wares.
                            for (int i = 0; i < waresDTOList.size(); i++) {
                                WaresByCourseResponse.ListDTO waresDTO = waresDTOList.get(i);
                                String directoryName = waresDTO.getDirectoryName();

                                DelegateItem<String> textAdapter = new TextAdapter(
                                        R.layout.marker_item_header_text);
                                textAdapter.setTitle(directoryName);
                                adapter.addAdapter(textAdapter);


                                List<WaresByCourseResponse.ListDTO.CourseWaresDTO> courseWares = waresDTO.getCourseWares();
                                DelegateItem wareAdapter = new CoursewareAdapter(courseDetail);
                                MarginLayoutHelper layoutHelper = (MarginLayoutHelper) wareAdapter.getLayoutHelper();

                                wareAdapter.setData(courseWares);
                                adapter.addAdapter(wareAdapter);
                            }

                            // The list is shown here even while its visibility is set by the tab
                            // state; the tab listener hides or shows it.
                            recyclerView.setAdapter(adapter);

                            // Posting waits until after the next layout pass, so the list's layout
                            // params and the screen size can be read and changed once the adapter
                            // is attached.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int tabTop = tabLayout.getTop();
                                    ViewGroup.LayoutParams emptyViewParams = emptyView.getLayoutParams();
                                    int screenHeight = XPopupUtils.getScreenHeight(YSCouresDetailsActivity.this);
                                    // The estimate is in dp and is converted to pixels only after
                                    // all rows are counted.
                                    int tempHeight = 0;

                                    // 按目录和课件数量估算列表高度,最多为屏幕高度
                                    ViewGroup.LayoutParams recyclerViewParams = recyclerView.getLayoutParams();
                                    // For 2 directories with 3 and 1 wares, the two loops give
                                    // 2×28 + 2×28 + 4×110 = 552 dp; that is then converted to
                                    // pixels and capped at the screen height.
                                    for (int i = 0; i < waresDTOList.size(); i++) {
                                        tempHeight += 28;
                                    }
                                    for (WaresByCourseResponse.ListDTO waresDTO : waresDTOList) {
                                        tempHeight += 28;
                                        List<WaresByCourseResponse.ListDTO.CourseWaresDTO> courseWares = waresDTO.getCourseWares();
                                        // A directory whose courseware list is null adds no ware
                                        // rows.
                                        if (courseWares == null) continue;
                                        for (WaresByCourseResponse.ListDTO.CourseWaresDTO ware : courseWares) {
                                            tempHeight += 110;
                                        }
                                    }
                                    // Converting dp to pixels depends on the device density, so
                                    // the same catalog gives a different pixel height on different
                                    // screens.
                                    int listHeight = DensityUtils.dpToPx(YSCouresDetailsActivity.this, tempHeight);
                                    // Capping at the screen height keeps a long catalog from
                                    // making the list taller than the screen; the rest of the rows
                                    // scroll inside it.
                                    if (listHeight > screenHeight) {
                                        recyclerViewParams.height = screenHeight;

                                    } else {
                                        recyclerViewParams.height = listHeight;
                                    }
                                    recyclerView.setLayoutParams(recyclerViewParams);

                                }
                            });
                        }
                    }
                });
    }


    /**
     * Finds the tab, list, empty-state and HTML-detail views and installs a layout manager that
     * lets the list scroll only once it has reached the top of the window.
     */
    public final void initRecyclerView() {
        tabLayout = findViewById(R.id.tab_layout);
        emptyView = findViewById(R.id.empty_view);
        detailText = findViewById(R.id.detail_text);
        detailContainer = findViewById(R.id.htmlView_container);
        recyclerView = findViewById(R.id.recycler_view);
        // The anonymous subclass checks the list's on-screen position on each scroll query, so an
        // enclosing scroll view moves the page first and the list takes over near the top.
        layoutManager = new VirtualLayoutManager(this) {
            // 列表顶部滚动到距窗口顶部80dp以内时才允许纵向滚动
            @Override
            public boolean canScrollVertically() {
                int[] location = new int[2];
                recyclerView.getLocationInWindow(location);
                // For example, at a density of 3, 80 dp is 240 px, so the list scrolls only when
                // its top is at y ≤ 240 in the window.
                return location[1] <= DensityUtils.dpToPx(YSCouresDetailsActivity.this, 80);

            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The list starts hidden; the catalog tab, bindCourseData or the type "2" branch shows it.
        recyclerView.setVisibility(View.GONE);

        // Only type "1" courses get the two tabs; type "2" receives its titles later from
        // bindCourseData.
        if ("1".equals(courseType)) {
            tabLayout.add("介绍", "目录");
            tabLayout.setOnItemClickListener(new OnItemEventListener<String>() {
                @Override
                public void onItemClick(int position, String data) {
                    // Tab 0 shows the HTML detail and hides the list; any other position shows the
                    // catalog.
                    if (position == 0) {
                        recyclerView.setVisibility(View.GONE);
                        detailContainer.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        // Setting the adapter each time the tab is chosen picks up the catalog
                        // built by the latest loadWares.
                        recyclerView.setAdapter(adapter);
                        detailContainer.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    public final void initViews() {
        coverImage = findViewById(R.id.coverImage);
        nameText = findViewById(R.id.nameText);
        freeText = findViewById(R.id.freeText);
        priceText = findViewById(R.id.priceText);
        lessonCountText = findViewById(R.id.lessonCountText);
        dayCountText = findViewById(R.id.dayCountText);
        introduceText = findViewById(R.id.introduceText);
        addToCartButton = findViewById(R.id.btn_add_to_cart);
        buyButton = findViewById(R.id.btn_buy_now);
        studyButton = findViewById(R.id.btn_study_now);


        favoriteIcon = findViewById(R.id.favourite_icon);
        favoriteText = findViewById(R.id.favourite_text);

        oldPriceText = findViewById(R.id.oldpriceText);
        // This adds a strikethrough to the old price and keeps the paint's other flags.
        oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        LinearLayout lyCount=findViewById(R.id.ly_count);
        courseCountText = findViewById(R.id.courseCountText);
        bottomBar = findViewById(R.id.bottom_bar);

        // Every listener set here is this activity, so all taps go through onClick's loaded-data
        // and login checks.
        findViewById(R.id.favourite).setOnClickListener(this);
        findViewById(R.id.forward).setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        studyButton.setOnClickListener(this);
        // The recycler setup comes last because it finds more views and reads courseType, which
        // initData has already set.
        initRecyclerView();

    }

    /**
     * With an empty token, this opens the login screen and returns false, so the caller drops the
     * tap; after a successful login the detail reloads.
     */
    public final boolean checkLogin() {
        if (TextUtils.isEmpty(AppSettings.getInstance().getToken())) {
            gotoLogin();
            return false;
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    public final void bindCourseData() {
        // The cover path is relative to the API base URL, so it is prefixed before Glide loads it.
        Glide.with(this).load(ApiClient.getInstance().getBaseUrl() + courseDetail.getCover()).into(coverImage);
        nameText.setText(courseDetail.getCourseName() + "");
        // 价格
        if (courseDetail.getPrice() == 0) {
            // A price of exactly 0 shows the free label instead of any price; the old price text
            // is set only for paid courses.
            freeText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
        } else {
            freeText.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);

            // Prices are stored in cents, so 1999 is shown as "¥ 19.99", and 0.5 rounds under
            // %.2f.
            priceText.setText("¥ " + String.format("%.2f", courseDetail.getPrice() / 100.0f));
            oldPriceText.setText("¥ " + String.format("%.2f", courseDetail.getOldPrice() / 100.0f));
        }
        //课时
        lessonCountText.setText(courseDetail.getCoursewareCount() + "课时");
        // The deadline is shown as a number of days followed by a unit suffix.
        dayCountText.setText(courseDetail.getDeadline() + "天");
        //课程
        courseCountText.setText(courseDetail.getCourseCount() + "课程");


        // An empty or null introduction hides the text view, so no blank block is left.
        if (!TextUtils.isEmpty(courseDetail.getIntroduce())) {
            introduceText.setText(courseDetail.getIntroduce());
            introduceText.setVisibility(View.VISIBLE);
        } else {
            introduceText.setVisibility(View.GONE);
        }


        // A type "1" course with no HTML detail opens on the catalog tab (index 1), since the
        // intro tab would be empty.
        if (TextUtils.isEmpty(courseDetail.getDetail()) && "1".equals(courseDetail.getCourseType())) {
            tabLayout.changetab(1);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
            detailContainer.setVisibility(View.GONE);

        } else {
           // setHtmlText returns early on null; otherwise the detail HTML is rendered with images
           // that load later.
           setHtmlText(detailText, courseDetail.getDetail());
            emptyView.setVisibility(View.GONE);
        }

        // The free/paid choice picks the default buttons: free shows study, and paid shows cart
        // and buy. The paid-state check below can override this.
        if (courseDetail.getPrice() == 0) {
            studyButton.setVisibility(View.VISIBLE);
            addToCartButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
        } else {
            studyButton.setVisibility(View.GONE);
            addToCartButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
        }


        // A course already paid for hides purchase buttons; a type "1" course gets an enter-study
        // button, and other types get no bottom button.
        if (courseDetail.isIsPay()) {
            if ("1".equals(courseType)) {
                studyButton.setVisibility(View.VISIBLE);
                studyButton.setText("进入学习");
                buyButton.setVisibility(View.GONE);
                addToCartButton.setVisibility(View.GONE);
                // This listener replaces the activity as the study button's listener, so
                // enter-study skips onClick's login check and does not call enrollCourse.
                studyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        YSCourseListActivity.start(v.getContext(),courseId,getTitleText(),courseType);
                        // After opening the course list, a refresh event is posted so that any
                        // course-list subscriber reloads.
                        EventBus.getDefault().post(new CourseListRefreshEvent());

                    }
                });
            } else {
                studyButton.setVisibility(View.GONE);
                addToCartButton.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
            }
        }

        // The flag is reset from the server on each load, which keeps it in step after a reload
        // triggered by login.
        this.favorite = courseDetail.isIsFavorite();
        if (favorite) {
            favoriteIcon.setImageResource(R.mipmap.course_icon_collection_selected);
            favoriteText.setText("已收藏");
        } else {
            favoriteIcon.setImageResource(R.mipmap.course_icon_collection_normal);
            favoriteText.setText("收藏");
        }
        // Type "2" turns the page into a sub-course list; it hides the bottom bar and the plain
        // detail text and shows the old price and course count.
        if ("2".equals(courseType)) {
            List subCourseList = courseDetail.getCourseSubList();
            ArrayList<String> tabTitles = new ArrayList<String>();
            tabTitles.add("明细");

            recyclerView.setVisibility(View.VISIBLE);
            oldPriceText.setVisibility(View.VISIBLE);
            courseCountText.setVisibility(View.VISIBLE);
            // Bundles have no purchase bar here, so every button state set above is hidden with
            // it.
            bottomBar.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);

            if (subCourseList != null) {
                tabLayout.setTitles(tabTitles);
            }
            // A null or empty sub-list shows the plain tab title and the empty view instead of a
            // list.
            if (subCourseList == null || subCourseList.size() < 1) {
                tabTitles.clear();
                tabTitles.add("明细");
                tabLayout.setTitles(tabTitles);
                emptyView.setVisibility(View.VISIBLE);

            } else {
                tabTitles.clear();
                if (subCourseList.size() == 0) {
                    tabTitles.add("明细");
                } else {
                    // The tab title carries the count, for example 3 sub-courses give "明细(3)".
                    tabTitles.add(String.format("明细(%s)", subCourseList.size() + ""));
                }
                tabLayout.setTitles(tabTitles);
                CourseSubListAdapter subListAdapter = new CourseSubListAdapter();
                subListAdapter.setCourseDetail(courseDetail);
                MarginLayoutHelper layoutHelper = (MarginLayoutHelper) subListAdapter.getLayoutHelper();

                // A 10 dp top margin separates the first sub-course card from the tab bar.
                layoutHelper.setMarginTop(DensityUtils.dpToPx(this, 10));
                subListAdapter.setData(subCourseList);
                DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                delegateAdapter.addAdapter(subListAdapter);
                recyclerView.setAdapter(delegateAdapter);

                emptyView.setVisibility(View.GONE);
                ViewGroup.LayoutParams recyclerViewParams = recyclerView.getLayoutParams();
                int screenHeight = XPopupUtils.getScreenHeight(this);
                // Each item is estimated at 154 dp, so 5 items give 770 dp before conversion to
                // pixels and capping at the screen height.
                int listHeight = DensityUtils.dpToPx(this, 154 * recyclerView.getAdapter().getItemCount());
                if (listHeight > screenHeight) {
                    recyclerViewParams.height = screenHeight;
                } else {
                    recyclerViewParams.height = listHeight;
                }
            }
            // Notifying the tab adapter redraws the titles that setTitles just replaced.
            tabLayout.adapterNotify();


        }
    }

    /**
     * Renders HTML into the given TextView; images appear empty at first and fill in as each one
     * loads, with its width scaled to the view's content width.
     */
    public final void setHtmlText(TextView htmlView, String htmlText){
        if (htmlText == null) return; // a course without detail HTML, such as a bundle, shows none

        // Html.fromHtml calls this once for each img tag and needs a drawable back straight away,
        // so a placeholder is returned and filled in asynchronously.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                final ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();
                // 相对路径的图片补全为完整地址
                if (!source.contains(ApiClient.getInstance().getBaseUrl()) &&
                        !source.contains(ApiClient.getInstance().getStaticUrl())&&!source.contains("http")) {
                    // A source that contains neither base URL nor "http" is treated as relative,
                    // so "/img/a.png" becomes the base URL followed by "/img/a.png".
                    source = ApiClient.getInstance().getBaseUrl() + source;
                }
                // The load runs in the background; the placeholder returned below stays empty and
                // draws nothing until onResourceReady sets its bitmap.
                Glide.with(htmlView.getContext()).asBitmap().load(source)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                drawable.bitmap = resource;
                                // The content width excludes horizontal padding, so the image fits
                                // inside the text area.
                                int width = htmlView.getMeasuredWidth() - (htmlView.getPaddingLeft()
                                        + htmlView.getPaddingRight());
                                float scaleRatio = width / (float) resource.getWidth();
                                // Height keeps the aspect ratio: a 500×300 image in a 1000 px wide
                                // area gets a scale of 2.0 and bounds of 1000×600.
                                drawable.setBounds(0, 0, width, (int) (resource.getHeight() * scaleRatio));
                                htmlView.invalidate();
                                // Setting the same text again makes the TextView re-measure its
                                // spans, so the line grows to the drawable's new bounds.
                                htmlView.setText(htmlView.getText());
                            }
                        });
                // The drawable starts with empty bounds, so the image takes no space until its
                // bitmap arrives.
                return drawable;
            }

        };
        // Passing a null tag handler means only the tags that Html supports are rendered.
        htmlView.setText(Html.fromHtml(htmlText, imageGetter, null));
    }

    /**
     * Draws its bitmap scaled uniformly to the width of its bounds; the bitmap is set from outside
     * once Glide has loaded it.
     */
    public class ScaledBitmapDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Until the bitmap arrives, draw paints nothing, so the placeholder stays blank.
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // The scale comes from bounds.right, which equals the width because the bounds
                // start at x = 0; for a 500 px bitmap in 1000 px bounds, the scale is 2.0 on both
                // axes.
                float scaleRatio = getBounds().right / (float) bitmap.getWidth();
                matrix.postScale(scaleRatio, scaleRatio);
                canvas.drawBitmap(bitmap, matrix, getPaint());
            }
        }

    }
    /**
     * The "NoHome" extra is passed to the login screen, which is started for a result so that the
     * request code can trigger a reload here.
     */
    public final void gotoLogin() {
        Intent intent = new Intent(this, YSLoginActivity.class);
        intent.putExtra("loginType", "NoHome");
        // This request code must match the one checked in onActivityResult.
        startActivityForResult(intent, 0xC8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login with this request code reloads the detail, so favorite, cart and
        // pay state reflect the new user.
        if (requestCode == 0xC8 && resultCode == RESULT_OK) {
            loadCourseDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // Until the detail has loaded, every tap is ignored, because each handler dereferences
        // courseDetail.
        if (courseDetail == null) {
            return;
        }

        // 分享页面
        if (R.id.forward == v.getId()) {
            // Share doesn't require a login; it uses the link built at load time and the cover URL
            // prefixed with the base URL.
            ShareHelper.share(this, shareUrl, courseDetail.getCourseName() + "", courseDetail.getIntroduce(), ApiClient.getInstance().getBaseUrl() + courseDetail.getCover());
        } else if (checkLogin()) {
            // Reached only when checkLogin passes; otherwise the login screen has already been
            // opened.
            handleButtonClick(v);
        }

    }

    /**
     * Adds nothing to the base class's resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
