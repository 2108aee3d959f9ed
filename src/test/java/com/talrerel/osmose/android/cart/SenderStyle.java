package com.talrerel.osmose.android.cart;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import app.bootstrap.AppController;
import com.talrerel.osmose.android.seguin.R;
import java.lang.reflect.Field;

/**
 * The app's sender style setting (R.integer.sender_style_value, which the app's configurator reads
 * to choose the output type) giving another of its R.integer.sender_style_* values, as a build with
 * that setting does.
 */
final class SenderStyle {
    private SenderStyle() {
    }

    /** From now on the setting gives the value of that style (R.integer.sender_style_mail ...). */
    static void use(int styleId) throws ReflectiveOperationException {
        Object configurator = AppController.ServiceLocator.getAppImplementation();
        Field field = configurator.getClass().getDeclaredField("context");
        field.setAccessible(true);
        Context context = (Context) field.get(configurator);
        Resources base = context.getResources();
        @SuppressWarnings("deprecation")
        Resources styled = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getInteger(int id) {
                return super.getInteger(id == R.integer.sender_style_value ? styleId : id);
            }
        };
        field.set(configurator, new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                return styled;
            }
        });
        forgetSession();
    }

    /** The app keeps the output type it read (AppController's cached session): it reads it again. */
    static void forgetSession() throws ReflectiveOperationException {
        Field field = AppController.class.getDeclaredField("cachedSession");
        field.setAccessible(true);
        field.set(null, null);
    }
}
