/*
 * Sizes and styles the chooser's views from the container's current state, then wires listeners
 * and builds the list. Fullscreen takes precedence over the phone layout, which takes precedence
 * over the side layout, whose width depends on how many list columns the chooser mode needs. One
 * background resource styles the toolbar, chooser, expand toggle and tools presenter. Last, it
 * creates a linear recycler controller over the container's presenter, registers it with the
 * container and reapplies the configuration target.
 */
package app.chooser

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.list.RecyclerBuilder
import app.dialogs.RatingActionListener
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R
import showcase.BackgroundTintable

/** Updates the layout according to the current state of the container. */
class ChooserLayoutConfigurer(
	private val container: Chooser_Container,
	private val backgroundRes: Int
) : (ConfiguratorToolsHolder) -> Unit {

	override fun invoke(toolsHolder: ConfiguratorToolsHolder) {
		val chooserRootViewLayoutParams = toolsHolder.rootView.layoutParams
		val chooserLayoutParams = toolsHolder.shadeToolsContainer.value.layoutParams
		val fullscreen = container.isFullscreen
		val resources = toolsHolder.resources

		if (fullscreen) {
			chooserRootViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
			chooserRootViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
			chooserLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
			chooserLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
		} else if (toolsHolder.isPhone) {
			// On phones the chooser spans the width and the tools container gets a fixed height
			// from resources.
			chooserRootViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
			chooserRootViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
			chooserLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
			chooserLayoutParams.height =
				resources.getDimensionPixelOffset(R.dimen.part_chooser_height)
		} else {
			// Starts at one column, so with no chooser mode the single-column width is used.
			var columnCount = 1
			val chooserMode = container.navigationState?.chooserMode
			// Case of the chooser mode, -1 when no mode is set
			val modeCase =
				if (chooserMode == null) -1
				else NavigationSwitchMap.`$EnumSwitchMapping$0`[chooserMode.ordinal]
			// Mapped cases read the column count from resources; for example, case 5 with 2
			// accessory columns and 3 shade columns gives max(2, 3) = 3.
			if (modeCase != -1) {
				if (modeCase == 1) {
					columnCount =
						resources.getInteger(R.integer.part_chooser_accessories_recyclers_columns)
				} else if (modeCase == 2 || modeCase == 3) {
					columnCount =
						resources.getInteger(R.integer.part_chooser_shades_recyclers_columns)
				} else if (modeCase == 4) {
					columnCount =
						resources.getInteger(R.integer.part_chooser_themes_recyclers_columns)
				} else if (modeCase == 5) {
					columnCount =
						Math.max(
							resources.getInteger(R.integer.part_chooser_accessories_recyclers_columns),
							resources.getInteger(R.integer.part_chooser_shades_recyclers_columns)
						)
				} else {
					// Any mapped value outside 1 to 5 throws instead of falling back to one
					// column.
					throw IllegalArgumentException(
						"Unsupported chooser mode : " + container.navigationState?.chooserMode
					)
				}
			}

			chooserRootViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
			chooserRootViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
			// Only whether the count exceeds one matters: 3 columns and 2 columns both take the
			// multiple-columns width.
			chooserLayoutParams.width = resources.getDimensionPixelOffset(
				if (columnCount > 1) R.dimen.part_chooser_multiple_columns_width
				else R.dimen.part_chooser_width
			)
			chooserLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
		}

		// The one resource serves both as a background here and as a color state list for the
		// tints below.
		toolsHolder.toolbarContainer.value.setBackgroundResource(backgroundRes)
		toolsHolder.chooserContainer.value.setBackgroundTint(
			AppCompatResources.getColorStateList(toolsHolder.context, backgroundRes)
		)
		toolsHolder.expandToggle.value.setBackgroundTint(
			AppCompatResources.getColorStateList(toolsHolder.context, backgroundRes)
		)
		val toolsPresenter = toolsHolder.toolsPresenter
		toolsPresenter.rootView.setBackgroundResource(backgroundRes)
		val closeButton = toolsPresenter.closeButtonProvider.value
		// The close button is tinted only when its view implements BackgroundTintable; other views
		// are left as they are.
		if (closeButton is BackgroundTintable) {
			closeButton.setBackgroundTint(
				AppCompatResources.getColorStateList(
					toolsPresenter.context,
					backgroundRes
				)
			)
		}
		// Clicks on the title and on the bottom sheet both go to ChooserClickListener, told apart
		// by the second argument, 0 here and 1 below.
		toolsHolder.titleView.value.setOnClickListener(
			ChooserClickListener(container, 0)
		)
		var mainButton: View = toolsHolder.closeButton.value
		var secondaryButton: View = toolsHolder.shareButton.value
		// When the tabs resource flag is off, the close and share buttons swap roles, so the share
		// button becomes the main one.
		if (!resources.getBoolean(R.bool.display_part_chooser_tabs)) {
			mainButton = toolsHolder.shareButton.value
			secondaryButton = toolsHolder.closeButton.value
		}

		// The main button is hidden in fullscreen, while the secondary button is hidden in every
		// case.
		mainButton.visibility = if (fullscreen) View.GONE else View.VISIBLE
		mainButton.setOnClickListener(RatingActionListener(19))
		// The full-width close button below the list closes the chooser as the main button does.
		toolsHolder.bottomView.setOnClickListener(RatingActionListener(19))
		secondaryButton.visibility = View.GONE
		// The tools presenter is expanded exactly when the chooser is fullscreen.
		toolsHolder.toolsPresenter.setExpanded(fullscreen)
		toolsHolder.bottomSheet.value.setOnClickListener(
			ChooserClickListener(container, 1)
		)
		// Throws a NullPointerException if the container has no chooserPresenter yet, so the
		// presenter must be set before this runs.
		val controller = RecyclerBuilder.createLinear(
			toolsHolder.recycler,
			container.chooserPresenter!!,
			0
		)
		controller.setDataListener(container)
		// Each invocation appends another controller to controllersByTab.
		container.controllersByTab.add(controller)
		controller.attach()
		container.setConfigurationTarget(container.configurationTargetOf)
	}

}
