package app.state

import m4.LoadedModel

/**
 * What a model download gives once every file is on the device: the data it was prepared with,
 * passed on unchanged.
 */
interface ConstantResult : LoadedModel
