package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.talrerel.osmose.android.seguin.R
import androidx.recyclerview.widget.RecyclerView
import showcase.ImageBackground
import showcase.ImageShape
import showcase.SenderStyle
import showcase.ViewContentHolder

/**
 * Helpers of the app's views: tints of the styled views (R.styleable.SenderStyle), text changes
 * that fade, rounded backgrounds, the keyboard, snackbars and the animations of a view.
 */
object AnimationHelper {
    @JvmField
    val instance = this

    /*
     * Tints
     */

    /**
     * Whether the view tints its background itself (the AppCompat views do).
     */
    @JvmStatic
    fun supportsTint(view: View): Boolean = view is TintableBackgroundView

    /**
     * Gives a styled view the tints that its attributes set: backgroundTint and drawableTint.
     */
    @JvmStatic
    fun applyTintAttributes(view: View, attributeSet: AttributeSet?) {
        if (view !is SenderStyle || attributeSet == null) return
        val a = view.context.obtainStyledAttributes(attributeSet, R.styleable.SenderStyle)
        try {
            a.getColorStateList(R.styleable.SenderStyle_backgroundTintColor)?.let { view.setBackgroundTint(it) }
            a.getColorStateList(R.styleable.SenderStyle_drawableTintColor)?.let { view.setDrawableTint(it) }
        } finally {
            a.recycle()
        }
    }

    /**
     * Gives a styled text view the text colour that its topColor attribute sets.
     */
    @JvmStatic
    fun applyTextAttributes(view: TextView, attributeSet: AttributeSet?) {
        if (view !is SenderStyle || attributeSet == null) return
        val a = view.context.obtainStyledAttributes(attributeSet, R.styleable.SenderStyle)
        try {
            a.getColorStateList(R.styleable.SenderStyle_topColor)?.let { view.setTopColor(it) }
        } finally {
            a.recycle()
        }
    }

    /**
     * The drawable of resId, or null for 0.
     */
    @JvmStatic
    fun loadDrawable(context: Context, @DrawableRes resId: Int): Drawable? =
        if (resId == 0) null else AppCompatResources.getDrawable(context, resId)

    /**
     * Sets the view's background again, so that the view's own setBackground tints it anew.
     */
    @JvmStatic
    fun refreshBackground(view: View, background: Drawable?) {
        view.background = background
    }

    /**
     * drawable tinted by tint (a copy of it when mutate), or drawable itself without a tint.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, tint: ColorStateList?, mutate: Boolean): Drawable? {
        if (drawable == null || tint == null) return drawable
        val wrapped = DrawableCompat.wrap(if (mutate) drawable.mutate() else drawable)
        DrawableCompat.setTintList(wrapped, tint)
        return wrapped
    }

    /**
     * Tints the image of an image view; null removes the tint.
     */
    @JvmStatic
    fun applyTint(view: ImageView, tint: ColorStateList?) {
        ImageViewCompat.setImageTintList(view, tint)
    }

    /*
     * Text
     */

    /**
     * Fades the text out, changes it and fades it back in; the same text is left as it is.
     */
    @JvmStatic
    fun animateText(view: TextView, text: CharSequence?) = ui.AnimationHelper.animateText(view, text)

    @JvmStatic
    fun setTextAnimated(view: TextView, text: CharSequence?) = animateText(view, text)

    /**
     * Fades the text out over duration (reverse: the view is GONE rather than INVISIBLE while
     * hidden), then sets text and fades it in (FadeInTextAction), after which onEnd runs.
     */
    @JvmStatic
    fun animateText(view: TextView, text: CharSequence, duration: Long, reverse: Boolean, onEnd: () -> Any?) {
        AnimatorFactory.animate(view, AnimationType.ALPHA_OUT).apply {
            this.duration = duration
            reversed = reverse
            this.onEnd = FadeInTextAction(view, text, duration, onEnd)
        }.start()
    }

    /**
     * Sets the text at once, without animation.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) = animateText(view, text)

    /*
     * Shapes
     */

