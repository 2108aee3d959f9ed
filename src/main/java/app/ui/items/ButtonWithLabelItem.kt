/*
 * Describes a list item that shows a label next to a button. Equality requires equal base items
 * and the same label, button text and listener. dismissOnClick and buttonStyle are ignored, and
 * hashCode chains the same three fields, so equal items always have equal hashes.
 */
package app.ui.items

import android.view.View
import app.utils.hash

class ButtonWithLabelItem(
    position: Int,
    @JvmField val label: String,
    @JvmField val buttonText: String,
    @JvmField val buttonListener: View.OnClickListener,
    @JvmField val dismissOnClick: Boolean = true,
    @JvmField val buttonStyle: Int = 0,
) : Item(ItemType.BUTTON_WITH_LABEL, position) {

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        if (other !is ButtonWithLabelItem) return false
        // The listener is compared with ==, so two separate listener instances count as different
        // unless the listener's own equals says otherwise.
        return label == other.label &&
                buttonText == other.buttonText &&
                buttonListener == other.buttonListener
    }

    override fun hashCode(): Int = super.hashCode().hash(label)
        .hash(buttonText)
        .hash(buttonListener)
}
