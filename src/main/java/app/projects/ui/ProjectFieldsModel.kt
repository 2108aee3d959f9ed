package app.projects.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import app.home.ProjectController
import app.ui.AnimationMode
import app.ui.TagSection
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType
import com.talrerel.osmose.core.model.enums.fields.FieldType
import com.talrerel.osmose.core.model.enums.project.SearchField
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectField

/**
 * The search panel of the project screen: one input per search field (name, price from and to,
 * customer, user login, custom tags, as [fields] lists them), shown above the projects while the
 * search is active. What is typed is saved in the search of the project data; validating the
 * input (the keyboard's search action) runs the refresher given to [setup].
 */
class ProjectFieldsModel(
    private val fragment: ProjectFragment,
    root: View,
) {
    /** The search fields, in the order of their inputs. */
    val fields: MutableList<ProjectField> = ArrayList()

    private val panel = LinearLayout(root.context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }
    private val inputs = LinkedHashMap<ProjectField, Array<EditText>>()
    private var search: Search? = null
    private var controller: ProjectController? = null
    private var onValidate: (() -> Unit)? = null
    private var onReset: (() -> Unit)? = null

    init {
        // The panel goes first in the screen, above the bottom buttons and the project list.
        (root as? ViewGroup)?.addView(
            panel, 0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /** Whether the search panel is shown. */
    val isOpen: Boolean
        get() = panel.visibility == View.VISIBLE

    /** The text inputs of the fields that take tags, for their suggestions. */
    val searchFieldsAsProjectInputs: Map<TagSection, EditText>
        get() {
            val result = HashMap<TagSection, EditText>()
            for ((field, views) in inputs) {
                val section = when (field.predefined) {
                    SearchField.NAME -> TagSection.NAME
                    SearchField.CUSTOMER -> TagSection.CUSTOMER
                    SearchField.USER_LOGIN -> TagSection.LOGIN
                    SearchField.CUSTOM_TAGS -> TagSection.TAGS
                    else -> null
                }
                if (section != null) result[section] = views[0]
            }
            return result
        }

    /**
     * Binds the panel to [search]: [fragment] runs when the user validates the search,
     * [viewsResetter] after the search is cleared.
     */
    fun setup(
        search: Search,
        controller: ProjectController,
        isInDrawer: Boolean,
        dataModelEditMode: Boolean,
        fragment: () -> Unit,
        viewsResetter: () -> Unit,
    ) {
        this.search = search
        this.controller = controller
        this.onValidate = fragment
        this.onReset = viewsResetter
        val context = panel.context
        val padding = context.resources.getDimensionPixelSize(
            if (isInDrawer) R.dimen.projects_side_margin_indrawer else R.dimen.projects_side_margin
        )
        panel.setPadding(padding, 0, padding, 0)
        panel.removeAllViews()
        inputs.clear()
        for (field in fields) {
            val count = if (field.type == FieldType.NUMERIC && field.searchType == FieldSearchType.MINMAX) 2 else 1
            val views = Array(count) { index ->
                EditText(context).apply {
                    hint = hintOf(field.predefined as SearchField?, index)
                    isSingleLine = true
                    isEnabled = !dataModelEditMode
                    inputType = if (field.type == FieldType.NUMERIC) {
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    } else {
                        InputType.TYPE_CLASS_TEXT
                    }
                    imeOptions = EditorInfo.IME_ACTION_SEARCH
                }
            }
            inputs[field] = views
            views.forEach { panel.addView(it) }
        }
    }

    private fun hintOf(field: SearchField?, index: Int): String {
        val resources = panel.context.resources
        return when (field) {
            SearchField.PRICE -> resources.getString(if (index == 0) R.string.project_search_price_min else R.string.project_search_price_max)
            SearchField.CUSTOMER -> resources.getString(R.string.project_search_customer)
            SearchField.USER_LOGIN -> resources.getString(R.string.project_search_login)
            SearchField.CUSTOM_TAGS -> resources.getString(R.string.project_search_tags)
            else -> resources.getString(R.string.project_search_name)
        }
    }

    /** Fills the inputs from the search (restored or not) and listens to the validation. */
    fun onViewCreated(savedInstanceState: Bundle?) {
        refresh()
        for (views in inputs.values) {
            for (view in views) {
                view.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        saveValues()
                        onValidate?.invoke()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    /** Saves what the inputs hold in the search. */
    fun saveValues() {
        val search = search ?: return
        for ((field, views) in inputs) {
            search.saveValue(field, Array(views.size) { views[it].text.toString() })
        }
    }

    /** Shows in the inputs the values of the search. */
    fun refresh() {
        val search = search ?: return
        for ((field, views) in inputs) {
            val saved = search.allFields().firstOrNull { it == field }
            if (field.type == FieldType.NUMERIC && views.size == 2) {
                views[0].setText(saved?.numericMinValue?.toPlainString() ?: "")
                views[1].setText(saved?.numericMaxValue?.toPlainString() ?: "")
            } else if (field.type == FieldType.NUMERIC) {
                views[0].setText(saved?.numericMainValue?.toPlainString() ?: "")
            } else {
                views[0].setText(saved?.textMainValue ?: "")
            }
        }
    }

    /** Shows the panel when [active] (the search is being typed), hides it otherwise. */
    fun setActive(mode: AnimationMode, active: Boolean) {
        if (active) {
            panel.visibility = View.VISIBLE
            inputs.values.firstOrNull()?.firstOrNull()?.requestFocus()
        } else {
            if (isOpen) saveValues()
            panel.visibility = View.GONE
        }
    }

    /** Hides the panel, keeping what was typed in the search. */
    fun close() = setActive(AnimationMode.INSTANT, false)

    /** Empties the inputs and the search; [notify] also runs the reset given to [setup]. */
    fun clear(notify: Boolean) {
        inputs.values.forEach { views -> views.forEach { it.setText("") } }
        search?.reset()
        if (notify) onReset?.invoke()
    }

    fun release() {
        inputs.values.forEach { views -> views.forEach { it.setOnEditorActionListener(null) } }
        onValidate = null
        onReset = null
        controller = null
    }
}
