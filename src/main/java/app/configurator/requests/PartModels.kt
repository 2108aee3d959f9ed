package app.configurator.requests

/**
 * The files the 3D view needs for parts being loaded, under the name the part loading uses.
 */
typealias PartModels = app.preparation.Prepared3dData
