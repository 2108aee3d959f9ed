package app.configurator2

/** Applies a target selection to the toolbox, under the name the presenter queues it by. */
internal typealias ApplyConfigOp = ApplyConfigurationsAction

/** Closes the toolboxes that may be closed, but those given, under the name the presenter uses. */
internal typealias ToolboxPresenterExcluding = CloseToolboxIfAllowedAction

/** Shows or clears the point of information toolbox, under the name the presenter queues it by. */
internal typealias InitPoiOp = PoiToolboxAction

/** Refreshes the banner recap of the toolbox, under the name the presenter queues it by. */
internal typealias RefreshOp = BannerRecapUpdate

/** Applies the toolbox asked for while no screen listened, under the name the presenter uses. */
internal typealias RunOnResumeOp = ClearPendingAction

/** Puts the 3D view's camera in step with the fullscreen state, under the name the presenter uses. */
internal typealias FullscreenUpdate = DeferredFragmentsToggle

/** Shows or hides the toolbox, under the name the presenter queues it by. */
internal typealias RequestDisplayedOp = RoomModeSwitchOp

/** Opens or closes the points of interest, under the name the presenter queues it by. */
internal typealias OpenStateOp = ModeSwitchWithInstance

/** Redraws the configurator's screens once the album's furniture changed. */
internal typealias AlbumRefreshOp = RefreshVisualizationFragmentsAction

/** Redraws the configurator's screens once the album mode was switched. */
internal typealias AlbumModeOp = RefreshVisualizationFragmentsAction
