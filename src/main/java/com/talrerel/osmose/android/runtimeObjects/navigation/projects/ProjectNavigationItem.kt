/*
 * A navigation hierarchy entry, never top level, made of a project content display mode and an
 * optional category id. Equality and hashing use only those two fields, so the lazily read label
 * never affects identity. It is written to a Parcel as the mode's name followed by the category.
 */
package com.talrerel.osmose.android.runtimeObjects.navigation.projects

import android.os.Parcel
import android.os.Parcelable

import app.navigation2.HierarchyItem

import app.navigation3.ProjectContentType
import app.navigation3.ProjectNameProvider

import y5.HashUtils

class ProjectNavigationItem(
    @JvmField val displayMode: ProjectContentType,
    @JvmField val categoryId: Long? = null,
) : HierarchyItem,
    Parcelable {
    /** The name of the item's project, read on first use (null without a project). */
    val lazyLabel: Lazy<String?> = lazy(ProjectNameProvider(this))
    private val label by lazyLabel

    override fun isTopLevel(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ProjectNavigationItem) {
            return false
        }
        return displayMode == other.displayMode && categoryId == other.categoryId
    }

    override fun hashCode(): Int {
        var result = 0
        result = HashUtils.combine(result, displayMode)
        result = HashUtils.combine(result, categoryId)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Stores the name, not the ordinal, so the enum constant's name must stay stable for
        // parcels to read back.
        out.writeString(displayMode.name)
        // A present id writes the flag 1 and then the long. A null id writes only 0, so a reader
        // must check the flag before reading a long.
        categoryId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProjectNavigationItem> = ProjectNavigationItemCreator()
    }
}
