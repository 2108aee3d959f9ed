package app.database;

import app.lazy.LazyValue;

/**
 * One LazyValue per index group, each created from its initializer's INSTANCE when this class
 * loads.
 */
public abstract class LazyFactories {
    public static final LazyValue accessoryIndexes = com.bumptech.glide.d_2.m0(AccessoryIndexesInitializer.INSTANCE);
    public static final LazyValue furnitureConfigurationIndexes = com.bumptech.glide.d_2.m0(FurnitureConfigurationIndexesInitializer.INSTANCE);
    public static final LazyValue shadeIndexes = com.bumptech.glide.d_2.m0(ShadeIndexesInitializer.INSTANCE);
    public static final LazyValue localTagIndexes = com.bumptech.glide.d_2.m0(LocalTagIndexesInitializer.INSTANCE);
    public static final LazyValue localTagLinkIndexes = com.bumptech.glide.d_2.m0(LocalTagLinkIndexesInitializer.INSTANCE);
}
