package watermark

/**
 * The image drawn over the 3D view (and its screenshots): the PNG at [path], drawn [height] pixels
 * high, [margin] pixels from the view's edge.
 */
class Watermark(val height: Int, val margin: Int, val path: String)
