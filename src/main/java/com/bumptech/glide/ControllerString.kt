package com.bumptech.glide

import androidx.annotation.StringRes
import app.home.BaseFragment2

/**
 * The string resource [id], read through the controller's activity (it must be attached).
 */
fun BaseFragment2.controllerString(@StringRes id: Int): String = c_2.o(activity!!, id)
