package choosercontainer

/*
 * The parts of the part chooser's container fragment (Chooser_Container), under the names it uses:
 * the lazy settings it reads, the actions it runs on its view, and the filters of its tabs. Each
 * is the class of app.chooser that does that work.
 */

/** The views of the chooser container. */
typealias ChooserContainerViewContent = app.chooser.ConfiguratorToolsHolder

/** The target the chooser was opened for (its "ToolChooserTargetKey" argument). */
typealias ProductSectionTargetInitializer = app.chooser.ToolTargetArgumentProvider

/** Whether the configuration chooser shows its three tabs (modules, accessories, shades). */
typealias ConfigurationTabsInitializer = app.chooser.ThreeTabsEnabledProvider

/** Whether the chooser may go fullscreen. */
typealias FullscreenInitializer = app.chooser.FullscreenEnabledProvider

/** Drops the tabs of one section. */
typealias SectionTabFilter = app.chooser.SameTypeItemPredicate

/** Drops the configurable target tabs. */
typealias ConfigurableTargetTabFilter = app.chooser.ChooserItemFilter

/** Adds the tabs of a chosen section. */
typealias SectionTabsUpdater = app.chooser.ChooserSelectionTask

/** Shows the navigation of a tab (or removes the shown one). */
typealias TabDisplayAction = app.chooser.ChooserSetupAction

/** Shows the empty message when no tab is left. */
typealias TabsRefreshAction = app.chooser.EmptyViewBinder

/** Shows the description of the selected tab. */
typealias RefreshAction = app.chooser.TitleTextBinder

/** Sets the chooser's background colour. */
typealias BackgroundColorAction = app.chooser.ChooserLayoutConfigurer

/** Loads the configurable targets of a target (the request of the container's data). */
typealias ConfigurableTargetsCallback = app.chooser.ControllerSubscriber

/** An accessory was added: its shades open when the chooser loads that accessory. */
typealias AccessoryAddedAction = app.chooser.AccessoryShadesOpener

/** The count of an accessory changed: the shades tabs show when it is the loaded one. */
typealias AccessoryCountAction = app.chooser.ChooserAccessoryMatcher

/** An accessory was removed: the chooser goes back to its first shades tab. */
typealias AccessoryRemovedAction = app.chooser.ChooserBothCloser

/** Back: goes back to the first tab, or restarts the configuration, before the navigation. */
typealias BackUnselectAction = app.chooser.ChooserBooleanAction
