/*
 * Lists projects through an adapter, as a fragment that takes the project controller and the
 * sender controller from the host activity on attach and drops them on detach. refresh builds a
 * data stream over either the active project search or the full project list. It hands that stream
 * to a ProjectsLoader kept in the controller's subscriptions. onLiveModeChanged rebuilds the
 * adapter's items from the controller's search results or project list, then dismisses the loading
 * view. onCreate relies on onAttach having run, because it registers the controller as an adapter
 * listener.
 */
package com.talrerel.osmose.android.activities.fragments.projects

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.PhotoSearchAdapter as ProjectAdapter
import com.talrerel.osmose.android.adapters.ProjectAdapterItem
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch
import app.navigation3.ProjectContentType
import app.home.ProjectController as AppProjectController
import app.search.ProjectListener
import app.dialogs.ProjectCreationDialog
import app.search.Screen
import app.sender.SenderControllerImpl as SenderController
import app.data.projectData
import showcase.BaseChooserHolder
import app.ui.screens.OpeningMode as NavigationMode
import navigation.shouldRefresh
import app.home.ProjectController as BaseController
import app.home.ProjectController as ContainerController
import app.home.ProjectController
import app.home.ProjectsLoader
import app.home.LoadingAction as SubscriptionKey
import app.projects.ui.LoadingViewDismisser
import app.projects.ui.LoadingViewShower
import app.projects.ui.NavigationItemProvider
import app.projects.ui.ProjectListRecyclerSetup
import app.projects.ui.ProjectNavigationViewHolder
import io.reactivex.rxjava3.core.BackpressureStrategy as BackpressureMode
import io.reactivex.rxjava3.core.Flowable as DataStream
import app.bootstrap.Screen as Refreshable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.sender.SenderControllerImpl
import kotlin.Lazy as LazyValue

class ProjectListFragment : BaseFragment<ProjectNavigationViewHolder>(), ProjectListener {

    @JvmField
    var projectController: AppProjectController? = null
    /**
     * Held from onAttach to onDetach; onCreate clears its formResult.
     */
    private var sender: SenderControllerImpl? = null
    var adapter: ProjectAdapter? = null
    /**
     * NavigationItemProvider computes it on first use, and the value then stays fixed; refresh
     * reads it to choose between search results and the full list.
     */
    val currentItem: LazyValue<ProjectNavigationItem> = lazy(NavigationItemProvider(this))

    override fun createViewContent(root: View): ProjectNavigationViewHolder {
        return ProjectNavigationViewHolder(root)
    }

    override fun refresh(vararg refreshables: Refreshable) {
        if (BaseActivity.shouldRefresh(Refreshable.PROJECTS, refreshables = *refreshables)) {
            // Shown first; onLiveModeChanged dismisses it once items are posted.
            runOnViewReady(LoadingViewShower)
            val controller: ProjectController = this.projectController!! as ProjectController
            val useSearch: Boolean =
                currentItem.value.displayMode === ProjectContentType.SEARCH_RESULT
            // In search mode, an activated search streams that search and an inactive one gives an
            // empty stream; any other mode streams with a null search. The streams are subscribed
            // on the io scheduler, and BUFFER keeps every emitted item.
            val search: DataStream<*>
            if (useSearch) {
                // In search mode the controller must have a search, or the !! throws, and it must
                // be a ProjectSearch, or the cast throws.
                val search2: Search = controller.projectData.search()!!
                if ((search2 as ProjectSearch).isActivated) {
                    search = DataStream
                        .create(
                            com.google.android.exoplayer2.trackselection.b_2(
                                projectData,
                                controller.projectData.search() as ProjectSearch?
                            ),
                            BackpressureMode.BUFFER
                        )
                        .subscribeOn(Schedulers.io())
                } else {
                    // Nothing loads while the search is inactive.
                    search = DataStream.empty<Any>()
                }
            } else {
                search = DataStream
                    .create(
                        com.google.android.exoplayer2.trackselection.b_2(projectData, null),
                        BackpressureMode.BUFFER
                    )
                    .subscribeOn(Schedulers.io())
            }
            // Stored under the DATA_LOADING key in place of what that key held, with an empty list
            // and the same useSearch flag.
            controller.subscriptions.replace(
                SubscriptionKey.DATA_LOADING,
                ProjectsLoader(search, arrayListOf(), controller, useSearch)
            )
        }
    }

    override fun onProjectSelected(deletedProject: Project) {}

