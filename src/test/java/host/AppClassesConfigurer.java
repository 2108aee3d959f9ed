package host;

import javax.inject.Inject;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * The host's class loading (Robolectric, found through META-INF/services): Robolectric leaves every
 * class of a "kotlin." package to the JVM's own loader, but the app holds one of its own there
 * (kotlin.jvm.internal.k_2, which takes Android types), so Kotlin's classes load with the app's, in
 * the sandbox that holds Android's.
 */
public class AppClassesConfigurer extends AndroidConfigurer {
    @Inject
    public AppClassesConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.packagesToNotAcquire.remove("kotlin.");
    }
}
