package app.database;

import app.lazy.LazyValue;

public abstract class LazyQueries {
    /**
     * Each LazyValue is created from its INSTANCE when this class loads.
     */
    public static final LazyValue attributes = kotlin.LazyKt.lazy(AttributeFactory.INSTANCE);
    public static final LazyValue editions = kotlin.LazyKt.lazy(EditionType.INSTANCE);
}
