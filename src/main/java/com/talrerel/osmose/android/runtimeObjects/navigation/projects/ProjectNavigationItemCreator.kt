package com.talrerel.osmose.android.runtimeObjects.navigation.projects

import android.os.Parcel
import android.os.Parcelable
import app.navigation3.ProjectContentType

/**
 * Reads a ProjectNavigationItem back from a parcel, in the order writeToParcel writes it: the name
 * of the display mode, then a flag (1 or 0), then the category id when the flag is 1.
 */
class ProjectNavigationItemCreator : Parcelable.Creator<ProjectNavigationItem> {
    override fun createFromParcel(source: Parcel): ProjectNavigationItem {
        val displayMode = ProjectContentType.valueOf(source.readString()!!)
        val categoryId = if (source.readInt() == 1) source.readLong() else null
        return ProjectNavigationItem(displayMode, categoryId)
    }

    override fun newArray(size: Int): Array<ProjectNavigationItem?> = arrayOfNulls(size)
}
