package app.dialogs

/** The project dialog's factory, as the recap names it. */
typealias ProjectDialog = ProjectDialogFactory
