/*
 * Declares form-encoded POST calls to member, mall, article, app and URL-parsing paths, for
 * Retrofit to implement. Every method sends its map entries as form fields and returns an RxJava
 * Observable that emits the parsed response bean. The calls are independent of one another, and
 * the interface sets no order in which they must be made.
 */
package com.selsaria.lyzwz.data

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MainService {


    /**
     * The map is sent as it is, so the caller must supply every field the endpoint expects.
     * checkCode posts a map of the same shape to the separate validCode path.
     */
    @FormUrlEncoded
    @POST("web/app/member/u/sendCode")
    fun sendCode(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("web/app/member/u/login_v1")
    fun login(@FieldMap argMap: Map<String, String>): Observable<LoginBean>

    @FormUrlEncoded
    @POST("web/app/member/logout")
    fun logout(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>


    @FormUrlEncoded
    @POST("web/app/member/editInfo")
    fun updateUserInfo(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("web/app/member/memberInfo")
    fun getUserInfo(@FieldMap argMap: Map<String, String>): Observable<UserInfoBean>

    @FormUrlEncoded
    @POST("web/app/member/cancelled")
    fun cancelled(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>


    @FormUrlEncoded
    @POST("web/app/mall/u/goodList")
    fun goodList(@FieldMap argMap: Map<String, String>): Observable<GoodsListBean>


    /**
     * createOrder and createOrderWx post to different order paths and parse into different beans,
     * OrderBean and WxOrderBean, so the caller picks the method whose bean it needs.
     */
    @FormUrlEncoded
    @POST("web/app/mall/alipayGeneratOrder")
    fun createOrder(@FieldMap argMap: Map<String, String>): Observable<OrderBean>

    @FormUrlEncoded
    @POST("web/app/mall/generatOrder")
    fun createOrderWx(@FieldMap argMap: Map<String, String>): Observable<WxOrderBean>

    @FormUrlEncoded
    @POST("web/app/member/u/getapp")
    fun getApp(@FieldMap argMap: Map<String, String>): Observable<AppInfoBean>

    @FormUrlEncoded
    @POST("web/app/article/u/protocolList")
    fun getProtocol(@FieldMap argMap: Map<String, String>): Observable<ProtocolBean>

    @FormUrlEncoded
    @POST("web/app/article/u/bannerList")
    fun getBanner(@FieldMap argMap: Map<String, String>): Observable<BannerBean>

    @FormUrlEncoded
    @POST("web/app/member/u/validCode")
    fun checkCode(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>


    /**
     * The path is fixed, so any input for the parse travels in the form map.
     */
    @FormUrlEncoded
    @POST("web/app/mv/u/urlParse")
    fun urlParse(@FieldMap argMap: Map<String, String>): Observable<UrlParseBean>

    @FormUrlEncoded
    @POST("web/app/article/addMessage")
    fun addMessage(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

}
