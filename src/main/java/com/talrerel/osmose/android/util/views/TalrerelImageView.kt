package com.talrerel.osmose.android.util.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import app.ui.AnimationHelper
import com.bumptech.glide.RequestBuilder
import showcase.SenderStyle

/**
 * Image view whose background and image the app's styles can tint (R.styleable.SenderStyle).
 */
open class TalrerelImageView : AppCompatImageView, SenderStyle {
    private var backgroundTint: ColorStateList? = null

    constructor(context: Context) : super(context) {
        AnimationHelper.applyTintAttributes(this, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        AnimationHelper.applyTintAttributes(this, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        AnimationHelper.applyTintAttributes(this, attributeSet)
    }

    final override fun hasTintSupport(): Boolean = AnimationHelper.supportsTint(this)

    override fun setBackgroundTint(backgroundTint: ColorStateList?) {
        this.backgroundTint = backgroundTint
        AnimationHelper.refreshBackground(this, background)
    }

    /**
     * Tints the image.
     */
    override fun setDrawableTint(drawableTint: ColorStateList?) {
        ImageViewCompat.setImageTintList(this, drawableTint)
    }

    /**
     * An image has no text; its top colour is the image's tint.
     */
    override fun setTopColor(topColor: ColorStateList?) = setDrawableTint(topColor)

    override fun setBackground(background: Drawable?) {
        super.setBackground(AnimationHelper.tintDrawable(background, backgroundTint, false))
    }

    /**
     * Whether the image is cropped to cover the whole view, or shown whole inside it.
     */
    var shouldCrop: Boolean
        get() = scaleType == ScaleType.CENTER_CROP
        set(value) {
            scaleType = if (value) ScaleType.CENTER_CROP else ScaleType.FIT_CENTER
        }

    /**
     * Loads request into this view.
     */
    fun set(request: RequestBuilder<*>) {
        request.into(this)
    }
}
