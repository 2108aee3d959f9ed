package controllerimpl

/** The recap's controller (the recap screen of a project selection), as the recap's fragments name it. */
typealias RecapControllerImpl = app.home.ProjectRecapFragment
