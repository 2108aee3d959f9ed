package visualization

/** The views of the configurator's recap, as its fragment names them. */
typealias RecapHolder = app.visualization.BaseController
