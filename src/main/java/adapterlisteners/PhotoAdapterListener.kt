package adapterlisteners

/** The recap panel served by a photo adapter, as the recap's panel names it. */
typealias PhotoAdapterListener = recap.RecapListener
