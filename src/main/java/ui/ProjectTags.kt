package ui

import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.TagSection
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * The inputs of a project's name and of its customer and login tags, and what they hold.
 */
object ProjectTags {
    private val SECTIONS = listOf(TagSection.NAME, TagSection.CUSTOMER, TagSection.LOGIN)

    /**
     * Adds to container one input per section (name, customer, login), filled from project and
     * kept in fields by section; editable tells whether they can be changed.
     */
    @JvmStatic
    fun addInputs(project: Project, fields: MutableMap<TagSection, EditText>, container: ViewGroup, editable: Boolean) {
        val context = container.context
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (section in SECTIONS) {
            // The tag inputs suggest the tags already used (ProjectTagsLoader).
            val input = if (section == TagSection.NAME) EditText(context) else AutoCompleteTextView(context)
            input.setSingleLine()
            input.hint = c_2.o(context, hintOf(section))
            input.setText(
                when (section) {
                    TagSection.CUSTOMER -> tagName(project, LocalTag.ProjectTagCategory.CUSTOMER_NAME)
                    TagSection.LOGIN -> tagName(project, LocalTag.ProjectTagCategory.USER_LOGIN)
                    else -> project.name()
                },
            )
            input.isEnabled = editable
            fields[section] = input
            column.addView(input, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        container.addView(column)
    }

    /**
     * The tag of category typed in the section's input (null when blank or absent), with whether
     * it differs from the project's own tag of that category.
     */
    @JvmStatic
    fun resolveTag(
        fields: Map<TagSection, EditText>,
        section: TagSection,
        category: LocalTag.ProjectTagCategory,
        project: Project,
    ): Pair<Boolean, String?> {
        val typed = fields[section]?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        return (typed != tagName(project, category)) to typed
    }

    private fun tagName(project: Project, category: LocalTag.ProjectTagCategory): String? =
        project.tagsOfCategory(category).firstOrNull()?.name()

    private fun hintOf(section: TagSection): Int = when (section) {
        TagSection.CUSTOMER -> R.string.customer
        TagSection.LOGIN -> R.string.project_tag_login
        else -> R.string.name
    }
}
