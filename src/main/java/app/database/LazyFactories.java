package app.database;

import app.lazy.LazyValue;

/**
 * One LazyValue per index group, each created from its initializer's INSTANCE when this class
 * loads.
 */
public abstract class LazyFactories {
    public static final LazyValue accessoryIndexes = kotlin.LazyKt.lazy(AccessoryIndexesInitializer.INSTANCE);
    public static final LazyValue furnitureConfigurationIndexes = kotlin.LazyKt.lazy(FurnitureConfigurationIndexesInitializer.INSTANCE);
    public static final LazyValue shadeIndexes = kotlin.LazyKt.lazy(ShadeIndexesInitializer.INSTANCE);
    public static final LazyValue localTagIndexes = kotlin.LazyKt.lazy(LocalTagIndexesInitializer.INSTANCE);
    public static final LazyValue localTagLinkIndexes = kotlin.LazyKt.lazy(LocalTagLinkIndexesInitializer.INSTANCE);
}
