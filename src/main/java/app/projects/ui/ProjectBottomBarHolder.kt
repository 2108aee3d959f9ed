/*
 * Builds the bottom bar of the projects screen. It registers the search fields on the search
 * model, wires that model to the project controller, and creates the delete button plus the sort
 * and search buttons that the controller allows. setUp must run before getButtonView or
 * setButtonVisible, because both go through the button controller that only setUp assigns. release
 * passes cleanup to the search model.
 */
package app.projects.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType
import com.talrerel.osmose.core.model.enums.fields.FieldType
import com.talrerel.osmose.core.model.enums.project.SearchField
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectField
import app.ui.screens.OpeningMode
import app.home.ProjectController
import app.search.ButtonFadeController
import app.search.SearchAction
import app.search.Screen
import app.ui.AnimationType
import showcase.BaseChooserHolder
import java.util.HashMap

class ProjectBottomBarHolder(
    val fragment: ProjectFragment,
    root: View,
    val searchModel: ProjectFieldsModel,
) : BaseChooserHolder(root) {
    /**
     * Assigned only in setUp, so any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomButtons: ButtonFadeController

    /** Whether the projects show in their activity (not in the drawer). */
    private val isInActivity: Boolean
        get() = fragment.mode != OpeningMode.DRAWER

    override fun setUp(savedInstanceState: Bundle?) {
        val inDrawer = fragment.openingMode == OpeningMode.DRAWER
        val searchFields = searchModel.fields
        // Name and price always take search positions 0 and 1.
        searchFields.add(
            ProjectField.from(
                FieldType.TEXT,
                FieldSearchType.CONTAINS,
                0,
                SearchField.NAME,
            ),
        )
        searchFields.add(
            ProjectField.from(
                FieldType.NUMERIC,
                FieldSearchType.MINMAX,
                1,
                SearchField.PRICE,
            ),
        )
        // Next free position for the tags field. It stays 2 when the customer field flag is off,
        // and becomes 4 when customer and user login take positions 2 and 3.
        var fieldNumber = 2
        if (resources.getBoolean(R.bool.enable_project_customer_field)) {
            searchFields.add(
                ProjectField.from(
                    FieldType.TEXT,
                    FieldSearchType.CONTAINS,
                    2,
                    SearchField.CUSTOMER,
                ),
            )
            searchFields.add(
                ProjectField.from(
                    FieldType.TEXT,
                    FieldSearchType.CONTAINS,
                    3,
                    SearchField.USER_LOGIN,
                ),
            )
            fieldNumber += 2
        }
        if (resources.getBoolean(R.bool.enable_project_tags)) {
            searchFields.add(
                ProjectField.from(
                    FieldType.TEXT,
                    FieldSearchType.CONTAINS,
                    fieldNumber,
                    SearchField.CUSTOM_TAGS,
                ),
            )
        }
        // The cast throws if the controller is not a ProjectController, and the !! below throws if
        // projectData holds no search.
        val controller = fragment.projectController as ProjectController
        searchModel.let {
            val search = controller.projectData.search!!
            it.setup(
                search,
                controller,
                isInDrawer = inDrawer,
                dataModelEditMode = false,
                fragment = ProjectFragmentRefresher(fragment),
                viewsResetter = ProjectSearchResetter(fragment, this),
            )
            // Runs only after setup has given the model its search and controller, and receives
            // any saved state.
            it.onViewCreated(savedInstanceState)
        }

        val buttonsMap = HashMap<SearchAction, View>()
        val bottomButtonsContainer = findView(R.id.fragment_project_bottom_buttons) as LinearLayout
        val inflater = LayoutInflater.from(context)
        // Starts at 1 for the delete button, which is always created; sort and search each add one
        // only when the controller allows them.
        var buttonsCount = 1
        // Total layout weight of the bar: 12 when shown in an activity whose button bar is
        // PROJECTS_IN_ACTIVITY, and 6 in every other case.
        val buttonsSpace = if (isInActivity && fragment.requireButtonBar() == Screen.PROJECTS_IN_ACTIVITY) {
            12
        } else {
            6
        }
        bottomButtonsContainer.weightSum = buttonsSpace.toFloat()
        buttonsMap[SearchAction.DELETE] = fragment.createBottomMenuButton(
            inflater,
            bottomButtonsContainer,
            true,
            false,
            SearchAction.DELETE,
        )
        if ((fragment.projectController as ProjectController).canCreate(SearchAction.SORT)) {
            buttonsMap[SearchAction.SORT] = fragment.createBottomMenuButton(
                inflater,
                bottomButtonsContainer,
                false,
                false,
                SearchAction.SORT,
            )
            buttonsCount++
        }
        if ((fragment.projectController as ProjectController).canCreate(SearchAction.SEARCH)) {
            buttonsMap[SearchAction.SEARCH] = fragment.createBottomMenuButton(
                inflater,
                bottomButtonsContainer,
                false,
                true,
                SearchAction.SEARCH,
            )
            buttonsCount++
        }
        // Receives the map, so buttons are later found and toggled by their SearchAction key.
        bottomButtons = ButtonFadeController(
            bottomButtonsContainer,
            AnimationType.FROM_SIDE_VERTICAL,
            AnimationType.TO_THE_BOTTOM,
            buttonsMap,
        )
        val spaceView = bottomButtonsContainer
            .findViewById<View>(R.id.fragment_project_buttons_spacer)
        val params = spaceView.layoutParams as LinearLayout.LayoutParams
        // The spacer takes the weight the buttons leave over. For example, a total of 12 with all
        // three buttons leaves 9, and a total of 6 with only delete leaves 5.
        params.weight = (buttonsSpace - buttonsCount).toFloat()
    }

    fun getButtonView(button: SearchAction): View = bottomButtons.getButton(button)

    fun setButtonVisible(button: SearchAction, show: Boolean) {
        bottomButtons.setButtonVisible(button, show)
    }

    /**
     * Releases only the search model; the button controller is not touched here.
     */
    override fun release() {
        searchModel.release()
    }
}
