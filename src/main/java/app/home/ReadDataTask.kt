package app.home

/**
 * Invoking calls readData on the viewModel given at construction.
 */
internal class ReadDataTask(val viewModel: NavigationFragment) : () -> Any? by viewModel::readData
