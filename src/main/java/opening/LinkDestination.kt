package opening

/**
 * Where the app opens: the configurator (apps without navigation), the home screen, or a deep
 * link, which needs permissions (camera) or not.
 */
enum class LinkDestination {
    CONFIGURATOR,
    HOME,
    DEEP_LINK_NO_PERMISSION,
    DEEP_LINK_WITH_PERMISSION,
}
