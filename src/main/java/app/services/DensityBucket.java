package app.services;

/**
 * The screen density class, by its scale against a 160 dpi screen.
 */
public enum DensityBucket {
    DENSITY_0_75(0.75f),
    DENSITY_1(1.0f),
    DENSITY_1_5(1.5f),
    DENSITY_2(2.0f),
    DENSITY_3(3.0f),
    DENSITY_4(4.0f);

    /** The scale of the bucket. */
    public final float scale;

    DensityBucket(final float scale) {
        this.scale = scale;
    }
}
