package controllers

import app.ui.ChooserHost

/**
 * A listener of a chooser controller that holds the chooser's tabs.
 */
interface ChooserContainerHost : ChooserHost
