package app.ui.items

import android.view.View
import app.utils.hash

class ButtonWithLabelItem(
    position: Int,
    val label: String,
    val buttonText: String,
    val buttonListener: View.OnClickListener,
    val dismissOnClick: Boolean = true,
    val buttonStyle: Int = 0,
) : Item(ItemType.BUTTON_WITH_LABEL, position) {

    /**
     * Equal only if Item.equals agrees and label, button text and listener match; dismissOnClick
     * and buttonStyle are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        if (other !is ButtonWithLabelItem) return false
        return label == other.label &&
                buttonText == other.buttonText &&
                buttonListener == other.buttonListener
    }

    /**
     * Hashes the same three fields that equals compares, so equal items hash alike.
     */
    override fun hashCode(): Int = super.hashCode().hash(label)
        .hash(buttonText)
        .hash(buttonListener)
}
