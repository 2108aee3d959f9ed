package com.talrerel.osmose.core.model.objects.server

/**
 * A point placed on a home photo is loaded through the furniture it shows: callers pass the
 * furniture ids of the points.
 */
typealias PhotoPoint = Long
