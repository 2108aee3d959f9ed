package app.configsync

/**
 * The controller's subscriptions, under the name the furniture step tasks use: the furniture they
 * reach opens in the configurator under them.
 */
internal typealias SyncController = DisposableRegistry
