package app.singletons;

import core.LazyValue;

public abstract class DatabaseHolder {
    public static final LazyValue auxiliaryHolder = com.bumptech.glide.d_2.m0(AuxiliaryHolderInitializer.INSTANCE);
    public static final LazyValue databaseHolder = com.bumptech.glide.d_2.m0(DatabaseInitializer.INSTANCE);

    /**
     * Every call reads the same shared static databaseHolder field.
     */
    public static Database getDatabase() {
        return (Database) databaseHolder.getValue();
    }
}
