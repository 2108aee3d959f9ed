package showcase

import android.view.View

/**
 * The buttons that a screen gives its showcase. A screen offers either one button of its own
 * (hasButton, with buttonText and buttonAction) or its website and mail buttons; the website is
 * the first button and the mail the second. An unset label leaves its button hidden.
 */
class ShowcaseOptions : ShowcaseButtons() {
    var hasButton: Boolean = false
    var buttonText: String? = null
    var buttonAction: (() -> Unit)? = null

    var websiteLabel: String? = null
    var websiteAction: ((View) -> Unit)? = null
    var mailLabel: String? = null
    var mailAction: ((View) -> Unit)? = null

    override val firstLabel: String?
        get() = if (hasButton) buttonText else websiteLabel

    override val secondLabel: String?
        get() = if (hasButton) null else mailLabel

    override fun onFirstClicked(view: View) {
        if (hasButton) {
            buttonAction?.invoke()
        } else {
            websiteAction?.invoke(view)
        }
    }

    override fun onSecondClicked(view: View) {
        mailAction?.invoke(view)
    }
}
