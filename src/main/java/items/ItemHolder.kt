package items

/** Where a bound value comes from (the direction its view is animated in). */
typealias ItemHolder = app.ui.AnimationDirection
