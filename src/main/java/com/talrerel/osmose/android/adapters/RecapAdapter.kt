package com.talrerel.osmose.android.adapters

/** The adapter of the recap banner's rows, as the top banner names it. */
typealias RecapAdapter = RecapPhotoAdapter
