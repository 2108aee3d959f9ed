package app.home

import android.os.Bundle
import androidx.annotation.StringRes
import app.search.Screen
import app.search.SearchState
import com.talrerel.osmose.android.activities.BaseActivity
import controllers.ControllerData

/**
 * A navigation controller that keeps its screen data in a [ControllerData] built by [createData],
 * creates its navigation hierarchy in [initController], and saves its own values through
 * [saveState2] and [restoreState2].
 */
abstract class BaseController2(screen: Screen) : NavigationFragment(screen) {
    /**
     * True while an activity is attached, from attachActivity until unbind.
     */
    @JvmField
    var active: Boolean = false

    /**
     * The data of this controller's screen, created once by [createData].
     */
    val state: ControllerData
        get() = navigationState()

    val attached: Boolean
        get() = active

    /**
     * The screen this controller runs on.
     */
    val screen: Screen
        get() = instanceKey

    abstract fun createData(): ControllerData

    /**
     * Creates the navigation hierarchy in the screen data.
     */
    abstract fun initController()

    abstract fun restoreState2(savedState: Bundle)

    abstract fun saveState2(outState: Bundle)

    final override fun createNavigationState(): SearchState = createData()

    final override fun openFirstLevel() {
        // The hierarchy is created once; reopening keeps the items already displayed.
        if (state.stateHolder == null) initController()
    }

    final override fun restoreExtraState(bundle: Bundle) = restoreState2(bundle)

    final override fun saveExtraState(outState: Bundle) = saveState2(outState)

    override fun attachActivity(activity: BaseActivity) {
        super.attachActivity(activity)
        active = true
    }

    override fun unbind() {
        active = false
        super.unbind()
    }

    /**
     * Needs an attached activity.
     */
    fun getString(@StringRes id: Int): String = activity!!.getString(id)
}
