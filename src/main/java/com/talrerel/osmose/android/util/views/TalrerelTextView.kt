/*
 * Text view that, before text reaches the widget, can swap placeholder tokens for string resources
 * or the site address, and can turn the text into styled HTML with clickable links. Attribute
 * flags are read once in applyAttributes and decide which placeholders are active and whether HTML
 * applies. Every text change then passes through setText, which replaces tokens first and runs
 * toHtml second. Background and compound drawables are tinted with stored color lists each time
 * they are set, so the tint setters re-apply the current drawables.
 */
package com.talrerel.osmose.android.util.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.util.LinkifyCompat

import app.ui.ActivityExtras
import app.ui.AnimationHelper
import app.ui.MailtoSpan
import com.talrerel.osmose.android.seguin.R

import showcase.SenderStyle

import java.io.File

class TalrerelTextView : AppCompatTextView, SenderStyle {
    /**
     * Read from attributes; while true, setText converts text with toHtml. setText briefly sets it
     * to false during that conversion.
     */
    private var isHtml: Boolean = false
    /** Whether the text sizes given are in pixels (see [setTextSize]); else in sp. */
    @JvmField
    var useRawPixels: Boolean = false
    /**
     * These four flags come from bits of the extras attribute and decide which tokens setText
     * replaces.
     */
    private var appNameEnabled: Boolean = false
    private var companyNameEnabled: Boolean = false
    private var siteEndpointEnabled: Boolean = false
    private var websiteLinkEnabled: Boolean = false
    /**
     * Stored so that setBackground and setCompoundDrawables can pass them along with each drawable
     * set later.
     */
    private var backgroundTint: ColorStateList? = null
    private var drawableTint: ColorStateList? = null

    companion object {
        /**
         * Tokens are matched as literal text; the last two have no brackets, so any plain
         * occurrence of those words is replaced as well.
         */
        private const val APP_NAME_VALUE = "[APPLICATION]"
        private const val COMPANY_VALUE = "[COMPANY]"
        private const val SITE_ENDPOINT_VALUE = "SITE_ENDPOINT"
        private const val WEBSITE_LINK_VALUE = "WEBSITE_LINK"

        /**
         * Converts [html] to styled text. The second value tells whether the result holds links.
         * Text that is already spanned with URLs is returned unchanged.
         */
        fun toHtml(html: CharSequence): Pair<CharSequence, Boolean> {
            // Text that already carries URL spans is treated as converted, so it is not parsed as
            // HTML a second time.
            if (html is Spannable) {
                val spans = html.getSpans(0, html.length, URLSpan::class.java)
                if (spans.isNotEmpty()) {
                    return html to true
                }
            }
            // Line breaks become <br/> before parsing, because HTML parsing folds plain line
            // breaks into spaces.
            val source = convertLineBreaks(html.toString())
            // API 24 and later take a mode flag; the one-argument call is used below that.
            val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(source)
            }
            val buffer = SpannableString(spanned)
            // Anchor spans are read from the parsed text, not from the buffer, so they are still
            // available after the Linkify pass.
            val convertedCurrentSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            // Linkify always runs first; the result is true if it found an email address or if the
            // HTML held at least one anchor.
            val hasLinks = LinkifyCompat.addLinks(buffer, Linkify.EMAIL_ADDRESSES) || convertedCurrentSpans.isNotEmpty()
            // Linkify drops the spans coming from the HTML, so they are put back
            for (span in convertedCurrentSpans) {
                val spanEnd = spanned.getSpanEnd(span)
                buffer.setSpan(span, spanned.getSpanStart(span), spanEnd, 0)
            }
            // Mail links get their own span
            for (span in buffer.getSpans(0, buffer.length, URLSpan::class.java)) {
                // A URL with the mailto scheme anywhere in it is replaced over the same range by a
                // MailtoSpan; removePrefix strips the scheme only when it is at the start.
                if (span.url.contains("mailto:")) {
                    val address = span.url.removePrefix("mailto:")
                    buffer.setSpan(MailtoSpan(address), buffer.getSpanStart(span), buffer.getSpanEnd(span), 0)
                    buffer.removeSpan(span)
                }
            }
            return buffer to hasLinks
        }

