package app.visualization2;

/**
 * What builds the display of a {@link DimensionType}: the type keeps one, and its kind tells
 * {@link DimensionType#construct} which display to create.
 */
public interface SplashStateMapping {
}
