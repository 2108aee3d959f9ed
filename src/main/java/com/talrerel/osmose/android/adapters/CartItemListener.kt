package com.talrerel.osmose.android.adapters

import app.cart.ConfigurationCartItem
import app.cart.ProjectCartItem

/**
 * What the rows of the cart ask for: saving a project of the cart as a new project, duplicating a
 * configuration, and removing a configuration or a project from the cart.
 */
interface CartItemListener : CartRowListener<ProjectCartItem> {
    override fun saveAsNewProject(projectToSave: ProjectCartItem, position: Int)

    fun duplicateConfiguration(configurationToSave: ConfigurationCartItem, position: Int)

    fun deleteConfiguration(configurationToDelete: ConfigurationCartItem)

    override fun deleteProject(projectToDelete: ProjectCartItem)
}
