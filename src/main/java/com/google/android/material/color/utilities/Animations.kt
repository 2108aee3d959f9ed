package com.google.android.material.color.utilities

import android.view.View
import app.ui.AnimationType
import app.ui.ViewAnimator

/** Runs [animation] on [view] now (see ViewAnimator.u). */
fun u(view: View, animation: AnimationType) = ViewAnimator.u(view, animation)
