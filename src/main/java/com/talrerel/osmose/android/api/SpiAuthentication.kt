/*
 * A suspending Retrofit call that posts a raw body to the auth-token login endpoint and returns
 * the decoded map.
 */
package com.talrerel.osmose.android.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SpiAuthentication {

    @POST("api/auth/connectAutoWithAuthToken/")
    suspend fun authentication(
        @Body body: RequestBody?
    ): Map<String, Any>
}
