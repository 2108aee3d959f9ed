/*
 * Hands the core its Android services, passing the stored context where one is needed. Every
 * getter builds a fresh instance on each call, so no instance is shared between callers, and each
 * getFileApp call also makes sure the cache directory exists. close does nothing.
 */
package app.storage;

import android.content.Context;

import app.bootstrap.ConfiguratorContext;

import clock.DefaultClock;

import time.Clock;

/**
 * Creates the Android implementations of the services used by the core.
 */
public class ServiceFactory implements ConfiguratorContext {
    public final Context context;

    public ServiceFactory(Context context) {
        this.context = context;
    }

    @Override
    public void close() {

    }

    @Override
    public NoOpTracker getPreferences() {
        return new NoOpTracker();
    }

    @Override
    public DefaultConfigurator getConfigurator() {
        return new DefaultConfigurator(context);
    }

    public Clock createClock() {
        return new DefaultClock();
    }

    @Override
    public AppFileCache getFileApp() {
        return new AppFileCache(context);
    }

    @Override
    public AndroidModelApp getModelApp() {
        return new AndroidModelApp(context);
    }
}
