package app.api;

import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.bean.AllCourseSelectionListEntity;
import com.pelrevan.yxybsf.bean.ClassifyListEntity;
import com.pelrevan.yxybsf.bean.HotSearchEntity;
import com.pelrevan.yxybsf.bean.ShoppingEntity;
import com.pelrevan.yxybsf.bean.request.CreateOrderRequest;
import com.pelrevan.yxybsf.bean.request.DeleteCommentByMyRequest;
import com.pelrevan.yxybsf.bean.request.SaveCommentOrReplyRequest;
import com.pelrevan.yxybsf.bean.request.SendRegisterOrLoginRequest;
import com.pelrevan.yxybsf.bean.request.ShoppingCartRequest;
import com.pelrevan.yxybsf.bean.request.StudyNewRequest;
import com.pelrevan.yxybsf.bean.request.UpdatePraiseCountRequest;
import com.pelrevan.yxybsf.bean.request.UserFeedbackRequest;
import com.pelrevan.yxybsf.bean.request.UserInfoRequest;
import com.pelrevan.yxybsf.bean.response.AppIndexInfoResponse;
import com.pelrevan.yxybsf.bean.response.AppWareInfoResponse;
import com.pelrevan.yxybsf.bean.response.CollectCourseResponse;
import com.pelrevan.yxybsf.bean.response.CollectCourseWareResponse;
import com.pelrevan.yxybsf.bean.response.CommentWithPageResponse;
import com.pelrevan.yxybsf.bean.response.CourseDetailResponse;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;
import com.pelrevan.yxybsf.bean.response.DailyStudyLogResponse;
import com.pelrevan.yxybsf.bean.response.DressCourseInfoResponse;
import com.pelrevan.yxybsf.bean.response.FreeCourseListResponse;
import com.pelrevan.yxybsf.bean.response.HonePageResponse;
import com.pelrevan.yxybsf.bean.response.LoginUserResponse;
import com.pelrevan.yxybsf.bean.response.MobileLoginResponse;
import com.pelrevan.yxybsf.bean.response.MyClassifyResponse;
import com.pelrevan.yxybsf.bean.response.PptResponse;
import com.pelrevan.yxybsf.bean.response.RecordWithResponse;
import com.pelrevan.yxybsf.bean.response.RelationCountResponse;
import com.pelrevan.yxybsf.bean.response.ReportResponse;
import com.pelrevan.yxybsf.bean.response.SchoolorPlatformInfoResponse;
import com.pelrevan.yxybsf.bean.response.SelectionCourseResponse;
import com.pelrevan.yxybsf.bean.response.UploadResponse;
import com.pelrevan.yxybsf.bean.response.WaresByCourseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 接口服务
 */
public interface ApiService {

    /**
     * 获取首页列表
     */
    @GET("/api/common/getHomepageList")
    Observable<BaseHttpRespData<HonePageResponse>> getHomepageList(@Query("currentPage") int currentPage,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("keywords") String keywords);

    /**
     * 获取所有的精选课程
     */
    @GET("/api/course/getSelectionCourseList")
    Observable<BaseHttpRespData<SelectionCourseResponse>> getSelectionCourseList(@Query("sortType") String sortType,
                                                                          @Query("sortord") String sortord,
                                                                          @Query("mainClassify") String mainClassify,
                                                                          @Query("childClassify") String childClassify,
                                                                          @Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("condition") String condition);

    /**
     * 获取classify
     */
    @GET("/api/course/getClassifyList")
    Observable<BaseHttpRespData<List<ClassifyListEntity>>> getClassifyList(@Query("needShare") boolean needShare);

    /**
     * 购物车列表
     */
    @GET("/api/order/shoppingCartList")
    Observable<BaseHttpRespData<ShoppingEntity>> getShoppingCartList();


    /**
     * 获取课程详情
     */
    @GET("/api/course/getCourseDetail")
    Observable<BaseHttpRespData<CourseDetailResponse>> getCourseDetail(@Query("courseId") String courseId);

    /**
     * 获取学校信息
     */
    @GET("/api/school/getSchoolorPlatformInfoByHostName")
    Observable<BaseHttpRespData<SchoolorPlatformInfoResponse>> getSchoolInfo();

