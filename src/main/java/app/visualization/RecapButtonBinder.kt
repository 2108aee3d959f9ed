/*
 * Configures one recap action button on the controller. The button type picks which button view to
 * use, its label, its click action and its theme; the view is then styled, shown, labelled and
 * registered. The logical label index changes the theme of the two send buttons and can force the
 * first edit button.
 */
package app.visualization

import android.content.Context
import android.view.View
import app.theme.ButtonShape
import app.theme.ButtonTheme
import app.ui.AnimationHelper
import app.ui.ProjectOutputProvider
import app.ui.SendLabelType
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

internal class RecapButtonBinder(
    private val recap: ToolRecap,
    private val buttonType: RecapButtonType,
    private val logicalLabelIndex: Int
) : Function1<BaseController, Unit> {

  override fun invoke(it: BaseController) {
    val button: TalrerelButton
    val label: String

    val context: Context = it.context
    val clickListener: Function1<*, *>
    val theme: ButtonTheme
    when (buttonType) {
      RecapButtonType.ADD_TO_CART -> {
        button = it.secondaryButton.value as TalrerelButton
        label = recap.getString(R.string.add_to_cart)
        clickListener = AddToCartClick
        theme = ButtonTheme.THEMABLE_NEUTRAL
      }
      RecapButtonType.DISPLAY_CART -> {
        button = it.primaryButton.value as TalrerelButton
        label = recap.getString(R.string.display_cart)
        clickListener = CartOpenClickAction(recap)
        theme = ButtonTheme.OPAQUE_INVERSE
      }
      RecapButtonType.SEND -> {
        button = it.primaryButton.value as TalrerelButton
        // Throws if there is no primary output, since the label is built from that output.
        label = com.bumptech.glide.e.d0(context, ProjectOutputProvider.primaryOutput(true)!!, SendLabelType.SEND)
        clickListener = DirectSendClickAction
        // Index 1 gives the neutral theme here, while for SEND_ALT only index 3 gives the inverse
        // theme.
        theme = if (logicalLabelIndex == 1) ButtonTheme.THEMABLE_NEUTRAL else ButtonTheme.OPAQUE_INVERSE
      }
      RecapButtonType.SEND_ALT -> {
        button = it.secondaryButton.value as TalrerelButton
        label = com.bumptech.glide.e.d0(context, ProjectOutputProvider.secondaryOutput()!!, SendLabelType.SEND)
        clickListener = DirectSendButtonClick
        theme = if (logicalLabelIndex == 3) ButtonTheme.OPAQUE_INVERSE else ButtonTheme.THEMABLE_NEUTRAL
      }
      RecapButtonType.EDIT -> {
        // Index 2 forces the first edit button even when useFirstEditButton is false.
        button = if (it.useFirstEditButton || logicalLabelIndex == 2) it.firstEditButton.value as TalrerelButton else it.secondEditButton.value as TalrerelButton
        theme = ButtonTheme.THEMABLE_NEUTRAL

        // An existing edition gets the edit label and the first listener; otherwise the button
        // offers project creation with the second listener.
        if (recap.edition.isEdition) {
          label = com.bumptech.glide.c_2.o(context, R.string.edit)
          clickListener = ToolRecapFirstClickListener(recap)
        } else {
          label = com.bumptech.glide.c_2.o(context, R.string.create_project)
          clickListener = ToolRecapSecondClickListener(recap)
        }
      }
    }

    // Styling comes before the view is made visible, so it shows with the chosen theme.
    AnimationHelper.applyButtonStyle(button, theme, ButtonShape.DEFAULT_SHAPE)
    button.visibility = View.VISIBLE
    button.text = label
    // The chosen listener is wrapped in a ClickAdapter with 0; setting it replaces any earlier
    // click listener on this view.
    button.setOnClickListener(ClickAdapter(0, clickListener))
    // Registers the configured view under its button type in the controller's buttons.
    it.buttons.put(buttonType, button)
  }
}
