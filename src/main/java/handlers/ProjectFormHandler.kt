package handlers

/** The project screen as the host of the sort dialog, which names each sorting (see SortHost). */
typealias ProjectFormHandler = app.callbacks.SortHost
