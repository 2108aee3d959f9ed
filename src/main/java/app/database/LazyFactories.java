package app.database;

import kotlin.Lazy;

/**
 * One Lazy per index group, each created from its initializer's INSTANCE when this class
 * loads.
 */
public abstract class LazyFactories {
    public static final Lazy accessoryIndexes = kotlin.LazyKt.lazy(AccessoryIndexesInitializer.INSTANCE);
    public static final Lazy furnitureConfigurationIndexes = kotlin.LazyKt.lazy(FurnitureConfigurationIndexesInitializer.INSTANCE);
    public static final Lazy shadeIndexes = kotlin.LazyKt.lazy(ShadeIndexesInitializer.INSTANCE);
    public static final Lazy localTagIndexes = kotlin.LazyKt.lazy(LocalTagIndexesInitializer.INSTANCE);
    public static final Lazy localTagLinkIndexes = kotlin.LazyKt.lazy(LocalTagLinkIndexesInitializer.INSTANCE);
}
