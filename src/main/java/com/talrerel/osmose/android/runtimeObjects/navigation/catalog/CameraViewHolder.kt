/*
 * Rebuilds a CatalogItem field by field; a parcel holds no field names, so one misplaced read
 * shifts every later value.
 */
package com.talrerel.osmose.android.runtimeObjects.navigation.catalog

import android.os.Parcel
import android.os.Parcelable
import app.model.listing.ContentKind
import app.model.listing.ParametricEndAction
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Company
import com.talrerel.osmose.core.model.objects.server.FCollection
import com.talrerel.osmose.core.model.objects.server.ParametricConfiguration

/**
 * Reads a CatalogItem back from a parcel, in the order CatalogItem.writeToParcel writes it.
 */
class CameraViewHolder : Parcelable.Creator<CatalogItem?> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): CatalogItem {
        // The mode is stored by enum name; a missing or unknown name throws instead of giving
        // null.
        val displayMode = ContentKind.valueOf(parcel.readString()!!)
        // These four objects are Java-serialized and may be null; after them a 0 int marks an
        // absent configuration pair, and otherwise the pair's own creator reads it in place.
        val catalog = parcel.readSerializable() as Catalog?
        val company = parcel.readSerializable() as Company?
        val category = parcel.readSerializable() as Category?
        val collection = parcel.readSerializable() as FCollection?
        val configurationPair = if (parcel.readInt() == 0) null else CatalogItem.ConfigurationPair.CREATOR.createFromParcel(parcel)
        val text = parcel.readString()
        // Like the pair, the end action follows a flag int: 0 means none, otherwise its enum name
        // comes next.
        val parametricConfiguration = parcel.readSerializable() as ParametricConfiguration?
        val endAction = if (parcel.readInt() == 0) null else ParametricEndAction.valueOf(parcel.readString()!!)
        return CatalogItem(
            displayMode, catalog, company, category, collection, configurationPair, text,
            parametricConfiguration, endAction,
        )
    }

    override fun newArray(size: Int): Array<CatalogItem?> = arrayOfNulls(size)
}
