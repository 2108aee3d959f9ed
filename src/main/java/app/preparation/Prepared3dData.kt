package app.preparation

import app.download.DownloadItem
import app.state.ConstantResult

/**
 * What showing configurations in 3D needs from the server: the model and texture files that are
 * not on the device yet.
 */
class Prepared3dData(@JvmField val downloads: List<DownloadItem>) : ConstantResult
