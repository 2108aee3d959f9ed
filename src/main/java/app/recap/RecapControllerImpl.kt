package app.recap

/** The recap's controller (the recap screen of a project selection), as the recap's providers name it. */
typealias RecapControllerImpl = app.home.ProjectRecapFragment
