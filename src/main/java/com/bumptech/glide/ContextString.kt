package com.bumptech.glide

import android.content.Context
import androidx.annotation.StringRes

/** The string resource [id] of this context (see c_2.o). */
fun Context.contextString(@StringRes id: Int): String = c_2.o(this, id)
