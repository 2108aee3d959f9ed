package com.talrerel.osmose.android.adapters

import androidx.fragment.app.Fragment
import app.cart.ConfigurationCartItem
import app.cart.ProjectCartItem
import app.list.BaseItemAdapter
import app.list.EmptyStateListener
import callbacks.CartCallbacks

/**
 * Adapter of the cart list: its rows are CartItemDelegates, and what a row asks for is passed on
 * to the selection listeners (the cart screens).
 */
class CartAdapter(fragment: Fragment) : BaseItemAdapter(fragment), CartItemListener {
    private val selectionListeners = LinkedHashSet<CartItemListener>()

    /** Told of the taps on the rows (see TabClickListener). */
    private val callbacks = HashSet<CartCallbacks>()

    /** The row at [position], or null when there is none. */
    fun itemAt(position: Int): eu.davidea.flexibleadapter.items.IFlexible<*>? = getItem(position)

    /** Told when the cart becomes empty or stops being empty. */
    fun addListener(listener: EmptyStateListener) {
        emptyListeners.add(listener)
    }

    fun addSelectionListener(listener: CartItemListener) {
        selectionListeners.add(listener)
    }

    override fun saveAsNewProject(projectToSave: ProjectCartItem, position: Int) {
        selectionListeners.forEach { it.saveAsNewProject(projectToSave, position) }
    }

    override fun duplicateConfiguration(configurationToSave: ConfigurationCartItem, position: Int) {
        selectionListeners.forEach { it.duplicateConfiguration(configurationToSave, position) }
    }

    override fun deleteConfiguration(configurationToDelete: ConfigurationCartItem) {
        selectionListeners.forEach { it.deleteConfiguration(configurationToDelete) }
    }

    override fun deleteProject(projectToDelete: ProjectCartItem) {
        selectionListeners.forEach { it.deleteProject(projectToDelete) }
    }

    companion object {
        /** The callbacks told of the taps on the rows of [adapter]. */
        @JvmStatic
        fun getCallbacks(adapter: CartAdapter): HashSet<CartCallbacks> = adapter.callbacks
    }
}
