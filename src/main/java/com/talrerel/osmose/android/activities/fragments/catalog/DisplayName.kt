package com.talrerel.osmose.android.activities.fragments.catalog

import android.content.Context
import kotlin.jvm.internal.k_2

/**
 * The name to show for an item with a full name and maybe a short one (see k_2.X): the short name
 * on phones when there is one, else the full name.
 */
internal fun Context.displayName(name: String, shortName: String?): String = k_2.X(this, name, shortName)
