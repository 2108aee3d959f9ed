/*
 * Kotlin observable property delegate that copies each newly assigned Boolean into the static
 * ModelConfiguration.isDevelopmentMode flag after the assignment. The initial value given to the
 * constructor is not copied there, because afterChange runs only on later sets.
 */
package app.config;

import com.talrerel.osmose.core.model.configuration.ModelConfiguration;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class DevelopmentModeDelegate extends ObservableProperty {
    @Override
    public final void afterChange(KProperty kProperty, Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        ((Boolean) obj).booleanValue();
        ModelConfiguration.isDevelopmentMode = booleanValue;
    }

    public DevelopmentModeDelegate(Boolean bool) {
        super(bool);
    }
}
