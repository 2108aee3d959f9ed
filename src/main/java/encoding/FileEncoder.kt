package encoding

/**
 * The encoder instance that CoreUtils keeps as its shared logger (CoreUtils.sharedLogger); no
 * caller writes through it.
 */
class FileEncoder
