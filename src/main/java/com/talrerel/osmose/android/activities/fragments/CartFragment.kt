/*
 * Shows the cart: a CartAdapter fills the summary view, and each row action (save as new project,
 * duplicate, delete) is passed to the cart presenter that the host BaseActivity supplies. onAttach
 * gets that presenter and the sender controller, gives the presenter the opening mode once, and
 * adds this fragment to its selection items. onDetach removes the fragment from those items and
 * drops both references, so the presenter can only be used between attach and detach. The adapter
 * built in onCreate reports emptiness back through onEmptyStateChanged, which updates the buttons
 * and the toolbar's empty-cart menu item.
 */
package com.talrerel.osmose.android.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.adapters.CartAdapter
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.adapters.CartItemListener as ConfigurationListener
import app.search.ProjectSearchScreen
import app.search.SearchPresenter
import listeners.RefreshListener
import app.list.EmptyStateListener
import app.home.CartScreen
import app.cart.ProjectCartItem as Project
import app.cart.ConfigurationCartItem as ScriptConfiguration
import app.bootstrap.Screen
import app.ui.screens.ButtonEnabledUpdater
import app.ui.screens.CartSummaryViewHolder
import app.ui.screens.CartViewInitializer
import app.sender.SenderControllerImpl

class CartFragment : BaseFragment<CartSummaryViewHolder>(), ConfigurationListener, RefreshListener, EmptyStateListener {
    lateinit var adapter: CartAdapter
    /**
     * This is typed as SearchPresenter but cast to CartScreen at every use, and it is null outside
     * the attach–detach window, where those casts throw.
     */
    private var presenter: SearchPresenter? = null
    private var senderController: ProjectSearchScreen? = null

    override fun createViewContent(root: View) = CartSummaryViewHolder(root)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.presenter = (controller as BaseActivity).controllerFor(app.search.Screen.CART_IN_ACTIVITY) as SearchPresenter
        with(this.presenter as CartScreen) {
            // The ready flag lets only the first attach copy this fragment's opening mode into the
            // shared presenter; later attaches keep the mode already set.
            if (!this.ready) {
                openingMode = this@CartFragment.openingMode
                this.ready = true
            }
            // Joining the selection items lets the presenter call back into this fragment;
            // onDetach must undo it, or the presenter keeps a detached fragment.
            selection.items.add(this@CartFragment)
        }
        // The sender controller is initialized again on every attach, into R.id.top_container with
        // the same opening mode.
        senderController = (controller as BaseActivity).controllerFor(app.search.Screen.SENDER_IN_ACTIVITY) as ProjectSearchScreen
        (senderController as SenderControllerImpl).initialize(R.id.top_container, openingMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.adapter = CartAdapter(this)
        this.adapter.addListener(this)
        // The initial empty state is pushed before any row changes, so the buttons start out
        // matching the adapter; the button update waits for the views, while the menu part runs at
        // once.
        this.onEmptyStateChanged(this.adapter.isEmpty())
        this.adapter.addSelectionListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_cart, container, false)
        bindView(root, savedInstanceState)
        // CartViewInitializer is queued and runs once bindView has made the view holder available.
        runOnViewReady(CartViewInitializer(root, this))
        return root
    }

    override fun onDetach() {
        // unregister listeners
        (presenter as CartScreen).selection.items.remove(this)
        presenter = null
        senderController = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled is the reverse of the adapter's emptiness: with 0 rows the menu item and its
        // action view are disabled. Without navigation, or without the menu item, nothing changes.
        val enabled = !adapter.isEmpty()
        val navigation = (controller as BaseActivity).navigation
        if (navigation != null) {
            val toolbar = navigation.header.toolbar
            val emptyCart = toolbar.menu.findItem(R.id.menu_empty_cart)
            if (emptyCart != null) {
                emptyCart.isEnabled = enabled
                emptyCart.actionView?.isEnabled = enabled
            }
        }
    }

    /** Shows [state] (the loading of the cart's rows ...) on the cart screen once its views exist. */
    fun render(state: (CartSummaryViewHolder) -> Unit) = runOnViewReady(state)

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        // The button updater uses the reported isEmpty, but the menu item below reads the
        // adapter's current state instead.
        runOnViewReady(ButtonEnabledUpdater(isEmpty))
        val enabled = !adapter.isEmpty()
        val navigation = (controller as BaseActivity).navigation
        if (navigation != null) {
            val toolbar = navigation.header.toolbar
            val emptyCart = toolbar.menu.findItem(R.id.menu_empty_cart)
            if (emptyCart != null) {
                emptyCart.isEnabled = enabled
                emptyCart.actionView?.isEnabled = enabled
            }
        }
    }

    override fun refresh(vararg refreshables: Screen) {
        // When the refresh targets the cart, the presenter deletes every cart entry.
        if (BaseActivity.shouldRefresh(Screen.CART, false, *refreshables)) {
            (presenter as CartScreen).deleteAll()
        }
    }

    override fun saveAsNewProject(projectToSave: Project, position: Int) {
        (presenter as CartScreen).saveAsNewProject(projectToSave, position)
    }

    override fun duplicateConfiguration(configurationToSave: ScriptConfiguration, position: Int) {
        (presenter as CartScreen).duplicateConfiguration(configurationToSave, position)
    }

    /**
     * Deletion is not done here: the presenter first shows a confirmation dialog for the single
     * configuration.
     */
    override fun deleteConfiguration(configurationToDelete: ScriptConfiguration) {
        (presenter as CartScreen).showDeleteOneDialog(configurationToDelete)
    }

    override fun deleteProject(projectToDelete: Project) {
        (presenter as CartScreen).showDeleteOneDialog(projectToDelete)
    }
}
