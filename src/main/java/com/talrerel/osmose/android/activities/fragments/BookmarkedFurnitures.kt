@file:JvmName("BookmarkedFurnitures")

package com.talrerel.osmose.android.activities.fragments

import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.core.Flowable

/**
 * Turns each list of bookmarked furniture ids into those furnitures, read from the database and
 * emitted one by one: the bookmarks list (FurnitureAdder) takes one Furniture per item, whatever
 * its declared element type.
 */
@Suppress("UNCHECKED_CAST")
internal fun Flowable<MutableList<Any>>.h(): Flowable<MutableList<Furniture>> =
    concatMap { ids -> DataLayer.getFurnitureData().loadByIds(ids) } as Flowable<MutableList<Furniture>>
