package app.search;

/**
 * A screen controller, seen through the lifecycle calls its host activity makes.
 */
public interface ScreenLifecycle extends ScreenController {}
