package com.talrerel.osmose.core.datalayer.cached

import app.catalog2.CaptureMapper
import app.data.DataLayer
import app.data.EntityWrapper
import cache.Cursor2
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.ServerCapture

/**
 * The server captures of the data layer, read from the server_captures cache table.
 */
open class ServerCaptureData(instance: DataLayer) : EntityWrapper(instance) {
    private val mapper = CaptureMapper(instance)

    /**
     * Reads the capture at the cursor's row (the server_captures columns in table order, then the
     * parent category id). [categories] gives the parents by id; [tempData] is overwritten.
     */
    fun readCapture(
        cursor: Cursor2,
        categories: Map<Long, Category>,
        tempData: ServerCapture.ServerCaptureTempData,
    ): ServerCapture = mapper.mapCapture(cursor, categories, tempData)
}
