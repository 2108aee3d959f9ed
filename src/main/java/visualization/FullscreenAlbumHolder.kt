package visualization

/** The views of the full-screen photo album, as its fragment names them. */
typealias FullscreenAlbumHolder = app.visualization.ReportOptions
