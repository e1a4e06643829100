/*
 * Declares the Retrofit endpoints of the community service: circle and post lists, one post's
 * detail, adding and editing users, joining and leaving circles, deleting and sending posts, and
 * fetching temporary OSS credentials. Each annotation holds a full absolute URL, which Retrofit
 * uses as is instead of resolving it against a base URL. Reads send the token and paging values as
 * query parameters, and writes are form-encoded POSTs whose map entries become the form fields.
 * All but one return a Call to enqueue; the send-post method returns an RxJava Observable, which
 * Retrofit can only build when an RxJava call adapter is registered.
 */
package com.evvirio.lyqlibrary.http;

import com.evvirio.lyqlibrary.model.AddUserBean;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.model.DynamicDetailBean;
import com.evvirio.lyqlibrary.model.OssTsTBean;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.model.SuccessBean;
import com.evvirio.lyqlibrary.model.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    //--------------------------------------------------------baseUrl-----------------------------------------------------------------------------
    String baseUrl = "https://www.community.example/";
    //---------------------------------------------------Get-----------------------------------------------------------------------
    //获取圈子列表
    @GET("https://www.community.example/O_Communities//v1/circle/list.ihtml")
    Call<CircleListBean> doGetCircleList(@Query("token") String token,
                                         @Query("category") int category,
                                         @Query("pageNum") int pageNum,
                                         @Query("pageSize") int pageSize);
    //获取帖子列表
    @GET("https://www.community.example/O_Communities/v1/invitation/list.ihtml")
    Call<SquareBean> doGetInvitationList(@Query("token") String token,
                                         @Query("pageNum") int pageNum,
                                         @Query("pageSize") int pageSize);

    //我的圈子动态列表
    @GET("https://www.community.example/O_Communities//v1/invitation/my.ihtml")
    Call<SquareBean> doGetMyCircleList(@Query("token") String token,
                                       @Query("pageNum") int pageNum,
                                       @Query("pageSize") int pageSize);

    //圈子帖子列表
    @GET("https://www.community.example/O_Communities//v1/invitation/circle/{circleid}.ihtml")
    Call<SquareBean> doGetCircleDetailList(@Path("circleid") String circleid,
                                         @Query("token") String token,
                                         @Query("pageNum") int pageNum,
                                         @Query("pageSize") int pageSize);
    //帖子详情
    @GET("https://www.community.example/O_Communities//v1/invitation/{uuid}.ihtml")
    Call<DynamicDetailBean> doGetDynamicDetail(@Path("uuid") String uuid,
                                                   @Query("token") String token);

    //--------------------------------------------------------Post-----------------------------------------------------------------------------
    @POST("https://www.community.example/O_Communities//v1/user/addUser.ihtml")
    @FormUrlEncoded
    Call<AddUserBean> addUser(@FieldMap Map<String,Object> map);
    //修改用户信息
    @POST("https://www.community.example/O_Communities//v1/user/edit.ihtml")
    @FormUrlEncoded
    Call<UserInfoBean> doEditUserInfo(@FieldMap Map<String,String> map);

    //加入圈子接口
    @POST("https://www.community.example/O_Communities//v1/circle/join.ihtml")
    @FormUrlEncoded
    Call<SuccessBean> doJoinCircle(@FieldMap Map<String,String> map);

    //退出圈子接口
    @POST("https://www.community.example/O_Communities//v1/circle/exit.ihtml")
    @FormUrlEncoded
    Call<SuccessBean> doExitCircle(@FieldMap Map<String,String> map);

    //删除动态
    @POST("https://www.community.example/O_Communities//v1/invitation/del/{uuid}.ihtml")
    @FormUrlEncoded
    Call<SuccessBean> doDeleteDynamic(@Path("uuid") String uuid,
                                      @Query("token") String token,
                                      @FieldMap Map<String,String> map);




    //获取临时Token
    @POST("https://www.community.example/O_Communities/v1/ali/getOssSTS.ihtml")
    @FormUrlEncoded
    Call<OssTsTBean> doGetOssTsT(@FieldMap Map<String,String> map);

    //发帖接口
    @POST("https://www.community.example/O_Communities//v1/invitation/send.ihtml")
    @FormUrlEncoded
    Observable<SuccessBean> doSendDynamic(@FieldMap Map<String,String> map);




}
