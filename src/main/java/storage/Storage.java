package storage;

import kotlin.jvm.functions.Function0;

/**
 * The owner of one SQLite database's schema: the database calls onCreate and onUpgrade, and sets
 * connection when it opens.
 */
public abstract class Storage {
    /**
     * Set by the database that this storage belongs to; null until then.
     */
    public Connection connection;

    /**
     * Creates every table of the schema.
     */
    public abstract void onCreate();

    /**
     * Brings the schema from oldVersion to newVersion. Returns true when the upgrade could not keep
     * the data, so the database must drop every table and run onCreate again.
     */
    public abstract boolean onUpgrade(int oldVersion, int newVersion);

    /**
     * Runs task in one transaction on this storage's connection.
     */
    public void execute(Function0<?> task) {
        Connection current = connection;
        if (current == null) {
            throw new IllegalStateException("No database is open for " + getClass().getSimpleName());
        }
        current.runInTransaction(task);
    }
}
