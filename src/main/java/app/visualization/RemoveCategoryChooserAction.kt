/*
 * Removes the fragment tagged as the shade category chooser through the controller's non-animated
 * transaction, committed synchronously with commitNow; does nothing when no fragment has that tag.
 */
package app.visualization

import androidx.fragment.app.FragmentManager

object RemoveCategoryChooserAction : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        controller: ToolViewController,
        fm: FragmentManager,
    ) {
        fm
            .findFragmentByTag(
                "tool_shade_category_chooser_fragment_tag",
            )?.let {
                controller
                    .beginTransaction(
                        fm,
                        animate = false,
                    ).remove(it)
                    .commitNow()
            }
    }
}
