/*
 * Builds a rating prompt on top of BaseDialog. applyContent inflates a custom layout, keeps
 * references to its message, cause list and four buttons, adds one radio button per RatingCause
 * and hands the layout to the builder. It starts with message, yes, no and later showing, while
 * the cause list and close button are hidden. The set…Text methods change those texts later, and
 * beginTransition animates the container's next layout change.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.rating.RatingCause
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton
import com.talrerel.osmose.android.util.views.TalrerelTextView

/**
 * A dialog to rate the app.
 */
class RatingDialog : BaseDialog() {
    companion object : RatingDialogCompanion {
        /** A new rating dialog, in the destructive style when [destructive] is set. */
        fun newInstance(destructive: Boolean): RatingDialog = RatingDialog().apply {
            // Only the destructive flag is set, so BaseDialog gets no title, message or positive
            // text and adds no buttons; the rating layout supplies its own.
            arguments = android.os.Bundle().apply { putBoolean("DestructiveModeKey", destructive) }
        }
    }

    /**
     * Filled only in applyContent; before that, or if an id is not found, they are null and every
     * setter silently does nothing.
     */
    private var container: ViewGroup? = null
    @JvmField var choicesView: View? = null
    @JvmField var choicesGroup: RadioGroup? = null
    private var messageView: TalrerelTextView? = null
    @JvmField var positiveButton: TalrerelButton? = null
    @JvmField var negativeButton: TalrerelButton? = null
    @JvmField var laterButton: TalrerelButton? = null
    @JvmField var closeButton: TalrerelButton? = null
    /**
     * Built on first use by DialogTransitionFactory, then reused by every beginTransition call.
     */
    private val transitionSet: TransitionSet by lazy(DialogTransitionFactory)

    /**
     * Sets the text of the close button.
     *
     * @param text The text resource ID. Null hides the button.
     */
    fun setCloseButtonText(@StringRes text: Int?) {
        // A non-null id sets the text and shows the button; null makes it GONE, so it takes no
        // layout space. The other three button setters follow the same pattern.
        closeButton?.apply {
            text?.also { number ->
                setText(com.bumptech.glide.c_2.p(this@RatingDialog, number))
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Sets the text of the later button.
     *
     * @param text The text resource ID. Null hides the button.
     */
    fun setLaterButtonText(@StringRes text: Int?) {
        laterButton?.apply {
            text?.also { number ->
                setText(com.bumptech.glide.c_2.p(this@RatingDialog, number))
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Sets the message.
     *
     * @param message The text resource ID of the message.
     */
    fun setMessageText(@StringRes message: Int) {
        // Unlike the button setters, takes a non-null id and never hides the view.
        messageView?.setText(com.bumptech.glide.c_2.p(this, message))
    }

    /**
     * Sets the text of the negative button.
     *
     * @param text The text resource ID. Null hides the button.
     */
    fun setNegativeButtonText(@StringRes text: Int?) {
        negativeButton?.apply {
            text?.also { number ->
                setText(com.bumptech.glide.c_2.p(this@RatingDialog, number))
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Sets the text of the positive button.
     *
     * @param text The text resource ID. Null hides the button.
     */
    fun setPositiveButtonText(@StringRes text: Int?) {
        positiveButton?.apply {
            text?.also { textResId ->
                setText(com.bumptech.glide.c_2.p(this@RatingDialog, textResId))
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        // Inflated without a parent, so the root's layout attributes are ignored; the dialog hosts
        // it through setView.
        val newContainer = (LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null) as ViewGroup)
        container = newContainer

        choicesView = newContainer.findViewById(R.id.dialog_rating_choices)
        choicesGroup = newContainer.findViewById<RadioGroup>(R.id.dialog_rating_choices_group)
        messageView = newContainer.findViewById<TalrerelTextView>(R.id.dialog_rating_message)
        positiveButton = newContainer.findViewById<TalrerelButton>(R.id.dialog_rating_positive)
        negativeButton = newContainer.findViewById<TalrerelButton>(R.id.dialog_rating_negative)
        laterButton = newContainer.findViewById<TalrerelButton>(R.id.dialog_rating_later)
        closeButton = newContainer.findViewById<TalrerelButton>(R.id.dialog_rating_close)

        // Causes appear top to bottom in this order; OTHER, added last, is checked by default.
        choicesGroup?.run {
            addChoice(this, R.string.sentence_rating_cause_download, RatingCause.DOWNLOAD_PROBLEMS)
            addChoice(
                this,
                R.string.sentence_rating_cause_missing_products,
                RatingCause.MISSING_PRODUCTS
            )
            addChoice(this, R.string.sentence_rating_cause_ar, RatingCause.AR_PROBLEMS)
            addChoice(this, R.string.sentence_rating_cause_purchase, RatingCause.MISSING_PURCHASE)
            addChoice(this, R.string.sentence_rating_cause_bug, RatingCause.BUGS)
            val choiceId = addChoice(this, R.string.sentence_rating_cause_other, RatingCause.OTHER)
            check(choiceId)
        }

        // Called before the changes below, since a delayed transition covers only changes made
        // after it begins.
        beginTransition()

        setMessageText(R.string.sentence_rating_test)
        setPositiveButtonText(R.string.yes)
        setNegativeButtonText(R.string.no)
        setLaterButtonText(R.string.next_time)
        setCloseButtonText(null)
        choicesView?.visibility = View.GONE

        // Both answer buttons share RatingStepListener, told apart by 0 (positive) and 1
        // (negative); the later button uses RatingActionListener with 0.
        positiveButton?.setOnClickListener(RatingStepListener(this, 0))

        negativeButton?.setOnClickListener(RatingStepListener(this, 1))

        laterButton?.setOnClickListener(RatingActionListener(0))

        builder.setView(newContainer)
    }

    fun addChoice(group: RadioGroup, @StringRes textId: Int, cause: RatingCause): Int {
        val context = group.context
        // 6dp vertical padding, converted to pixels
        val pixelValue = com.google.android.material.color.utilities.a_2.e(context, 1, 6).toInt()
        val radioButton = AppCompatRadioButton(this.context)
        radioButton.setText(com.bumptech.glide.c_2.p(this, textId))
        // The tag is where each radio button keeps its RatingCause.
        radioButton.tag = cause
        radioButton.run {
            setPaddingRelative(0, pixelValue, 0, pixelValue)
            group.addView(this)
        }
        // Read after addView, because RadioGroup gives a RadioButton without an id a generated one
        // when it is added; read earlier it would be View.NO_ID (-1), and check(-1) clears the
        // selection.
        return radioButton.id
    }

    fun beginTransition() {
        container?.also { group ->
            TransitionManager.beginDelayedTransition(group, transitionSet)
        }
    }
}
