package controllers

import app.ui.SearchFilter

/**
 * A listener of a chooser controller that shows the chooser's navigation.
 */
interface ChooserNavigationHost : SearchFilter
