/*
 * Keeps the background and icon tints in fields and sends setBackground and setCompoundDrawables
 * through AnimationHelper.tintDrawable, so drawables set later still get the current tint.
 * Changing a tint re-sets the current drawables so that the new tint reaches them. The
 * constructors apply text, tint and font attributes from XML.
 */
package com.talrerel.osmose.android.util.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import app.ui.ActivityExtras
import app.ui.AnimationHelper
import com.talrerel.osmose.android.seguin.R
import showcase.SenderStyle

/**
 * Button in the app's font, whose background, drawables and text colour the app's styles can tint
 * (R.styleable.SenderStyle).
 */
open class TalrerelButton : AppCompatButton, SenderStyle {
    /**
     * Read by every setBackground call, so a background set after the tint is tinted too.
     */
    private var backgroundTint: ColorStateList? = null
    private var drawableTint: ColorStateList? = null

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        applyAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        applyAttributes(attributeSet)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        AnimationHelper.applyTextAttributes(this, attributeSet)
        AnimationHelper.applyTintAttributes(this, attributeSet)
        // In edit mode no font is resolved; a null result from resolveTypeface keeps the current
        // typeface.
        if (!isInEditMode) {
            ActivityExtras.resolveTypeface(context, attributeSet, resources.getString(R.string.font_general))
                ?.let { typeface = it }
        }
    }

    final override fun hasTintSupport(): Boolean = AnimationHelper.supportsTint(this)

    /** Sets the button's icons (drawable resources, 0 for none) at its start, top and end. */
    fun setIcons(start: Int, top: Int, end: Int) =
        setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon(start), tintedIcon(top), tintedIcon(end), null)

    /**
     * AppCompatResources loads vector drawables on older platforms too; the icon is tinted with
     * the current drawable tint.
     */
    private fun tintedIcon(resId: Int): Drawable? =
        if (resId == 0) null
        else AnimationHelper.tintDrawable(AppCompatResources.getDrawable(context, resId), drawableTint, true)

    override fun setBackgroundTint(backgroundTint: ColorStateList?) {
        this.backgroundTint = backgroundTint
        AnimationHelper.refreshBackground(this, background)
    }

    override fun setDrawableTint(drawableTint: ColorStateList?) {
        this.drawableTint = drawableTint
        val drawables = compoundDrawables
        // Re-setting the same four drawables sends them through the override below, which tints
        // them with the new value.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    override fun setTopColor(topColor: ColorStateList?) {
        // A null colour leaves the text colour unchanged.
        if (topColor != null) setTextColor(topColor)
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(AnimationHelper.tintDrawable(background, backgroundTint, false))
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // Each of the four sides, null ones included, is tinted with the current drawableTint
        // before TextView stores it.
        super.setCompoundDrawables(
            AnimationHelper.tintDrawable(left, drawableTint, true),
            AnimationHelper.tintDrawable(top, drawableTint, true),
            AnimationHelper.tintDrawable(right, drawableTint, true),
            AnimationHelper.tintDrawable(bottom, drawableTint, true),
        )
    }
}
