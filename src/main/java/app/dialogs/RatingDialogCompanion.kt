package app.dialogs

/**
 * The type of RatingDialog's companion, as its Java callers name it.
 */
interface RatingDialogCompanion
