/*
 * Shows a dialog that edits a project's name and its customer and login tags. The project comes
 * from the arguments. applyContent builds one input per tag section into inputFields, registers a
 * ProjectTagsLoader for tag suggestions, and wires the buttons to OptionClickListener with a code
 * for each. When showOptions is set, four extra option buttons are added. collectProjectInfo later
 * reads the same inputFields back into a ProjectInfo. The three listener properties all share the
 * one listener field.
 */
package app.dialogs

import app.ui2.TitledView
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.FurnitureListener
import callbacks.ProjectCallback
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.LocalTag.ProjectTagCategory
import com.talrerel.osmose.core.model.objects.runtime.Project
import selection.ProjectInfo
import ui.ProjectTags
import app.ui.ProjectTagsLoader
import app.ui.SuggestionType
import app.ui.TagSection

class ProjectCreationDialog : BaseDialog() {
    /**
     * Must be set before applyContent builds the view. It adds the four option buttons and gives
     * the validate button the save label instead of the create-project one.
     */
    var showOptions = false
    /**
     * Read once, on first use. API 33 and later use the typed getSerializable and older levels the
     * untyped one with a cast. A missing value throws IllegalStateException.
     */
    private val project: Project by lazy {
        val arguments = requireArguments()
        val serializable = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable(PROJECT_CREATION_PROJECT_KEY, Project::class.java)
        } else {
            arguments.getSerializable(PROJECT_CREATION_PROJECT_KEY) as Project?
        }
        serializable
            ?: throw IllegalStateException("Could not retrieve $PROJECT_CREATION_PROJECT_KEY serializable value.")
    }

    /**
     * Filled by ProjectTags.addInputs, keyed by tag section; collectProjectInfo reads the same map
     * back.
     */
    private val inputFields: HashMap<TagSection, EditText> = HashMap()
    /** Told of the dialog's result; a field, as the screens that open the dialog set it. */
    @JvmField
    var listener: FurnitureListener? = null

    /** The same as [listener], as the configurator screens name it. */
    var dialogSubscription: FurnitureListener?
        get() = listener
        set(value) {
            listener = value
        }

    /** The same as [dialogSubscription], as the recap names it. */
    var resultListener: FurnitureListener?
        get() = dialogSubscription
        set(value) {
            dialogSubscription = value
        }

    /** Told (its onBack) when the dialog closes, whatever it closed with. */
    var dismissListener: app.search.SearchActions? = null

    /**
     * super runs first; the dismiss listener is then called only if clearCallback has not already
     * cleared it.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onBack()
    }
    private var pendingCheck: ProjectCallback? = null

    /**
     * Setting dialogSubscription to null also clears listener, since both properties share that
     * one field; the dismiss listener is dropped as well.
     */
    override fun clearCallback() {
        super.clearCallback()
        dialogSubscription = null
        dismissListener = null
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        // Stops back presses and outside touches from cancelling the dialog.
        isCancelable = false
        val requireContext = requireContext()
        val inflater = LayoutInflater.from(requireContext)
        val contentView =
            inflater.inflate(R.layout.dialog_project_creation, null, false) as ViewGroup
        val container =
            contentView.findViewById<ViewGroup>(R.id.project_creation_dialog_container)
        // The inputs are built before the loader is created, so the loader receives the filled
        // map.
        ProjectTags.addInputs(project, inputFields, container, true)
        // The activity is cast to TitledView; an activity of any other type makes this cast throw.
        disposables.replace(
            SuggestionType.TAGS_SUGGESTIONS,
            ProjectTagsLoader(requireContext, project, inputFields, activity as TitledView)
        )

        if (showOptions) {
            // The option buttons go into the same container, after the inputs; each passes its own
            // code to OptionClickListener: 0 new, 1 duplicate, 2 empty, 3 delete.
            val options =
                inflater.inflate(
                    R.layout.project_creation_dialog_options,
                    container,
                    false
                ) as ConstraintLayout
            container.addView(options)
            options.findViewById<Button>(R.id.project_creation_dialog_option_newproject).let {
                it.text = c_2.p(this, R.string.new_word)
                it.setOnClickListener(OptionClickListener(this, 0))
            }
            options.findViewById<Button>(R.id.project_creation_dialog_option_duplicate).let {
                it.text = c_2.p(this, R.string.duplicate)
                it.setOnClickListener(OptionClickListener(this, 1))
            }
            options.findViewById<Button>(R.id.project_creation_dialog_option_empty).let {
                it.text = c_2.p(this, R.string.empty)
                it.setOnClickListener(OptionClickListener(this, 2))
            }
            options.findViewById<Button>(R.id.project_creation_dialog_option_delete).let {
                it.text = c_2.p(this, R.string.delete)
                it.setOnClickListener(OptionClickListener(this, 3))
            }
        }
        // Cancel (code 4) and validate (code 5) are shown in both modes.
        contentView.findViewById<Button>(R.id.project_creation_dialog_cancel).let {
            it.text = c_2.p(this, R.string.cancel)
            it.setOnClickListener(OptionClickListener(this, 4))
        }
        contentView.findViewById<Button>(R.id.project_creation_dialog_validate).let {
            it.text = c_2.p(this, if (showOptions) R.string.save else R.string.create_project)
            it.setOnClickListener(OptionClickListener(this, 5))
        }
        builder.setView(contentView)
    }

    /**
     * Starts from the project and copies the name input if it differs, marking the info changed.
     * It then resolves the customer and login tags, ORing each tag's change flag into changed.
     * Example: if the name field holds the project's own name "Kitchen" and isCopy is true, the
     * name becomes "Kitchen", a space and the copy text.
     */
    fun collectProjectInfo(isCopy: Boolean): ProjectInfo {
        val info = ProjectInfo()
        info.setProject(project)
        // Only the NAME section is read in this loop; the tag sections are resolved below.
        for ((type, metaInput) in inputFields) {
            when (type) {
                TagSection.NAME -> {
                    val text = metaInput.text.toString()
                    if (info.name != text) {
                        info.name = text
                        info.changed = true
                    }
                }
                else -> {}
            }
        }

        // resolveTag returns a pair: first says whether the tag changed, second is the tag to
        // keep.
        ProjectTags.resolveTag(inputFields, TagSection.CUSTOMER, ProjectTagCategory.CUSTOMER_NAME, project).let {
            info.customerTag = it.second
            info.changed = info.changed or it.first
        }
        ProjectTags.resolveTag(inputFields, TagSection.LOGIN, ProjectTagCategory.USER_LOGIN, project).let {
            info.loginTag = it.second
            info.changed = info.changed or it.first
        }

        val nameBuilder = StringBuilder()
        nameBuilder.append(info.name)
        // The copy suffix is added only when a copy keeps the original name, so a renamed copy
        // keeps the name as typed; the suffix does not set changed.
        if (project.name() == info.name && isCopy) {
            nameBuilder.append(" ")
            nameBuilder.append(getString(R.string.copy_parenthesis))
        }
        info.name = nameBuilder.toString()

        return info
    }

    companion object {
        /**
         * The argument key that project is read from.
         */
        const val PROJECT_CREATION_PROJECT_KEY = "PROJECT_CREATION_PROJECT_KEY"

        /** Sets whether [dialog] shows the project options (see [showOptions]); call it before showing. */
        @JvmStatic
        fun setShowOptions(dialog: ProjectCreationDialog, showOptions: Boolean) {
            dialog.showOptions = showOptions
        }
    }
}
