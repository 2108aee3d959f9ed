/*
 * Retrofit endpoints whose full URL the caller passes with @Url, answering through RxJava Flowable
 * streams of decoded maps or lists of maps. The GETs take query parameters, while the object and
 * list POSTs take caller headers and a prebuilt body. The form posts send fields, and the
 * completion event comes back as a Single HTTP response with no body.
 */
package com.talrerel.osmose.android.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.RequestBody
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable as DataStream

interface ApiService {
    /**
     * The backticks are needed because object is a Kotlin keyword.
     */
    @GET
    fun `object`(@Url url: String, @QueryMap parameters: @JvmSuppressWildcards Map<String, Any>?): DataStream<Map<String, Any>>

    @GET
    fun objects(@Url url: String, @QueryMap parameters: @JvmSuppressWildcards Map<String, Any>?): DataStream<List<Map<String, Any>>>

    @GET
    fun version(
        @Url url: String?,
        @Query("refresh") refresh: Boolean,
        @Query("application") application: String?
    ): DataStream<Map<String, Any>>

    @POST
    fun objectPost(
        @Url url: String?,
        @HeaderMap headers: Map<String, String>?,
        @Body body: RequestBody?
    ): DataStream<Map<String, Any>>

    @POST
    fun objectsPost(
        @Url url: String?,
        @HeaderMap headers: Map<String, String>?,
        @Body body: RequestBody?
    ): DataStream<List<Map<String, Any>>>

    /**
     * Retrofit sends one ids[] field per list element, so ids 3 and 7 become two ids[] fields.
     */
    @FormUrlEncoded
    @POST
    fun toRemove(
        @Url url: String?,
        @Field("ids[]") ids: List<Long>?,
        @Field("last_update_date") lastUpdateDate: Long,
        @Field("application") application: String?
    ): DataStream<Map<String, Any>>

    @FormUrlEncoded
    @POST
    fun downloadCompleteEvent(
        @Url url: String?,
        @Field("application") application: String?
    ): Single<Response<Void>>
}
