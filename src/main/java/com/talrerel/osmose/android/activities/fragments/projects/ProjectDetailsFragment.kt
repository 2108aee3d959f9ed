package com.talrerel.osmose.android.activities.fragments.projects

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.projectData
import app.projects.ui.ProjectDetailsRefresher
import app.projects.ui.ProjectDetailsView
import app.search.Screen
import app.search.SearchForm
import app.ui.screens.OpeningMode
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * The details of one saved project (its navigation item carries the project id): name, photo,
 * products and tags, with the buttons that select it or open it in the configurator.
 */
class ProjectDetailsFragment : BaseFragment<ProjectDetailsView>() {
    /** The projects controller of the screen the fragment is shown in; null while detached. */
    var projectController: SearchForm? = null

    /** The project shown, as last read from the projects database. */
    var project: Project? = null

    override fun createViewContent(root: View) = ProjectDetailsView(root)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val screen = if (openingMode == OpeningMode.DRAWER) Screen.PROJECTS_IN_DRAWER else Screen.PROJECTS_IN_ACTIVITY
        projectController = (controller as BaseActivity).getController(screen) as SearchForm
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateView(inflater, container, savedInstanceState, R.layout.fragment_project_details)
        reloadProject()
        return root
    }

    override fun onDetach() {
        projectController = null
        super.onDetach()
    }

    /**
     * Reads the project of the navigation item again from the projects database and shows it once
     * the views are ready. A project that no longer exists leaves the views as they are.
     */
    fun reloadProject() {
        val projectId = navigationItem().categoryId ?: return
        val loaded = projectData.loadProject(projectId) ?: return
        project = loaded
        runOnViewReady(ProjectDetailsRefresher(this, loaded))
    }

    private fun navigationItem(): ProjectNavigationItem {
        val arguments = requireArguments()
        val item = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable("NAVIGATION_ITEM_KEY", ProjectNavigationItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("NAVIGATION_ITEM_KEY") as ProjectNavigationItem?
        }
        return item ?: throw IllegalStateException("Could not retrieve NAVIGATION_ITEM_KEY serializable value.")
    }

    companion object {
        @JvmStatic
        fun getProjectController(fragment: ProjectDetailsFragment): SearchForm? = fragment.projectController
    }
}
