package com.bumptech.glide

import androidx.annotation.StringRes
import showcase.BaseChooserHolder

/**
 * The string resource [id], read through the holder's context.
 */
fun BaseChooserHolder.resolveString(@StringRes id: Int): String = c_2.o(context, id)
