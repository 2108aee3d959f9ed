package controllerimpl

/** The controller of the configurator's photo album (its full-screen screen), as the album's fragments name it. */
typealias AlbumControllerImpl = app.home.AlbumFullscreenScreen
