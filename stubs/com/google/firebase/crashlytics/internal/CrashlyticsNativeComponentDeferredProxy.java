/*
 * Stand-in for firebase-crashlytics' internal CrashlyticsNativeComponentDeferredProxy, which no
 * registry serves: it holds the provider of the native crash component once that becomes
 * available. Only the members the app's code calls are here.
 */
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {

    private volatile Provider<?> provider;

    /** Called when the deferred native component becomes available. */
    public void setProvider(Provider<?> provider) {
        this.provider = provider;
    }
}
