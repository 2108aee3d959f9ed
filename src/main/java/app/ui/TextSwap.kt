package app.ui

import android.widget.TextView

/**
 * Swaps the text of [view] for [text]: the old text fades out, then the new one fades in.
 */
fun swapText(view: TextView, text: CharSequence?) = AnimationHelper.animateText(view, text)
