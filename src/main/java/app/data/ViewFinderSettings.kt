package app.data

import viewfinder.ViewFinderType

/** The settings that the 3D view is given: the view finder it draws. */
class ViewFinderSettings(val viewFinder: ViewFinderType) : SettingsProvider

/** The settings of a 3D view that draws [viewFinder]. */
fun SettingsProvider(viewFinder: ViewFinderType): SettingsProvider = ViewFinderSettings(viewFinder)
