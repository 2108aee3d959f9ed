package y5;

/**
 * How a photo fills its view: whole inside it, or cropped to cover it.
 */
public enum PhotoStyle {
    FIT_CENTER,
    CENTER_CROP
}
