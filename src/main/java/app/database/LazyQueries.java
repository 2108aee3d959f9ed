package app.database;

import kotlin.Lazy;

public abstract class LazyQueries {
    /**
     * Each Lazy is created from its INSTANCE when this class loads.
     */
    public static final Lazy attributes = kotlin.LazyKt.lazy(AttributeFactory.INSTANCE);
    public static final Lazy editions = kotlin.LazyKt.lazy(EditionType.INSTANCE);
}