        /** Replaces escaped or real line breaks with HTML breaks. */
        fun convertLineBreaks(original: String): String {
            // Escaped breaks (a backslash then n, as text) are checked first; when any are
            // present, real line breaks in the same string are left as they are.
            return if (original.contains("\\n")) {
                Regex("\\\\n").replace(original, "<br/>")
            } else if (original.contains("\n")) {
                Regex("\n").replace(original, "<br/>")
            } else {
                original
            }
        }
    }

    constructor(context: Context) : super(context) {
        // Without an attribute set, every flag stays off.
        applyAttributes(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyAttributes(attributeSet)
    }

    final override fun hasTintSupport(): Boolean = AnimationHelper.supportsTint(this)

    private fun applyAttributes(attributeSet: AttributeSet?) {
        AnimationHelper.applyTextAttributes(this, attributeSet)
        AnimationHelper.applyTintAttributes(this, attributeSet)
        val extras = if (attributeSet != null) {
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.TalrerelTextView)
            // These indices follow the attribute order in R.styleable.TalrerelTextView: 0 raw
            // pixels, 1 HTML, 2 extras.
            isHtml = a.getBoolean(1, false)
            useRawPixels = a.getBoolean(0, false)
            val extras = a.getInt(2, 0)
            a.recycle()
            extras
        } else {
            isHtml = false
            useRawPixels = false
            0
        }

        // Example: extras 9 is 8 + 1, so the app name and company tokens are replaced and the
        // other two are not.
        appNameEnabled = (extras and 8) == 8
        companyNameEnabled = (extras and 1) == 1
        siteEndpointEnabled = (extras and 2) == 2
        websiteLinkEnabled = (extras and 4) == 4

        // Edit mode skips the resource font; a null typeface keeps the one the superclass chose.
        if (!isInEditMode) {
            val fontName = resources.getString(R.string.font_general)
            val tf = ActivityExtras.resolveTypeface(context, attributeSet, fontName)
            if (tf != null) typeface = tf
        }
        // The superclass constructor set any XML text before these flags were read, so the text
        // goes through setText again to apply token replacement and HTML.
        text = text
    }

    override fun setTextSize(size: Float) {
        // Example: with raw pixels on, 14 gives 14 px; otherwise the platform treats 14 as sp.
        if (useRawPixels) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        else super.setTextSize(size)
    }

    /** Shows the drawables [start], [top] and [end] (resource ids, 0 for none) around the text. */
    fun setDrawableIds(start: Int, top: Int, end: Int) {
        // The bottom drawable is always cleared; the drawables pass through the overridden
        // setCompoundDrawables, where they are tinted.
        setCompoundDrawablesWithIntrinsicBounds(
            AnimationHelper.loadDrawable(context, start),
            AnimationHelper.loadDrawable(context, top),
            AnimationHelper.loadDrawable(context, end),
            null,
        )
    }

    fun setIconResource(resId: Int, left: Int = 0, right: Int = left) {
        val leftTop = AnimationHelper.loadDrawable(context, resId)
        val rightTop = AnimationHelper.loadDrawable(context, 0)
        val leftBottom = AnimationHelper.loadDrawable(context, 0)
        val rightBottom = AnimationHelper.loadDrawable(context, 0)
        setCompoundDrawablesWithIntrinsicBounds(leftTop, rightTop, leftBottom, rightBottom)
    }

    override fun setBackgroundTint(backgroundTint: ColorStateList?) {
        this.backgroundTint = backgroundTint
        // A null tint is stored, but the current background is left as it is until setBackground
        // is next called.
        if (backgroundTint != null) {
            AnimationHelper.refreshBackground(this, background)
        }
    }

    override fun setDrawableTint(drawableTint: ColorStateList?) {
        this.drawableTint = drawableTint
        // The current start, top, end and bottom drawables are passed back through
        // setCompoundDrawables so they take the new tint.
        val drawables = compoundDrawablesRelative
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
        refreshDrawableState()
    }

    override fun setTopColor(topColor: ColorStateList?) {
        // A null color leaves the current text color.
        if (topColor != null) {
            setTextColor(topColor)
        }
    }

    fun setFont(fontName: String?) {
        val font = ActivityExtras.getTypeface(context, fontName)
        // A name that resolves to no typeface falls back to the platform default rather than
        // keeping the current one.
        if (font != null) {
            typeface = font
        } else {
            typeface = Typeface.DEFAULT
        }
    }

    fun setFont(file: File?) {
        var font: Typeface? = null
        if (file != null) {
            if (file.exists()) {
                // Typefaces are cached in a shared map keyed by absolute path, so each file is
                // loaded once; a null or missing file leaves the typeface unchanged.
                val map = ActivityExtras.typefaceCache
                font = map[file.absolutePath]
                if (font == null) {
                    font = Typeface.createFromFile(file)
                    val path = file.absolutePath
                    map.put(path, font)
                }
            }
        }
        if (font != null) {
            typeface = font
        }
    }

    override fun setBackground(background: Drawable?) {
        // Every background, including one set while the superclass is constructed, is passed with
        // the stored tint.
        super.setBackground(AnimationHelper.tintDrawable(background, backgroundTint, false))
    }

    final override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        val finalLeft = AnimationHelper.tintDrawable(left, drawableTint, true)
        val finalTop = AnimationHelper.tintDrawable(top, drawableTint, true)
        val finalRight = AnimationHelper.tintDrawable(right, drawableTint, true)
        val finalBottom = AnimationHelper.tintDrawable(bottom, drawableTint, true)
        super.setCompoundDrawables(finalLeft, finalTop, finalRight, finalBottom)
        try {
            // The relative setter takes start and end; in right-to-left layout start is the right
            // side, so left and right are swapped.
            when (layoutDirection) {
                View.LAYOUT_DIRECTION_LTR ->
                    setCompoundDrawablesRelative(finalLeft, finalTop, finalRight, finalBottom)
                View.LAYOUT_DIRECTION_RTL ->
                    setCompoundDrawablesRelative(finalRight, finalTop, finalLeft, finalBottom)
                else ->
                    setCompoundDrawablesRelative(finalLeft, finalTop, finalRight, finalBottom)
            }
        } catch (e: NoSuchMethodError) {
            // If the direction-aware call fails with a missing method, one plain call is tried,
            // and a second failure is ignored.
            try {
                setCompoundDrawablesRelative(finalLeft, finalTop, finalRight, finalBottom)
            } catch (ignored: NoSuchMethodError) {
                // ignored
            }

        }

    }

    final override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Null passes straight through, and edit mode shows the raw text without resource lookups.
        val t: CharSequence? = when {
            text == null -> null
            isInEditMode -> text
            else -> {
                var envStr = text.toString()
                var replaced = false
                // A token is replaced only when its flag is set and the text contains it; every
                // occurrence of that token is replaced.
                if (appNameEnabled && envStr.contains(APP_NAME_VALUE)) {
                    val applicationName = resources.getString(R.string.app_name)
                    envStr = envStr.replace(APP_NAME_VALUE, applicationName)
                    replaced = true
                }
                if (companyNameEnabled && envStr.contains(COMPANY_VALUE)) {
                    val companyName = resources.getString(R.string.terms_of_use_company_name)
                    envStr = envStr.replace(COMPANY_VALUE, companyName)
                    replaced = true
                }
                if (siteEndpointEnabled && envStr.contains(SITE_ENDPOINT_VALUE)) {
                    envStr = envStr.replace(SITE_ENDPOINT_VALUE, app.network.ServerAddresses.siteUrl())
                    replaced = true
                }
                if (websiteLinkEnabled && envStr.contains(WEBSITE_LINK_VALUE)) {
                    val webSiteUrl = context.getString(R.string.about_website_link)
                    envStr = envStr.replace(WEBSITE_LINK_VALUE, webSiteUrl)
                    replaced = true
                }
                // The original text keeps its spans when nothing was replaced
                if (replaced) envStr else text
            }
        }
        if (t != null) {
            if (isHtml) {
                val (first, second) = toHtml(t)
                // Setting the movement method can call setText again; turning the flag off stops
                // that call from converting the text a second time.
                isHtml = false
                if (second) {
                    // Linked text gets link clicks through LinkMovementMethod, and its view state
                    // is not saved.
                    setSaveEnabled(false)
                    movementMethod = LinkMovementMethod.getInstance()
                }
                isHtml = true
                super.setText(first, type)
            } else {
                super.setText(t, type)
            }
        } else {
            super.setText(null, type)
        }
    }
}
