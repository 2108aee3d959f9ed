package app.home

/**
 * Invoking calls createNavigationState on the viewModel given at construction.
 */
internal class ReadDataTask(val viewModel: NavigationFragment) : () -> Any? by viewModel::createNavigationState
