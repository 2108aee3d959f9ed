package com.talrerel.osmose.core.model.objects.server;

/**
 * A server date, in seconds since the epoch. The last date received from the server is kept so
 * that every download of a session works from the same date.
 */
public class Date {
    private static Date cachedDate;

    public final long date;

    public Date(long date) {
        this.date = date;
    }

    /** The current time of this device. */
    public Date() {
        this(System.currentTimeMillis() / 1000L);
    }

    public static synchronized void cacheDate(Date date) {
        cachedDate = date;
    }

    public static synchronized Date cachedDate() {
        return cachedDate;
    }

    public static synchronized void clearCache() {
        cachedDate = null;
    }

    @Override
    public String toString() {
        return String.valueOf(date);
    }
}
