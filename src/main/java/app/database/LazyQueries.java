package app.database;

import app.lazy.LazyValue;

public abstract class LazyQueries {
    /**
     * Each LazyValue is created from its INSTANCE when this class loads.
     */
    public static final LazyValue attributes = com.bumptech.glide.d_2.m0(AttributeFactory.INSTANCE);
    public static final LazyValue editions = com.bumptech.glide.d_2.m0(EditionType.INSTANCE);
}
