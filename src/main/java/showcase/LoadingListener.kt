package showcase

/**
 * A screen that follows the loads of its web view (TalrerelWebView.setLoadingListener): its
 * PageLoadingClient refreshes it each time a page has loaded.
 */
interface LoadingListener
