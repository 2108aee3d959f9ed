/*
 * Provider whose get() picks one of three factory calls by the integer tag given at construction.
 * It casts the stored payload to the type that call expects.
 */
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

@SuppressWarnings("rawtypes")
public final class a_2 implements Provider {

    public final int a;
    public final Object b;

    public a_2(int type, Object payload) {
        this.a = type;
        this.b = payload;
    }

    @Override
    public final Object get() {
        int type = this.a;
        Object payload = this.b;

        switch (type) {
            case 0:
                return ComponentDiscovery.a((String) payload);
            case 1:
                return ComponentRuntime.Builder.a((ComponentRegistrar) payload);
            // Every tag other than 0 or 1 ends here, so in that case the payload must be a
            // FirebaseApp for the cast to succeed.
            default:
                return FirebaseInstallations.a((FirebaseApp) payload);
        }
    }
}