    override fun onLiveModeChanged(fromSearch: Boolean) {
        // Read before postItems replaces the items, so only a list that was already showing items
        // gets the change notification.
        val hadItems: Boolean = adapter!!.itemCount > 0
        val items: MutableList<ProjectAdapterItem> = mutableListOf()
        val projectController: ProjectController = this.projectController!! as ProjectController
        val projects =
            if (fromSearch) projectController.searchResults else projectController.projectList
        // Each project becomes one item; the cast requires every entry to be a Project.
        for (project in projects) {
            items.add(ProjectAdapterItem(adapter!!, project as Project))
        }
        // Extra entries are added only to a non-empty list: one sized by the activity's bottom bar
        // height in NORMAL mode, then one sized by navigation_buttons_height in every mode. For
        // example, 3 projects give 5 items in NORMAL mode and 4 in DRAWER mode, and no projects
        // give no items.
        if (!items.isEmpty()) {
            if (mode === NavigationMode.NORMAL) {
                items.add(
                    ProjectAdapterItem(
                        adapter!!,
                        false,
                        (baseController!! as BaseActivity)
                            .bottomBarHeight()
                    )
                )
            }
            items.add(
                ProjectAdapterItem(
                    adapter!!,
                    true,
                    resources.getDimensionPixelOffset(R.dimen.navigation_buttons_height)
                )
            )
        }
        adapter!!.postItems(items)
        if (hadItems) {
            // Covers positions 0 up to the new item count.
            adapter!!.notifyItemRangeChanged(0, adapter!!.itemCount)
        }
        runOnViewReady(LoadingViewDismisser)
    }

    override fun onClosed() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // DRAWER mode picks PROJECTS_IN_DRAWER, and any other mode picks PROJECTS_IN_ACTIVITY.
        val screen: Screen = if (mode === NavigationMode.DRAWER) Screen.PROJECTS_IN_DRAWER else Screen.PROJECTS_IN_ACTIVITY
        projectController = (baseController!! as BaseActivity).getController(screen) as AppProjectController
        (projectController as ProjectController).addListener(this)
        // A controller that is not ready is opened with container id -1 and no fragment manager.
        if (!(projectController as BaseController).isReady()) {
            (projectController as ContainerController).openAt(
                -1,
                mode,
                null
            )
        }
        // The sender controller is set up in activity_base_send_container with this fragment's
        // mode; the cast throws if the activity returns any other implementation.
        val sender: SenderController =
            (baseController!! as BaseActivity)
                .getController(Screen.SENDER_IN_ACTIVITY) as SenderController
        val senderImpl: SenderControllerImpl = sender as SenderControllerImpl
        senderImpl.initialize(R.id.activity_base_send_container, mode)
        this.sender = senderImpl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareCreation()
        // The fragment lifecycle runs onAttach before onCreate, so projectController is already
        // set when it is added as an adapter listener.
        adapter = ProjectAdapter(this)
        adapter!!.selectionEnabled = true
        adapter!!.listeners.add(projectController!!)
        sender?.formResult = null
    }

    /**
     * A project creation dialog that the activity restored after being re-created has lost its
     * listener and callback (they are not saved), so its project could no longer be created: it
     * is closed before the list is made, as the project controller does with its own dialogs.
     */
    private fun prepareCreation() {
        // Only the activity's own fragment manager is scanned, not child managers.
        for (fragment in requireActivity().supportFragmentManager.fragments) {
            if (fragment is ProjectCreationDialog && fragment.listener == null) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val views: View = inflateView(inflater, container, savedInstanceState, R.layout.fragment_project_list)
        // Recycler setup waits until the view is ready.
        runOnViewReady(ProjectListRecyclerSetup(this))
        return views
    }

    override fun onDetach() {
        (projectController!! as ProjectController).remove(this)
        this.projectController = null
        sender = null
        super.onDetach()
    }

    companion object {
        @JvmStatic
        fun getSideMargin(fragment: ProjectListFragment): Int {
            // Drawer mode uses the in-drawer side margin and every other mode the standard one, in
            // pixels.
            return fragment.resources.getDimensionPixelOffset(
                if (fragment.mode == NavigationMode.DRAWER) R.dimen.projects_side_margin_indrawer else R.dimen.projects_side_margin
            )
        }

        @JvmStatic
        fun getAdapter(fragment: ProjectListFragment): ProjectAdapter? {
            return fragment.adapter
        }
    }
}
