package app.dialogs

/**
 * The type of SortDialog's companion, as its Java callers name it.
 */
interface SortDialogCompanion
