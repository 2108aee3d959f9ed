/*
 * Builds the title for the selected tab and hands it to the holder's tools presenter. Without a
 * current hierarchy item, it shows the tab's name. Otherwise it prefers the reference in item and
 * category-of-section modes, falls back to the name, and appends the category path on a new line.
 * The result is null when there is no selected tab, the guidance resource is off, or nothing was
 * appended.
 */
package app.chooser

import android.text.SpannableStringBuilder
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R
import app.catalog.key.DisplayItemKey
import app.catalog.key.DisplayMode

class GuidanceTextBinder(private val container: Chooser_Container) : (ConfiguratorToolsHolder) -> Unit {
  override fun invoke(holder: ConfiguratorToolsHolder) {
    val titleView = holder.toolsPresenter
    val chooserData = container.selectedTabViewModel()
    val text =
      if (chooserData != null &&
        holder.context.resources.getBoolean(R.bool.display_part_chooser_guidance)
      ) {
        // A current item that is not a DisplayItemKey makes this cast throw.
        val displayModeInfo = chooserData.hierarchy?.currentItem as DisplayItemKey?
        val sb = StringBuilder(20)
        // reference
        if (displayModeInfo == null) {
          sb.append(chooserData.name ?: "")
        } else {
          when (displayModeInfo.displayMode) {
            DisplayMode.ITEMS, DisplayMode.CATEGORIES_OF_SECTION -> {
              chooserData.reference?.also(sb::append)
            }
            else -> {}
          }
          // name
          if (sb.isEmpty()) {
            chooserData.name?.also(sb::append)
          }
          // categories hierarchy
          displayModeInfo
            .loadCategory(chooserData)
            ?.nameWithParents
            ?.also { guidance ->
              if (guidance.isNotEmpty()) {
                if (sb.isNotEmpty()) sb.append('\n')
                val name =
                  if (guidance.length > 40) {
                    val ellipsized = SpannableStringBuilder(guidance)
                    ellipsized.delete(0, ellipsized.length - 40)
                    ellipsized.insert(
                      0,
                      c_2.o(holder.context, R.string.inn_ellipsize_symbol)
                    )
                    ellipsized
                  } else {
                    guidance
                  }
                sb.append(name)
              }
            }
        }
        // Empty text becomes null rather than an empty string.
        if (sb.isNotEmpty()) sb.toString() else null
      } else {
        null
      }
    titleView.setTitle(text, true)
  }
}
