/*
 * Consumer adapter that casts each item to Configuration, rejects null, and forwards it unchanged
 * to a delegate consumer.
 */
package app.configsync;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationConsumer implements io.reactivex.rxjava3.functions.Consumer {
    
    public final io.reactivex.rxjava3.functions.Consumer delegate;

    public ConfigurationConsumer(io.reactivex.rxjava3.functions.Consumer delegate) {
        this.delegate = delegate;
    }

    @Override 
    public void accept(Object obj) throws Throwable {
        // A non-Configuration item fails this cast with ClassCastException, and null fails
        // checkNotNullParameter, so the delegate receives neither.
        Configuration configuration = (Configuration) obj;
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.delegate.accept(configuration);
    }
}
