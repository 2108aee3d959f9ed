@file:JvmName("BookmarkedFurnitures")

package com.talrerel.osmose.android.activities.fragments

import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.core.Flowable

/**
 * Turns each list of bookmarked furniture ids into the list of those furnitures, read from the
 * database.
 */
internal fun Flowable<MutableList<Any>>.h(): Flowable<MutableList<Furniture>> =
    flatMapSingle { ids -> DataLayer.getFurnitureData().loadByIds(ids).toList() }
