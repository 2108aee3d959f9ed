package com.talrerel.osmose.android.activities.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui2.BaseActivityInterface
import app.ui2.DrawerState
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.seguin.R
import app.navigation.NavigationAction as ToolbarBehavior
import app.search.Screen
import showcase.BaseChooserHolder
import showcase.ViewContentHolder
import app.ui.screens.ActivityFragmentAction
import app.ui.screens.ActivityFragmentFallback
import app.ui.screens.ChildFragmentAction
import app.ui.screens.ChildFragmentFallback
import app.ui.screens.ChildTransactionBlock
import app.ui.screens.NavigationHelpAction
import app.ui.screens.OpeningMode
import app.ui.screens.ViewContentFactory
import app.ui.screens.ViewContentObserver
import app.ui.screens.ViewReadyAction
import app.configsync.DisposableRegistry
import app.configsync.KeyedJobQueue
import app.bootstrap.Screen as Refreshable
import app.ui.ConditionalAction
import app.ui.ViewUtils
import app.list.Disposable

/**
 * BaseFragment is a very lightweight base class for most of the app fragments.
 */
abstract class BaseFragment<VIEW_CONTENT : BaseChooserHolder> : ControllerFragment(), DrawerState,
    DefaultLifecycleObserver {

    /** The host activity's interface, for the fragments that hold a controller of their own. */
    val mController: BaseActivityInterface?
        get() = controller

    /**
     * The activity hosting this fragment, from onAttach until onDetach.
     */
    val hostActivity: BaseActivityInterface?
        get() = controller
    var targetedController: Screen? = null
        private set
    var attachTime: Long = 0
    var openingMode: OpeningMode = OpeningMode.NORMAL
        private set

    /** How the fragment was opened ([openingMode]), as the project screens name it. */
    val mode: OpeningMode
        get() = openingMode

    /** The host activity's interface ([controller]), as the project screens name it. */
    val baseController: BaseActivityInterface?
        get() = controller

    /** The screen whose controller the fragment serves ([targetedController]). */
    val screen: Screen?
        get() = targetedController
    val mainHandler = Handler(Looper.getMainLooper())
    private val navigationHelpAction: () -> Unit = NavigationHelpAction(this)
    private var globalListenerPriority = -1
    final override fun getPosition(): Int = globalListenerPriority

    final override fun setPosition(position: Int) {
        globalListenerPriority = position
    }

    /**
     * Higher position sorts first, e.g. this 5 vs other 3 gives -1. Equal positions fall back to
     * hashCode, higher first, so 0 only when both position and hash match.
     */
    override fun compareTo(other: DrawerState) = when {
        other.position < globalListenerPriority -> -1
        other.position == globalListenerPriority -> 0
        else -> 1
    }.let { i ->
        if (i == 0) when {
            other.hashCode() < hashCode() -> -1
            other.hashCode() == hashCode() -> 0
            else -> 1
        } else i
    }

    override fun isOpen() = false

    override fun isLocked() = false

    final override fun isInDrawer() = openingMode == OpeningMode.DRAWER

    override fun isListening() = true

    override fun containsTag(tag: String?) = false

    // Frequently requested view holder builder
    abstract fun createViewContent(root: View): VIEW_CONTENT

    override fun onAttach(context: Context) {
        attachTime = System.currentTimeMillis()
        super.onAttach(context)

        val arguments = arguments
        // If the context lacks BaseActivityInterface, controller stays null. If it has the
        // interface but is not a BaseActivity, controller is set but no global listener is added.
        try {
            controller = context as BaseActivityInterface
            globalListenerPriority = (controller as BaseActivity).defaultListenerPriority()
            (controller!! as BaseActivity).addGlobalListener(this)
        } catch (classCastException: ClassCastException) {
            System.err.println(
                "Base controller functionnality not available, implement BaseActivityInterface " +
                        "if necessary"
            )
        }
        // Without arguments, openingMode stays NORMAL and targetedController stays null. A missing
        // opening mode key also yields NORMAL.
        if (arguments != null) {
            openingMode =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable(OPENING_MODE_KEY, OpeningMode::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable(OPENING_MODE_KEY) as OpeningMode?
                }) ?: OpeningMode.NORMAL
            targetedController =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable(TARGETED_CONTROLLER_KEY, Screen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable(TARGETED_CONTROLLER_KEY) as Screen?
                }
        }
    }

    fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        @LayoutRes layoutResId: Int,
    ): View = inflater
        .inflate(layoutResId, container, false)
        .also {
            bindView(it, savedInstanceState)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ControllerFragment>.onCreate(savedInstanceState)
        // onCreate runs after onAttach, so a saved priority overrides the activity default. An
        // absent key keeps the current value.
        savedInstanceState?.let {
            globalListenerPriority = it.getInt(GLOBAL_LISTENER_PRIORITY, globalListenerPriority)
        }
        // Needed for onStart(owner) below to be called.
        lifecycle.addObserver(this)
    }

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val parentFrag: Fragment? = parentFragment
        return if (!enter && parentFrag != null && parentFrag.isRemoving) {
            // Keeps a child fragment on screen while its parent is being removed
            AlphaAnimation(1f, 1f)
                .apply { duration = childFragmentAnimationDuration(parentFrag) }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Run activity operations
        pendingActivityOperations.apply {
            forEach {
                activityFragmentOperation(false, it)
            }
            clear()
        }
        // Run child operations
        pendingChildOperations.apply {
            forEach {
                childFragmentOperation(false, it)
            }
            clear()
        }

        refresh()
        if (shouldRefreshOnStart()) {
            showNavigationHelp()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(GLOBAL_LISTENER_PRIORITY, globalListenerPriority)
    }

    /**
     * Subscriptions specific
     */
    val disposables = LinkedHashSet<Disposable>()
    val subscriptions = DisposableRegistry()
    val coroutineScope = KeyedJobQueue(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default))
    val pendingActivityOperations = ArrayList<(FragmentManager, FragmentTransaction) -> Unit>()
    val pendingChildOperations = ArrayList<(FragmentManager, FragmentTransaction) -> Unit>()
    val viewContentHolder = ViewContentHolder<VIEW_CONTENT>()
    @JvmField
    val viewLifecycleHelper = viewContentHolder

    /** Runs the actions given to it with the view content, once it is made. */
    val dispatcher: ViewContentHolder<VIEW_CONTENT>
        get() = viewContentHolder

    /** Actions on the view content, run once it is ready (in order, kept until then). */
    val viewActions = ViewActions()

    /** The same queue, as the project actions post to it. */
    @JvmField
    val viewReadyQueue = viewActions

    /** The data requests of the screen, by key: a new request disposes the one before it. */
    val dataRequests: app.configsync.DisposableRegistry
        get() = subscriptions

    /** The activity hosting the fragment, while attached. */
    val fragmentHost: activityhost.FragmentHost?
        get() = activity

    /** Runs [action] with the view content once it is available. */
    fun runWhenReady(action: (VIEW_CONTENT) -> Unit) = runOnViewReady(action)

    /**
     * Runs [block] with the view content; [block] calls the function it is given for what it does
     * not decide itself. Without a view, [defaultValue] gives the result.
     */
    fun <T> runSuspended(defaultValue: () -> T, block: (VIEW_CONTENT, () -> T) -> T): T =
        withViewContent(defaultValue) { content, _ -> block(content, defaultValue) }

    /**
     * Takes a back press: [handler] decides with the view content, calling [fallback] when it does
     * not take it itself; without a view, [fallback] decides.
     */
    fun handleBack(handler: (VIEW_CONTENT, () -> Boolean) -> Boolean, fallback: () -> Boolean): Boolean =
        withViewContent(fallback) { content, _ -> handler(content, fallback) }

    /**
     * Whether the screen keeps the back press or the unlock for itself: [handler] decides with the
     * view content, calling [fallback] for what it does not decide; without a view, [fallback]
     * decides (true only when it gives true).
     */
    @Suppress("UNCHECKED_CAST")
    fun isUnlockPending(handler: (Nothing, Nothing) -> Boolean, fallback: () -> Any?): Boolean =
        withViewContent({ fallback() == true }) { content, _ ->
            (handler as (VIEW_CONTENT, () -> Any?) -> Boolean)(content, fallback)
        }

    /** Same as isUnlockPending with the handler first. */
    fun isUnlockPending(fallback: () -> Any?, handler: (Nothing, Nothing) -> Boolean): Boolean =
        isUnlockPending(handler, fallback)

    /** The queue of [viewActions]. */
    inner class ViewActions {
        fun enqueue(action: (VIEW_CONTENT) -> Unit) = runOnViewReady(action)

        fun enqueue(action: () -> Unit) = runOnViewReady { action() }

        fun post(action: (VIEW_CONTENT) -> Unit) = enqueue(action)

        fun add(action: (VIEW_CONTENT) -> Unit) = enqueue(action)
    }

    /**
     * The list builders of the view, detached when the view goes.
     */
    val recyclerBuilders = ArrayList<app.list.RecyclerBuilder>()

    override fun onDestroyView() {
        recyclerBuilders.forEach { it.detach() }
        recyclerBuilders.clear()
        viewContentHolder.unbind()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Must run while controller is still set.
        (controller as? BaseActivity)?.removeGlobalListener(this)
        controller = null
        super.onDetach()
    }

    override fun onDestroy() {
        // Unlike subscriptions, disposables live until destroy, not stop.
        disposables.forEach { obj: Disposable -> obj.dispose() }
        disposables.clear()
        super<ControllerFragment>.onDestroy()
    }

    override fun onStop() {
        // Subscriptions, jobs and pending posts, including the delayed navigation help, end at
        // every stop. refresh() in onStart recreates what is needed.
        subscriptions.clear()
        coroutineScope.cancelAll()
        // A null token removes every callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null)
        super<ControllerFragment>.onStop()
    }

    open fun onPrepare() {}

    val isLandscape: Boolean
        get() = resources.getBoolean(R.bool.is_landscape)

    // Whether the navigation help is shown when the fragment starts
    open fun shouldRefreshOnStart() = this !is DatasheetFragment

    val isTablet: Boolean
        get() = resources.getBoolean(R.bool.is_tablet)

    /**
     * Binds the inflated view to the view content holder.
     */
    fun bindView(view: View, savedInstanceState: Bundle?) {
        viewContentHolder.bind(view, savedInstanceState, ViewContentFactory(this))
    }

    /**
     * Override for refreshing at start
     */
    override fun refresh(vararg refreshables: Refreshable) {
    }

    fun showNavigationHelp() {
        // VisualizationMainFragment always shows the help. Others show it only when the resource
        // does not disable it.
        if ((this is VisualizationMainFragment) || !resources.getBoolean(R.bool.disable_app_navigation_help)) {
            mainHandler.postDelayed(navigationHelpAction, 1000L)
        }
    }

    /**
     * Posts [action] to the main looper if the view is ready, otherwise invokes [default].
     */
    fun postOrInvoke(
        action: () -> Unit,
        default: (() -> Unit)?,
    ) {
        // View state is checked again when the post runs, since the view may be destroyed in
        // between. In that case default runs instead.
        if (viewContentHolder.isViewCreated) {
            mainHandler.post {
                if (viewContentHolder.isViewCreated) {
                    action()
                } else {
                    default?.invoke()
                }
            }
        } else {
            default?.invoke()
        }
    }

    /**
     * Runs [action] with the view content once it is available.
     *
     * @param action to perform
     */
    fun runOnViewReady(action: (VIEW_CONTENT) -> Unit) {
        viewContentHolder.runOnContent(action)
    }

    fun <T> withViewContent(defaultValue: () -> T, block: ((VIEW_CONTENT, View) -> T)?): T =
        viewContentHolder.withContent(defaultValue, block)

    /**
     * Registers [action] on the root view of the current view content.
     *
     * @param action to perform
     */
    fun observeView(action: (VIEW_CONTENT) -> Unit) {
        val observer = ViewContentObserver(this, action)
        val holder = viewContentHolder
        // Throws if no content is bound. A null root view registers nothing.
        holder.content!!.rootView?.let {
            ViewUtils.attachCallback(it, ConditionalAction(holder, observer))
        }
    }

    /** The view that the fragment's messages show over (its own view; null while it has none). */
    val messageBar: View?
        get() = view

    fun postOnViewReady(action: (VIEW_CONTENT) -> Unit) {
        // No fallback, so the action is dropped if the view is not created.
        postOrInvoke(ViewReadyAction(this, action), null)
    }

    /** The toolbar of the activity showing this screen; throws without one. */
    val toolbar: app.navigation.ToolbarManager
        get() = checkNotNull((activity as? BaseActivity)?.toolbarManager) { "No toolbar for $this" }

    /**
     * Apply the behavior to the current controller if it is an activity, or a parent activity if
     * this fragment is a drawer menu
     *
     * @param behavior to apply
     */
    fun applyBehavior(behavior: ToolbarBehavior) {
        if (controller == null) {
            return
        }
        when (openingMode) {
            OpeningMode.DRAWER -> {
                // Here toolbarManager must be non-null, while applyTitle skips a null one in
                // drawer mode.
                val toolbarManager = (controller!! as BaseActivity).toolbarManager!!
                toolbarManager.applyDrawerBehavior(behavior, toolbarManager.drawerToolbar)
            }
            OpeningMode.NORMAL -> (controller!! as BaseActivity).toolbarManager!!.applyBehavior(behavior)
            else -> (controller!! as BaseActivity).toolbarManager!!.applyBehavior(behavior)
        }
    }

    fun applyTitle(title: CharSequence) {
        if (controller == null) {
            return
        }
        when (openingMode) {
            OpeningMode.DRAWER -> (controller!! as BaseActivity).toolbarManager?.let {
                it.setDrawerTitle(title, it.drawerToolbar)
            }
            OpeningMode.NORMAL -> controller!!.setTitle(title)
            else -> controller!!.setTitle(title)
        }
    }

    fun activityFragmentOperation(
        instant: Boolean = false,
        operation: (FragmentManager, FragmentTransaction) -> Unit,
    ) {
        postOrInvoke(
            ActivityFragmentAction(this, operation, instant),
            ActivityFragmentFallback(this, operation, instant),
        )
    }

    fun childFragmentTransaction(operation: (FragmentTransaction) -> Unit) {
        // Child transactions built this way are always instant.
        val child = ChildTransactionBlock(this, operation)
        postOrInvoke(
            ChildFragmentAction(this, child, true),
            ChildFragmentFallback(this, child, true),
        )
    }

    fun childFragmentOperation(
        instant: Boolean = false,
        child: (FragmentManager, FragmentTransaction) -> Unit,
    ) {
        postOrInvoke(
            ChildFragmentAction(this, child, instant),
            ChildFragmentFallback(this, child, instant),
        )
    }

    companion object {
        /**
         * Keys are prefixed with the class name so they do not collide with other entries in the
         * same Bundle.
         */
        const val OPENING_MODE_KEY = "BaseFragmentOPENING_MODE_KEY"
        const val TARGETED_CONTROLLER_KEY = "BaseFragmentTARGETED_CONTROLLER_KEY"
        private const val GLOBAL_LISTENER_PRIORITY = "BaseFragmentGLOBAL_LISTENER_PRIORITY"

        /**
         * Writes into arguments how the fragment opens and which screen's controller it serves,
         * as onAttach reads them back.
         */
        @JvmStatic
        fun putModeAndController(arguments: Bundle, openingMode: OpeningMode, targetedController: Screen?) {
            arguments.putSerializable(OPENING_MODE_KEY, openingMode)
            arguments.putSerializable(TARGETED_CONTROLLER_KEY, targetedController)
        }

        @JvmStatic
        fun setModeAndController(arguments: Bundle, openingMode: OpeningMode, targetedController: Screen?) =
            putModeAndController(arguments, openingMode, targetedController)

        /** The operations [fragment] runs in its parent manager when it starts. */
        @JvmStatic
        fun getPendingActivityOperations(fragment: BaseFragment<*>) =
            app.ui.screens.PendingHolderOperations(fragment, fragment.pendingActivityOperations)

        /** The operations [fragment] runs in its child manager when it starts. */
        @JvmStatic
        fun getPendingChildOperations(fragment: BaseFragment<*>) =
            app.ui.screens.PendingHolderOperations(fragment, fragment.pendingChildOperations)

        /**
         * Duration a child fragment stays on screen while [parent] is being removed.
         */
        fun childFragmentAnimationDuration(parent: Fragment): Long =
            parent.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    }

}
