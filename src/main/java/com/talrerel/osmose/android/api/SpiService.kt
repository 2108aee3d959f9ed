/*
 * A suspending Retrofit call that posts a map body to the project import endpoint and returns the
 * response as a map.
 */
package com.talrerel.osmose.android.api

import retrofit2.http.Body
import retrofit2.http.POST

internal interface SpiService {

    @POST("api/smo/import/documentImportTalrerelProject/")
    suspend fun createProject(
        @Body body: @JvmSuppressWildcards Map<String, Any?>?
    ): Map<String, Any?>
}
