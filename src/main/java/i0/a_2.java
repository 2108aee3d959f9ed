package i0;

import kotlin.jvm.functions.Function1;

/**
 * Receives the source the user chose in the picker's dialog: the builder takes it and the pick's
 * intent goes to the callback. No source (the dialog was cancelled) starts no pick.
 */
public final class a_2 {
    public final b_2 builder;
    public final Function1 callback;

    public a_2(b_2 builder, Function1 callback) {
        this.builder = builder;
        this.callback = callback;
    }

    public void onResult(j0.a_2 provider) {
        if (provider == null) {
            return;
        }
        builder.a = provider;
        callback.invoke(builder.e());
    }
}
