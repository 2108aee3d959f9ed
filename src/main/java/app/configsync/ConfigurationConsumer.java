package app.configsync;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a Configuration to the delegate; null throws before anything is forwarded.
 */
public final class ConfigurationConsumer implements xe.f_2 {
    
    public final xe.f_2 delegate;

    public ConfigurationConsumer(xe.f_2 delegate) {
        this.delegate = delegate;
    }

    @Override 
    public void accept(Object obj) {
        Configuration configuration = (Configuration) obj;
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.delegate.accept(configuration);
    }
}
