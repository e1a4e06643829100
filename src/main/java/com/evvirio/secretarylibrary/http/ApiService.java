/*
 * Declares the HTTP endpoints a client uses to reach a backend for meal ordering, mahjong seat
 * booking, activities, news, payments, member and family records, health reports and physiotherapy
 * bookings. Retrofit reads each method's annotations and builds an implementation at runtime, so
 * the interface holds no state and its methods do not depend on one another. Each call becomes one
 * request. Two styles are mixed: methods that return Call are run by the caller with execute or
 * enqueue, and methods that return Observable send their request when subscribed.
 */
package com.evvirio.secretarylibrary.http;

import com.evvirio.secretarylibrary.bean.ActivitysSignUp;
import com.evvirio.secretarylibrary.bean.AddReservationService;
import com.evvirio.secretarylibrary.bean.ApplyMember;
import com.evvirio.secretarylibrary.bean.AreaInfo;
import com.evvirio.secretarylibrary.bean.Banners;
import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.CanteenBusiness;
import com.evvirio.secretarylibrary.bean.CharityFund;
import com.evvirio.secretarylibrary.bean.CharityFundDetail;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.bean.ChessDetails;
import com.evvirio.secretarylibrary.bean.ChessReserveSave;
import com.evvirio.secretarylibrary.bean.CityTownData;
import com.evvirio.secretarylibrary.bean.CommonActivityTimeLimitNum;
import com.evvirio.secretarylibrary.bean.ConfirmOrder;
import com.evvirio.secretarylibrary.bean.Contactaddress;
import com.evvirio.secretarylibrary.bean.DailyActivities;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.bean.DoLike;
import com.evvirio.secretarylibrary.bean.DoShare;
import com.evvirio.secretarylibrary.bean.ExMessage;
import com.evvirio.secretarylibrary.bean.ExamHealthData;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.HealthCancerReport;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.evvirio.secretarylibrary.bean.IdType;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MessageBean;
import com.evvirio.secretarylibrary.bean.MsgTypeList;
import com.evvirio.secretarylibrary.bean.MyAccount;
import com.evvirio.secretarylibrary.bean.MyAccountDetail;
import com.evvirio.secretarylibrary.bean.MyActivitys;
import com.evvirio.secretarylibrary.bean.MyCharityFundApply;
import com.evvirio.secretarylibrary.bean.MyCharityFundApplyDetail;
import com.evvirio.secretarylibrary.bean.MyFood;
import com.evvirio.secretarylibrary.bean.MyMahjongService;
import com.evvirio.secretarylibrary.bean.MyOrder;
import com.evvirio.secretarylibrary.bean.MyOrgApply;
import com.evvirio.secretarylibrary.bean.MyOrgApplyDetail;
import com.evvirio.secretarylibrary.bean.MyPensionAllowanceApply;
import com.evvirio.secretarylibrary.bean.MyPhysicalTherapy;
import com.evvirio.secretarylibrary.bean.MyProfile;
import com.evvirio.secretarylibrary.bean.MyThemeActivities;
import com.evvirio.secretarylibrary.bean.MyTimeCoin;
import com.evvirio.secretarylibrary.bean.NewInfoDetail;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;
import com.evvirio.secretarylibrary.bean.OrderDetail;
import com.evvirio.secretarylibrary.bean.OrderMeal;
import com.evvirio.secretarylibrary.bean.OrderServiceRecord;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.evvirio.secretarylibrary.bean.OrgServiceClass;
import com.evvirio.secretarylibrary.bean.OssTsTBean;
import com.evvirio.secretarylibrary.bean.PayChannel;
import com.evvirio.secretarylibrary.bean.PayCheck;
import com.evvirio.secretarylibrary.bean.PayConfirm;
import com.evvirio.secretarylibrary.bean.PaySuccess;
import com.evvirio.secretarylibrary.bean.PensionAllowance;
import com.evvirio.secretarylibrary.bean.PensionAllowanceDetail;
import com.evvirio.secretarylibrary.bean.PensionInstitutionDetail;
import com.evvirio.secretarylibrary.bean.PhysicalTherapys;
import com.evvirio.secretarylibrary.bean.PhysiotherapyAttendant;
import com.evvirio.secretarylibrary.bean.PopularService;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.bean.RegisterMsg;
import com.evvirio.secretarylibrary.bean.ResponseBean;
import com.evvirio.secretarylibrary.bean.SaveFollow;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.bean.ServiceAgreement;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.ServiceDetail;
import com.evvirio.secretarylibrary.bean.ServiceProvider;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.evvirio.secretarylibrary.bean.SpecialActivitiesDetail;
import com.evvirio.secretarylibrary.bean.SpecialActivitiesSearch;
import com.evvirio.secretarylibrary.bean.SucessSubmit;
import com.evvirio.secretarylibrary.bean.TabHomeBanner;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceBanner;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.evvirio.secretarylibrary.bean.ThemeActivities;
import com.evvirio.secretarylibrary.bean.ThemeactivitiesDetails;
import com.evvirio.secretarylibrary.bean.UserInfoBean;
import com.evvirio.secretarylibrary.bean.VersionInfo;
import com.evvirio.secretarylibrary.bean.VersionInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Sends every map entry as one form field, with values turned to text, so the map's keys must
     * match what the server expects. Retrofit rejects a null map, key or value with
     * IllegalArgumentException instead of sending the request. The Observable is cold: each
     * subscription sends a new POST, so subscribing twice creates two pre-orders. Other methods
     * under api/perorder (payCheck, payapppreorder, payconfirm, cancelOrder) send or use the same
     * pkPreOrder key, with payCheck sending it as a String and cancelOrder as a long.
     */
    @FormUrlEncoded
    @POST("api/perorder/createapppreorder")
    Observable<ConfirmOrder> confirmOrder(@FieldMap Map<String, Object> params);

    /**
     * 麻将-登录
     * @param param
     * @return
     */
    @POST("api/bigscreen/login")
    Observable<RZLogin> loginSlotCard(@Body Map<String, Object> param);

    /**
     * Both arguments become query parameters. For example, pkOrganization 12 and pageType "home"
     * give api/bigScreen/getBanners?pkOrganization=12&pageType=home. The int is primitive, so it
     * is always sent, even when it is 0. A null pageType is left out of the URL instead of being
     * sent as the text "null". The path uses "bigScreen", while loginSlotCard uses "bigscreen",
     * and each path is sent exactly as written. This returns one Banners object, whereas
     * homeBanner and serviceBanner post to api/banner/query and return lists.
     */
    @GET("api/bigScreen/getBanners")
    Observable<Banners> getBanners(@Query("pkOrganization") int pkOrganization, @Query("pageType") String pageType);

    /**
     * 餐厅经营状态查询
     * @param pkOrganization
     * @return
     */
    @GET("api/order/food/findMemberDiningIsRun")
    Observable<CanteenBusiness> findMemberDiningIsRun(@Query("pkOrganization") int pkOrganization);

    /**
     * 订餐
     * @param orderMeal
     * @return
     */
    @POST("api/bigScreen/orderMeal")
    Observable<GeneralMsg> orderMeal(@Body OrderMeal orderMeal);

    /**
     * 取消订餐
     * @param pkMealRecord
     * @return
     */
    @GET("api/bigScreen/cancelOrderMeal")
    Observable<GeneralMsg> cancelOrderMeal(@Query("pkMealRecord") long pkMealRecord);

    /**
     *我的订餐记录
     * @param param
     * @return
     */
    @POST("api/bigScreen/getMyOrderMealList")
    Observable<MyFood> getMyOrderMealList(@Body Map<String, Object> param);

    /**我的时间币账户
     * 我的时间币账户
     * @param param
     * @return
     */
    @POST("api/bigScreen/getMemberTimecoinAccountStatement")
    Observable<MyTimeCoin> getMemberTimecoinAccountStatement(@Body Map<String, Object> param);


    /** 我的预约(麻将)服务列表
     * 我的预约(麻将)服务列表
     * @param param
     * @return
     */
    @POST("api/bigScreen/getMemberSeatReserveList")
    Observable<MyMahjongService> getMemberSeatReserveList(@Body Map<String, Object> param);


    /**
     * 麻将列表
     * @param param
     * @return
     */
    @POST("api/bigScreen/chessQuery")
    Observable<Chess> chessQuery(@Body Map<String, Object> param);

    /** 麻将座位预约
     * 麻将座位预约*/
    @POST("api/bigScreen/chessReserveQuery")
    Observable<ChessDetails> chessReserveQuery(@Body Map<String, Object> param);

    /**
     * 预约面板减号
     * @param param
     * @return
     */
    @POST("api/bigScreen/ytjSeatReturn")
    Observable<GeneralMsg> ytjSeatReturn(@Body Map<String, Object> param);
    /**散客预约
     * 预约面板加号
     * @param param
     * @return
     */
    @POST("api/bigScreen/chessReserveSave")
    Observable<ChessReserveSave> chessReserveSave(@Body Map<String, Object> param);

    /**
     * 服务活动查询
     *
     * @param param
     * @return
     */
    @POST("api/bigscreen/api/bigScreen/activityQuery")
    Observable<com.evvirio.secretarylibrary.bean.DailyActivities> activityQuery(@Body Map<String, Object> param);

    /**
    * 活动签到/签退
    *
     * @param param
     * @return
     */
    @POST("api/bigScreen/activitySignInSignOut")
    Observable<GeneralMsg> activitySignIn(@Body Map<String, Object> param);

    /**

     注册
     param eg:
     {
     "appUser": {
     "mobile": "value"
     },
     "validateCode": "value"
     }
     */
    @FormUrlEncoded
    @POST("api/register/register")
    Call<RegisterMsg>AppRegister(@FieldMap Map<String, Object> param);
    /**

     发送验证码
     param eg:
     {
     "mobile": "value"  //手机号码不能为空

     }
     */
    @FormUrlEncoded
    @POST("api/register/getvalidatecode")
    Call<ExMessage> getRegisterVerifyCode(@FieldMap Map<String, Object> param);
    /**

     验证验证码是否正确
     param eg:
     {
     "mobile": "value"//手机号码不能为空;
     "verificationCode": "value"//验证码不能为空;
     }
     */
    @FormUrlEncoded
    @POST("api/register/verificationcode")
    Call<ExMessage>VerifyCodeYanZheng(@FieldMap Map<String, Object> param);
    /**
     登录之后使用token换取了其他的token：用来请求我们自己后台的接口

     @param param

     */
    @FormUrlEncoded
    @POST("api/appOrganization/encodetoken")
    Call<String> encodetoken(@FieldMap Map<String, Object> param);
    /**

     轮播图
     param eg:
     {
     "type": "value"
     }
     */
    @FormUrlEncoded
    @POST("api/banner/query")
    Call<List<TabHomeBanner>> homeBanner(@FieldMap Map<String, Object> param);
    /***
     * 根据条件查询机构信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/appOrganization/queryFollowOrgAndRecommendOrg")
    Call<OrgAndRecommendOrg> queryFollowOrgAndRecommendOrg(@FieldMap Map<String, Object> param);
    /**
     *条件查询多个行政区域的网点  添加网点的时候加载省市县
     * @param code
     * @return
     */
    @GET("api/evvirioBi/queryAdministrativeDivisions")
    Call<List<OrgAndStreet>> queryAdministrativeDivisions(@Query("code") String code);
    /**
     *查询参数为村的服务网点集合
     * @param type
     * @param nameOrstreet
     * @return
     */
    @FormUrlEncoded
    @POST("api/appOrganization/queryOrgByNameOrStreet")
    Call<OrgByNameOrStreet> queryOrgByNameOrStreet(@Field("type") String type,@Field("nameOrstreet") String nameOrstreet);


    /**
     *更新会员卡名字
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/commonuser/update")
    Call<VersionInfoBean> updateOgrName(@FieldMap Map<String, Object> param);
    /**
     *查询会员卡和城市
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/messageManagement/queryCrime")
    Call<VersionInfoBean> versionUpdate(@FieldMap Map<String, Object> param);
    /**
     *查询一周菜单
     * @param param
     * @return
     */
    @POST("api/bigScreen/queryCateMenu")
    Observable<DiningHallMenusOneWeek> queryCateMenu(@Body Map<String, Object> param);

    /**
     * 获取卡类型
     */
    @GET("api/pub/user/enum/com.evvirio.elcms.basedoc.model.IdType")
    Call<List<IdType>> getCardType();

    /**
     * 获取证件类型
     */
    @GET("api/enum/com.evvirio.elcms.basedoc.model.IdType")
    Call<List<IdType>> getIdType();

    /**
     * 支付结果检查
     * @param pkPreOrder
     * @return
     */
    @GET("api/perorder/payCheck")
    Call<PayCheck>payCheck(@Query("pkPreOrder") String pkPreOrder);

    /**
     * 支付确认
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/perorder/payconfirm")
    Call<PayConfirm>payconfirm(@FieldMap Map<String, String> param);

    /**
     * 预订单支付
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/perorder/payapppreorder")
    Call<PaySuccess>payapppreorder(@FieldMap Map<String, Object> param);
    /**
     * 新闻资讯
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/appnews/query")
    Call<List<NewInfoItem>>appNews(@FieldMap Map<String, Object> param);

    /**
     * 新闻资讯查询
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/appnews/appQueryAppNews")
    Call<List<NewInfoItem>>appQueryAppNews(@FieldMap Map<String, Object> param);

    /**

     专题活动查询接口

     param eg:
     {
     "pkMember": "value",
     "firstResult": 0,
     "size": 10
     }
     */
    @FormUrlEncoded
    @POST("api/activity/queryappactivity")
    Call<List<SpecialActivities>>queryAppActivity(@FieldMap Map<String, Object> param);

    /**
     * 专题活动查询接口(Observable)
     */
    @FormUrlEncoded
    @POST("api/activity/queryappactivity")
    Observable<List<SpecialActivities>>queryAppActivity2(@FieldMap Map<String, Object> param);

    /**
     * Posts the map as form fields and reads the reply as a JSON array of SpecialActivitiesSearch.
     * It differs from queryAppActivity only in its endpoint and element type. A Retrofit Call can
     * be executed or enqueued once only, and a second attempt throws IllegalStateException, so a
     * retry or refresh must use clone() or call this method again. An empty map sends a form body
     * with no fields, while a null value in the map is rejected before any request is made.
     */
    @FormUrlEncoded
    @POST("api/activity/searchappactivity")
    Call<List<SpecialActivitiesSearch>>searchAppActivity(@FieldMap Map<String, Object> param);

    /**
     * Form-encoded sign-up for the api/activity group, returning an ActivitysSignUp and run
     * through Call. It is a separate method from saveSignUp further down, which differs only in
     * letter case. saveSignUp posts a JSON body to api/bigscreen/themeActivity/saveSignUp and
     * returns an Observable of GeneralMsg, so choosing the wrong one changes the endpoint, the
     * encoding and the result type. The map's keys are sent unchanged as form field names.
     */
    @FormUrlEncoded
    @POST("api/activitysignup/savesignup")
    Call<ActivitysSignUp>savesignup(@FieldMap Map<String, Object> param);
    /**

     专题活动详情接口

     param eg:
     {
     "pkMemberPool": "value",
     "activity": {
     "pkActivity": "value"

     }
     }
     */
    @FormUrlEncoded
    @POST("api/activity/appactivitydetail")
    Call<SpecialActivitiesDetail>appActivityDetail(@FieldMap Map<String, Object> param);
    /***
     * 查询我参与的活动接口
     * 参数：会员idfirstResult 首结果，从0开始size 每次拉取的数据数
     */
    @FormUrlEncoded
    @POST("api/activity/appmyactivity")
    Call<List<MyActivitys>>appmyactivity(@Field("pkMemberPool") long pkMemberPool,
                                         @Field("firstResult") int firstResult,
                                         @Field("size") int size);

    /***
     * 我的申请
     */

    @FormUrlEncoded
    @POST("api/applymember/query")
    Call<List<MyPensionAllowanceApply>>myApplyMember(@FieldMap Map<String, Object> param);

    /***
     * 慈善基金申请人列表
     */

    @FormUrlEncoded
    @POST("api/applymember/query")
    Call<List<MyCharityFundApply>>myCharityFund(@FieldMap Map<String, Object> param);

    /***
     * 申请人  申请详情
     */

    @FormUrlEncoded
    @POST("api/applymember/query")
    Call<List<MyCharityFundApplyDetail>>myApplyDetail(@FieldMap Map<String, Object> param);


    /***
     * 我的订单列表
     */

    @FormUrlEncoded
    @POST("api/perorder/interfaceQuery")
    Call<List<MyOrder>>myOrderLIst(@FieldMap Map<String, Object> param);

    /***
     * 养老补贴
     */

    @FormUrlEncoded
    @POST("api/subsidyproject/query")
    Call<List<PensionAllowance>>queryPensionAllowance(@FieldMap Map<String, Object> param);

    /***
     * 养老补贴申请详情
     */

    @FormUrlEncoded
    @POST("api/subsidyproject/query")
    Call<List<PensionAllowanceDetail>>queryPensionAllowanceDetail(@FieldMap Map<String, Object> param);

    /***
     * 根据身份证号查询会员
     */
    @FormUrlEncoded
    @POST("api/member/queryMemberByIdNumber")
    Call<MemberByPersonal>queryMemberByIdNumber(@FieldMap Map<String, Object> param);

    /**
     * 民生志愿慈善基金
     */

    @FormUrlEncoded
    @POST("api/subsidyproject/query")
    Call<List<CharityFund>>queryCharityFund(@FieldMap Map<String, Object> param);

    /***
     * 民生志愿慈善基金 申请详情
     */

    @FormUrlEncoded
    @POST("api/subsidyproject/query")
    Call<List<CharityFundDetail>>queryCharityFundDetail(@FieldMap Map<String, Object> param);

    /***
     * 点赞
     */
    @GET("api/appnews/{pkAppNews}/likenumadd1")
    Call<DoLike> doNewsLike(@Path("pkAppNews") String pkAppNews);

    /***
     * 分享
     */
    @GET("api/appnews/{pkAppNews}/sharenumadd1")
    Call<DoShare> doNewsShare(@Path("pkAppNews") String pkAppNews);

    /***

     新闻资讯分类查询接口
     param eg:
     {}
     */
    @GET("api/newstype/query")
    Call<List<NewsType>> newstypeQuery(@Query("fetchProperties") String fetchProperties);

    /***

     新闻资讯详情
     param eg:
     {

     }
     */
    @FormUrlEncoded
    @POST("api/appnews/querynews")
    Call<NewInfoDetail> appNewsDetail(@FieldMap Map<String, Object> param);

    /***

     根据条件查询机构信息拿到服务类型
     param eg:
     {

     }
     */
    @FormUrlEncoded
    @POST("api/appOrganization/queryOrgServiceClass")
    Call<OrgServiceClass> queryOrgServiceClass(@Field("pkOrganization") String pkOrganization);

    /***

     查询行政区划
     param eg:
     {

     }
     */
    @FormUrlEncoded
    @POST("api/pub/user/administrativedivision/queryALL")
    Call<AreaInfo> queryArea(@Field("code") String code);

    /***

     根据机构主键查询机构详情
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/appOrganization/queryOrgBypkOrganization")
    Call<PensionInstitutionDetail> queryOrgBypkOrganization(@Field("pkOrganization") String pkOrganization);

    /***

     当前登录用户资料
     param eg:
     {
     }
     */
    @GET("api/appuser/my")
    Call<MyProfile> getMyProfile(@Query("fetchProperties") String fetchProperties);

    /***

     查询登录用户我的订单(我的服务)
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/serviceOrder/queryOrgOrderGird")
    Call<List<MyOrgApply>> queryOrgOrderGird(@FieldMap Map<String, Object> param);

    /***

     查询登录用户我的订单详情(我的服务)
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/serviceOrder/queryDetailsByPk")
    Call<MyOrgApplyDetail> queryDetailsByPk(@Field("pkAppServiceOrder") long pkAppServiceOrder);

    /***

     服务订单确认
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/memberservicesigning/interfacequeryone")
    Call<OrderDetail> getOrderDetail(@FieldMap Map<String, Object> param);

    /***

     服务单继续服务接口
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/servpackservtyperelation/queryServiceType")
    Call<List<OrderServiceRecord>> getOrderServiceRecord(@FieldMap Map<String, Object> param);

    /***

     服务详情(评价)
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/orgservicerelation/getevaluation")
    Call<ServiceDetail> queryServiceDetail(@FieldMap Map<String, Object> param);

    /***

     查询用户是否有账户
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/appuser/queryUserAccount")
    Call<PayChannel> queryUserAccount(@Field("pkMemberPool") String pkMemberPool);

    /***

     查询会员账户
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/appuser/queryMemberAccout")
    Call<MyAccount> queryMemberAccout(@Field("pkMember") String pkMember);

    /***

     通过账户类型显示我的账户
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/appuser/queryAccoutType")
    Call<MyAccount> queryAccoutType(@Field("pkMember") String pkMember,
                                    @Field("accountType") String accountType);

    /***

     通过账户类型来显示我的账户明细
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/appuser/queryAccoutTypeDetail")
    Call<MyAccountDetail> queryAccoutTypeDetail(@FieldMap Map<String, Object> param);

    /***

     收藏网点
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/appOrganization/saveFollowOrg")
    Call<SaveFollow> saveFollowOrg(@FieldMap Map<String, Object> param);

    /***

     服务机构分类查询接口
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/serviceclass/query")
    Call<List<TabServiceClass>> queryCallServiceClass(@FieldMap Map<String, Object> param);

    /***

     服务机构分类查询接口(Observable)
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/serviceclass/query")
    Observable<List<TabServiceClass>> queryServiceClass(@FieldMap Map<String, Object> param);

    /***

     轮播图分类查询接口
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/banner/query")
    Observable<List<TabServiceBanner>> serviceBanner(@FieldMap Map<String, Object> param);

    /***

     根据服务类pkServiceClass机构服务类型查询网点
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/orgservicerelation/provider")
    Observable<List<TabOrgServicerelation>> queryCallOrgservicerelation(@FieldMap Map<String, Object> param);

    /***

     获取开放数据推荐列表
     param eg:
     {
     }
     */
    @POST("api/orgservicerelation/getPopularServiceListApp")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<List<PopularService>>getPopularServiceListApp(@Body RequestBody params);

    /***

     获取服务范围(指定服务下可提供该服务的范围。)
     param eg:
     {
     }
     */
    @POST("api/serviceclass/queryServiceAreaList")
    Observable<List<ServiceArea>>getServiceArea(@Body Map<String, Object> param);

    /***

     绑定关联用户(获取服务人员)
     param eg:
     {
     }
     */
    @POST("api/app/findProviderOrgList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<ServiceProvider>getServiceProvider(@Body RequestBody params);

    /***

     按名称搜索服务
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/orgservicerelation/searchbyname")
    Call<List<TabOrgServicerelation>> searchByName(@FieldMap Map<String, Object> param);

    /***

     提交服务评价
     param eg:
     {
     }
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/perorder/addServiceEvaluation")
    Call<ResponseBean> submitServiceEvaluation(@Body RequestBody json);

    /***

     服务机构分类查询接口
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/orgservicerelation/provider")
    Observable<List<TabOrgServicerelation>> queryOrgservicerelation(@FieldMap Map<String, Object> param);

    /***

     生成订单客户保存收货地址
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/contactaddress/add")
    Call<Contactaddress> addContactaddress(@FieldMap Map<String, Object> param);

    /***

     生成订单客户取消订单客户
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/perorder/updateByPkOreorder")
    Call<CancelOrder> cancelOrder(@Field("pkPreOrder") long pkPreOrder);

    /***

     生成订单客户添加服务混合体
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/serviceOrder/addServiceOrder")
    Call<SucessSubmit> addServiceOrder(@FieldMap Map<String, Object> param);

    /***

     生成订单客户添加服务订单到meb 不是混合体
     param eg:
     {
     }
     */
    @POST("api/bigscreen/physiotherapy/addReservationService")
    Observable<AddReservationService> addReservationService(@Body Map<String, Object> param);
    /***

     取消预约服务
     param eg:
     {
     }
     */
    @POST("api/bigscreen/physiotherapy/cancelReservationService")
    Observable<GeneralMsg> cancelReservationService(@Body Map<String, Object> param);
    /**
     * 联系人地址列表查询
     */

    @FormUrlEncoded
    @POST("api/contactaddress/querybyappuser2")
    Call<List<ServiceAddress>>querybyappuserContactaddress(@FieldMap Map<String, Object> param);

    /**
     * 更新联系人信息
     */

    @FormUrlEncoded
    @POST("api/contactaddress/update")
    Call<Contactaddress>updateContactaddress(@FieldMap Map<String, Object> param);

    /**
     * 删除联系人信息
     */

    @FormUrlEncoded
    @POST("api/contactaddress/deletecontactaddress")
    Call<Contactaddress>deletecontactaddress(@FieldMap Map<String, Object> param);
    /**
     * 更新会员信息*/

    @FormUrlEncoded
    @POST("api/appuser/updatemy")
    Call<Contactaddress>updatemy(@FieldMap Map<String, Object> param);
    /**
     * 查询当前账号家庭成员*/
    @FormUrlEncoded
    @POST("api/member/queryAppUserFamily")
    Call<List<MemberByPersonal>>querymemberbypersonal(@FieldMap Map<String, Object> param);


    /**
     * 删除家庭成员*/
    @FormUrlEncoded
    @POST("api/member/remove")
    Call<Contactaddress>removeMember(@Field("pkMemberContacts") String pkMemberContacts);

    /**
     * 新增会员信息*/

    @FormUrlEncoded
    @POST("api/member/addmember")
    Call<Contactaddress>addMember(@FieldMap Map<String, Object> param);

    /**
     * 更新会员资料*/
    @FormUrlEncoded
    @POST("api/member/updatemember")
    Call<Contactaddress>updateMember(@FieldMap Map<String, Object> param);

    /**
     * 申请会员*/
    @FormUrlEncoded
    @POST("api/applymember/apply")
    Call<ApplyMember>applyMember(@FieldMap Map<String, Object> param);


    /**
     * 上传图片*/
    @Multipart
    @POST("api/applymember/upload")
    Call<SucessSubmit>applyMemberUpload(
            @Part MultipartBody.Part photo,
            @PartMap Map<String, Object> params);

    /**
     * 获取阿里云OSS STS token*/
    @FormUrlEncoded
    @POST("api/member/getOssSTS")
    Call<OssTsTBean> doGetOssTsT(
            @FieldMap Map<String, Object> params
    );

    /**
     * 编辑资料
     */
    @FormUrlEncoded
    @POST("O_Communities/v1/user/edit.ihtml")
    Call<UserInfoBean> doEditUserInfo(
            @FieldMap Map<String, String> params
    );


    /***

     客户端推送消息
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/pushMessage/queryAppPushGird")
    Call<List<MsgTypeList>> queryAppPushGird(@FieldMap Map<String, Object> param);

    /***

     客户端 消息推送图标列表
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/pushMessage/queryMessageGroup")
    Call<List<MessageBean>> queryMessageGroup(@FieldMap Map<String, Object> param);

    /***

     查询行政区划数据
     param eg:
     {
     }
     */
    @FormUrlEncoded
    @POST("api/administrativedivision/query")
    Call<List<CityTownData>> queryPostionData(@Field("code") String code);

    /****
     * 健康界面接口
     */

    @GET("api/phyexamreport/getLatestExamDataByPkMember")
    Call<List<ExamHealthData>> getLatestExamDataByPkMember(@Query("pkMemberPool") String pkMemberPool);

    /**
     * 查询健康报告信息
     * @return
     */

    @FormUrlEncoded
    @POST("api/phyexamreport/queryallphyexamreportbypkmember")
    Call<List<HealthMain>> getHealthReport(@FieldMap Map<String,Object> param);

    /****
     * 肿瘤问卷
     */

    @GET("api/cancercuestionnaire/get")
    Call<HealthCancerReport> getHealthCancerReport(@Query("phyExamReport.pkPhyExamReport")String pkPhyExamReport);

    /**
     * 获取版本更新信息
     */
    @GET("api/bigScreen/getVersion")
    Observable<VersionInfo> getVersion(@Query("pkOrganization")int pkOrganization, @Query("msgType")String msgType);

    /****
     * 推拿界面接口
     */

    @POST("api/bigscreen/physiotherapy/getPhysiotherapyServiceItem")
    Observable<PhysicalTherapys> getPhysiotherapyServiceItem(@Body Map<String,Object> param);

    /**理疗师查询*
     * 理疗师查询*/
    @POST("api/bigscreen/physiotherapy/getPhysiotherapyAttendantList")
    Observable<PhysiotherapyAttendant> getPhysiotherapyAttendantList(@Body Map<String, Object> param);
    /*****
     *获取预约理疗信息*/

    @POST("api/bigscreen/physiotherapy/getMemberReservationServiceList")
    Observable<MyPhysicalTherapy> getMemberReservationServiceList(@Body Map<String, Object> param);

    /***
     * 服务订单的协议*/
    @GET("api/serAgreement/findList")
    Observable<List<ServiceAgreement>> getServiceAgreement(@Query("organization.pkOrganization") long pkOrganization,
                                                           @Query("fetchProperties") String fetchProperties);

    /**
     * 主题活动详情
     */
    @GET("api/bigscreen/themeActivity/getThemeActivityDetails")
    Observable<ThemeactivitiesDetails> getThemeActivityDetails(@Query("pkActivity") int pkActivity);

    /***
     * 活动申请
     */
    @POST("api/bigscreen/themeActivity/saveSignUp" )
    Observable<GeneralMsg> saveSignUp(@Body Map<String, Object> param);

    /****
     *我的主题活动
     */
    @POST("api/bigscreen/themeActivity/getMyThemeActivityList")
    Observable<MyThemeActivities> getMyThemeActivityList(@Body Map<String, Object> param);

    /***
     * 新加的行业评优接口条件查询
     */
    @POST("api/bigscreen/themeActivity/getThemeActivityList")
    Observable<ThemeActivities> getThemeActivityList(@Body Map<String, Object> param);

    /**
     * 主题活动评价
     */
    @POST("api/bigscreen/themeActivity/appraise")
    Observable<GeneralMsg> appraise(@Body Map<String, Object> param);



    @GET("api/api/bigScreen/getCommonActivityTimeLimitNum")
    Observable<CommonActivityTimeLimitNum> getCommonActivityTimeLimitNum(@Query("pkMember") int pkmember);

}
