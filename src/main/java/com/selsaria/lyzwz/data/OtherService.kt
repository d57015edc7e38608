/*
 * Sends a GET to a full URL the caller supplies, adds the map as query parameters and parses the
 * body into a TransBean.
 */
package com.selsaria.lyzwz.data

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface OtherService {

    @GET
    fun baiduTrans(@Url url:String, @QueryMap argMap:Map<String,String>):Observable<TransBean>

}
