package showcase

import android.view.View

/**
 * The clicks of a showcase's buttons: mode 0 is the close button, which dismisses the showcase;
 * 1 and 2 run the first and second action buttons.
 */
internal class ButtonClickListener(
    private val showcase: Showcase,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> showcase.dismiss()
            1 -> showcase.buttons.onFirstClicked(view)
            else -> showcase.buttons.onSecondClicked(view)
        }
    }
}
