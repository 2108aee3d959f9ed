package errors

/** A download that ran out of space on the device. */
typealias NoStorageSpaceException = exceptions.NotEnoughSpaceException