    /**
     * 评论分页
     */
    @GET("api/common/listCommentWithPage")
    Observable<BaseHttpRespData<CommentWithPageResponse>> listCommentWithPage(@Query("courseId") String courseId,
                                                                       @Query("courseWareId") String courseWareId,
                                                                       @Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);


    /**
     * 获取app首页信息
     */
    @GET("/api/common/appIndex/getAppIndexInfo")
    Observable<BaseHttpRespData<AppIndexInfoResponse>> getAppIndexInfo();

    /***
     * 精选课程
     */

    @GET("/api/course/getAllSelectionCourseList")
    Observable<BaseHttpRespData<AllCourseSelectionListEntity>> getAllSelectionCourseList(
            @Query("sortType") String sortType,
            @Query("sortord") String sortord,
            @Query("mainClassify") String mainClassify,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("condition") String condition);

    /****
     * 所有课程精选列表
     */
    @GET("/api/course/getAllCourseSelectionList")
    Observable<BaseHttpRespData<AllCourseSelectionListEntity>> getAllCourseSelectionList(
            @Query("sortType") String sortType,
            @Query("sortord") String sortord,
            @Query("mainClassify") String mainClassify,
            @Query("childClassify") String childClassify,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("condition") String condition);

    /**
     * 公开和免费课程列表
     */
    @GET("/api/course/getOpenAndFreeCourseList")
    Observable<BaseHttpRespData<FreeCourseListResponse>> getOpenAndFreeCourseList(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /**
     * 根据课程获取课件列表
     */
    @GET("/api/course/getWaresByCourseId")
    Observable<BaseHttpRespData<WaresByCourseResponse>> getWaresByCourseId(@Query("courseId") String courseId,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);



    /**
     * 通过课程id列表获取课程
     */
    @GET("/api/course/getDressCourseInfoByIds")
    Observable<BaseHttpRespData<List<DressCourseInfoResponse>>> getDressCourseInfoByIds(@Query("mainClassify") String mainClassify,
                                                                                 @Query("beginNum") int beginNum,
                                                                                 @Query("endNum") int endNum);

    /*****
     * 获取单个课件
     */
    @GET("/api/course/getCourseWareInfo")
    Observable<BaseHttpRespData<CourseWareInfoResponse>> getCourseWareInfo(@Query("courseWareId") String courseWareId);

    /**
     * 获取app课件信息
     */
    @GET(" /api/common/appIndex/getAppWareInfo")
    Observable<BaseHttpRespData<AppWareInfoResponse>> getAppWareInfo(@Query("type") int type);


    /*通过url获取ppt*/
    @GET
    Observable<PptResponse> getPptByUrl(@Url String url);

    /**
     * 创建订单
     */
    @POST("/api/order/createOrder")
    Observable<BaseHttpRespData> createOrder(@Body CreateOrderRequest request);

    /**
     * 添加到购物车购物
     */
    @POST("/api/order/shoppingCart")
    Observable<BaseHttpRespData> addToShoppingCart(@Body ShoppingCartRequest request);

    /**
     * 获取分类 ,我的课程分类
     */
    @GET("/api/course/getMyClassifyList")
    Observable<BaseHttpRespData<List<MyClassifyResponse>>> getMyClassifyList(@Query("mainClassify") String mainClassify);

    /**
     * 所有分类
     */
    @GET("/api/course/getClassifys")
    Observable<BaseHttpRespData<List<ClassifyListEntity>>> getClassifys(@Query("needShare") boolean needShare);



    /*****
     * 获取热搜
     */
    @GET("/api/operate/getHotSearch")
    Observable<BaseHttpRespData<List<HotSearchEntity>>> getHotSearch();


    /*****
     * 上传文件
     */
    @Multipart
    @POST("/api/common/upload")
    Observable<BaseHttpRespData<UploadResponse>> upload(@Part() List<MultipartBody.Part> files);

    /******
     * 点赞
     */
    @PUT("/api/common/updatePraiseCount")
    Observable<BaseHttpRespData> updatePraiseCount(@Body UpdatePraiseCountRequest request);

    /******
     * 课件点赞
     */
    @GET("/api/course/praiseCourseWare")
    Observable<BaseHttpRespData> praiseCourseWare(@Query("courseWareId") String courseWareId);

    /***
     * 删除我的评论
     */
    @PUT("/api/common/deleteCommentByMy")
    Observable<BaseHttpRespData> deleteComment(@Body DeleteCommentByMyRequest request);


    /****
     * 用户反馈
     */
    @POST("/api/common/saveUserFeedback")
    Observable<BaseHttpRespData> saveUserFeedback(@Body UserFeedbackRequest request);

    /**
     * 发表评论
     */
    @POST("/api/common/saveCommentOrReply")
    Observable<BaseHttpRespData> saveCommentOrReply(@Body SaveCommentOrReplyRequest request);

    /****
     * 获取我的积分账户
     */
    @GET("/api/school/getScoreAccount")
    Observable<BaseHttpRespData<String>> getScoreAccount();


    /**
     * 签到得分
     */
    @GET("/api/score/signIn")
    Observable<BaseHttpRespData> signIn();

    /****
     * 获取所有的收藏课程
     */
    @GET("/api/course/getCollectCourseList")
    Observable<BaseHttpRespData<List<CollectCourseResponse>>> getCollectCourseList();


    /****
     * 收藏课程
     */
    @GET("/api/course/collectCourse")
    Observable<BaseHttpRespData> collectCourse(@Query("courseId") String courseId,
                                        @Query("courseWareId") String courseWareId);


    /****
     * 收藏课件
     */
    @GET("/api/course/collectCourseWare")
    Observable<BaseHttpRespData> collectCourseWare(@Query("courseWareId") String courseWareId);


    /****
     * 取消收藏课件
     */
    @GET("/api/course/cancelCollectCourseWare")
    Observable<BaseHttpRespData> cancelCollectCourseWare(@Query("courseWareId") String courseWareId);


    /****
     * 取消收藏课程
     */
    @GET("/api/course/cancelCollectCourse")
    Observable<BaseHttpRespData> cancelCollectCourse(@Query("courseId") String courseId,

                                              @Query("courseWareId") String courseWareId);

    /****
     *获取收藏的课件数
     */
    @GET("/api/course/findCWRelationCount")
    Observable<BaseHttpRespData<RelationCountResponse>> findCWRelationCount(@Query("courseWareId") String courseWareId);

    /***
     * 记录学习时间
     */
    @POST("/api/course/studyNew")
    Observable<BaseHttpRespData<Integer>> studyNew(@Body StudyNewRequest request);



    /****
     * 获取近期学习日志合计
     */
    @GET("/api/course/getRecentStudyLogTotal")
    Observable<BaseHttpRespData<ReportResponse>> getRecentStudyLogTotal();

    /**
     * 每日学习日志
     */
    @GET("/api/course/dailyStudyLog")
    Observable<BaseHttpRespData<List<DailyStudyLogResponse>>> getDailyStudyLog(@Query("gmtBegin") long gmtBegin);




    /**
     * 获取积分记录
     */
    @GET("/api/score/listRecordWithPage")
    Observable<BaseHttpRespData<RecordWithResponse>> listRecordWithPage(@Query("currentPage") int currentPage);

    /**
     * 登录发送验证码
     */
    @POST("/api/school/sendRegisterOrLogin")
    Observable<BaseHttpRespData> sendRegisterOrLogin(@Body SendRegisterOrLoginRequest request);

    /**
     * 手机号登录
     */
    @GET("/api/user/mobileLogin")
    Observable<BaseHttpRespData<MobileLoginResponse>> mobileLogin(@Query("mobile") String mobile,
                                                           @Query("smsCode") String smsCode);

    /**
     * 获取用户信息
     */
    @GET("/api/user/getUserInfo")
    Observable<BaseHttpRespData<LoginUserResponse>> getUserInfo();

    /***
     * 设置用户信息
     */
    @PUT("/api/user/setUserInfo")
    Observable<BaseHttpRespData> setUserInfo(@Body UserInfoRequest request);

    /**
     * 获取收藏的课件列表
     */
    @GET("/api/course/getCollectCourseWareList")
    Observable<BaseHttpRespData<List<CollectCourseWareResponse>>> getCollectCourseWareList();

}
