package com.google.android.material.color.utilities

import android.content.Context

/**
 * value in the given TypedValue unit (1 is dip), converted to pixels for this context's display.
 */
fun Context.e(unit: Int, value: Int): Float = a_2.e(this, unit, value)
