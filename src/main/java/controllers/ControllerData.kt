package controllers

/**
 * The screen data a controller keeps across its fragments (see app.home.BaseController2.createData).
 */
typealias ControllerData = app.search.SearchState
