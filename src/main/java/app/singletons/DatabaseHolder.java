/*
 * Gives static access to the app database and an auxiliary holder, each built once on first use by
 * Kotlin's synchronized lazy initializer.
 */
package app.singletons;

import kotlin.Lazy;

public abstract class DatabaseHolder {
    public static final Lazy auxiliaryHolder = kotlin.LazyKt.lazy(AuxiliaryHolderInitializer.INSTANCE);
    public static final Lazy databaseHolder = kotlin.LazyKt.lazy(DatabaseInitializer.INSTANCE);

    public static Database getDatabase() {
        return (Database) databaseHolder.getValue();
    }

    /** Same as {@link #getDatabase()}. */
    public static Database db() {
        return getDatabase();
    }
}