    /**
     * Gives [button] the colours of [theme] (its background and top colours, where the app's
     * resources define them; the other themes keep the button's own) and the corners of [shape],
     * from square to oval.
     */
    @JvmStatic
    fun <T> applyButtonStyle(
        button: T,
        theme: app.theme.ButtonTheme,
        shape: app.theme.ButtonShape
    ) where T : View, T : showcase.SenderStyle {
        val context = button.context
        val background = when (theme) {
            app.theme.ButtonTheme.CANCEL, app.theme.ButtonTheme.SPLASHSCREEN_CANCEL -> R.color.buttons_background_cancel
            app.theme.ButtonTheme.CANCEL_STRONGER -> R.color.buttons_background_cancel_stronger
            app.theme.ButtonTheme.OPAQUE, app.theme.ButtonTheme.THEMABLE_OPAQUE -> R.color.buttons_background_opaque
            app.theme.ButtonTheme.OPAQUE_INVERSE -> R.color.buttons_background_opaque_top_color
            app.theme.ButtonTheme.THEMABLE_NEUTRAL, app.theme.ButtonTheme.THEMABLE_NEUTRAL_OUTLINE,
            app.theme.ButtonTheme.SPLASHSCREEN_THEMABLE_NEUTRAL -> R.color.buttons_themable_neutral_background
            app.theme.ButtonTheme.THEMABLE_VISUALIZATION -> R.color.buttons_themable_visualization_background_no_activation
            else -> null
        }
        val top = when (theme) {
            app.theme.ButtonTheme.CANCEL_STRONGER -> R.color.button_cancel_stronger_top_color
            app.theme.ButtonTheme.THEMABLE_DEFAULT -> R.color.button_themable_default_top_color
            app.theme.ButtonTheme.THEMABLE_NEUTRAL, app.theme.ButtonTheme.THEMABLE_NEUTRAL_OUTLINE,
            app.theme.ButtonTheme.SPLASHSCREEN_THEMABLE_NEUTRAL -> R.color.button_themable_neutral_top_color
            app.theme.ButtonTheme.OPAQUE, app.theme.ButtonTheme.THEMABLE_OPAQUE -> R.color.buttons_background_opaque_top_color
            app.theme.ButtonTheme.OPAQUE_INVERSE -> R.color.buttons_background_opaque
            else -> null
        }
        background?.let { button.setBackgroundTint(ColorStateList.valueOf(context.getColor(it))) }
        top?.let { button.setTopColor(ColorStateList.valueOf(context.getColor(it))) }
        val radius = context.resources.getDimension(R.dimen.button_rounded_radius)
        val cornerRadius = when (shape) {
            app.theme.ButtonShape.DEFAULT_SHAPE -> 0f
            app.theme.ButtonShape.SLIGHTLY_ROUNDED -> radius / 2
            app.theme.ButtonShape.ROUNDED -> radius
            app.theme.ButtonShape.ROUNDER -> radius * 2
            // Half the height makes both ends round; before layout the height is not known yet.
            app.theme.ButtonShape.OVAL -> maxOf(button.height / 2f, radius * 2)
        }
        if (cornerRadius > 0f) setRoundedBackground(button, cornerRadius, true, true, true, true)
    }

    /**
     * Rounds the chosen corners of the view's background, keeping its colour.
     */
    @JvmStatic
    fun setRoundedBackground(view: View, radius: Float, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean) =
        ui.AnimationHelper.applyRoundedBackground(view, radius, topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun setRoundedCorners(view: View, radius: Float, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean) =
        setRoundedBackground(view, radius, topLeft, topRight, bottomRight, bottomLeft)

    /**
     * Rounds the top corners chosen, and the bottom ones when asked.
     */
    fun roundCorners(view: View, radius: Float, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean = false, bottomLeft: Boolean = false) =
        setRoundedBackground(view, radius, topLeft, topRight, bottomRight, bottomLeft)

    /*
     * Views
     */

    /**
     * Hides the soft keyboard that view (the focused view) has open; a null view is skipped.
     */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Stops the animations of view and of its children.
     */
    @JvmStatic
    fun cancelAnimations(view: View) {
        prepare(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) prepare(view.getChildAt(i))
        }
    }

    /**
     * Draws [background] behind the image in [shape]: an opaque white fill, or the theme's neutral
     * (darker background) color, clipped to an oval or to a rounded rectangle.
     */
    @JvmStatic
    fun setShape(image: ImageView, background: ImageBackground, shape: ImageShape) {
        val context = image.context
        val drawable = android.graphics.drawable.GradientDrawable()
        when (shape) {
            ImageShape.OVAL -> drawable.shape = android.graphics.drawable.GradientDrawable.OVAL
            ImageShape.ROUNDED -> {
                drawable.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                drawable.cornerRadius = context.resources.getDimension(R.dimen.button_rounded_radius)
            }
        }
        drawable.color = AppCompatResources.getColorStateList(
            context,
            if (background == ImageBackground.OPAQUE) R.color.grey_0 else R.color.background_darker
        )
        image.background = drawable
        image.clipToOutline = true
    }

    /**
     * Stops the view's animations, so that a new one starts from where the view stands.
     */
    @JvmStatic
    fun prepare(view: View) {
        view.animate().cancel()
        view.clearAnimation()
    }

    @JvmStatic
    fun prepareView(view: View) = prepare(view)

    /**
     * Runs action once, after the view's next layout.
     */
    @JvmStatic
    fun runOnLayout(view: View, action: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }

    /**
     * Scrolls recycler to position (smoothly when smooth) once the screen's view content is
     * there.
     */
    @JvmStatic
    fun <T> scrollToPosition(holder: ViewContentHolder<T>, recycler: RecyclerView, position: Int, smooth: Boolean) {
        holder.runOnContent {
            if (smooth) recycler.smoothScrollToPosition(position) else recycler.scrollToPosition(position)
        }
    }

    fun <T> scrollTo(holder: ViewContentHolder<T>, recycler: RecyclerView, position: Int, smooth: Boolean) =
        scrollToPosition(holder, recycler, position, smooth)

    /**
     * Cancels the photo that the view is loading and shows placeholder instead.
     */
    @JvmStatic
    fun reset(view: ImageView, placeholder: Drawable?) {
        Glide.with(view.context.applicationContext).clear(view)
        view.setImageDrawable(placeholder)
    }

    @JvmStatic
    fun clear(view: ImageView, placeholder: Drawable?) = reset(view, placeholder)

    /**
     * Shows text at the bottom of the activity's layoutId view, for duration (a Snackbar length),
     * with an action button when withAction and both actionText and action are given.
     */
    @JvmStatic
    fun showSnackbar(
        activity: Activity,
        @IdRes layoutId: Int,
        text: CharSequence,
        duration: Int,
        actionText: CharSequence?,
        action: (() -> Unit)?,
        withAction: Boolean,
    ) {
        val root = activity.findViewById<View>(layoutId) ?: return
        val snackbar = Snackbar.make(root, text, duration)
        if (withAction && actionText != null && action != null) {
            snackbar.setAction(actionText) { action() }
        }
        snackbar.show()
    }
}
