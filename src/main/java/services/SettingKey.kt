package services

/** The app's settings as the 3D view reads them: the [app.bootstrap.FeatureFlag]s. */
typealias SettingKey = app.bootstrap.FeatureFlag
