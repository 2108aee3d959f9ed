package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.bootstrap2.GameApp;
import app.configsync.SwitchingObserver;
import app.home.BaseFragment2;
import app.observable.Disposable;
import app.observable.ObservableSource;
import app.services.ServiceProvider;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import showcase.BaseChooserHolder;

/**
 * The app's string-resource helpers, one per kind of owner the string is read through, and a few
 * process-wide settings.
 */
public final class c_2 {
    /**
     * The running 3D application, kept once the 3D view is created.
     */
    public static GameApp a_3;

    /**
     * While set, the configurator gathers load timings and hands them to {@link #c}.
     */
    public static boolean b;

    /**
     * Receives each timing line built while {@link #b} is set; may be null.
     */
    public static kotlin.jvm.functions.Function1 c;

    /**
     * Prefix put before every asset path that PrefixedAssetManager requests.
     */
    public static String d = "";

    private c_2() {
    }

    /**
     * The string resource id read from context, formatted with args when any are given.
     */
    public static String o(Context context, int id, Object... args) {
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    /**
     * The string resource id read through the fragment's context.
     */
    public static String p(Fragment fragment, int id, Object... args) {
        return o(fragment.requireContext(), id, args);
    }

    /**
     * The string resource id read through the controller's attached activity; the controller must
     * be attached.
     */
    public static String q(BaseFragment2 controller, int id, Object... args) {
        return o(controller.getBaseActivity(), id, args);
    }

    /**
     * The string resource id read through the holder's context.
     */
    public static String r(BaseChooserHolder holder, int id, Object... args) {
        return o(holder.getContext(), id, args);
    }

    /**
     * Logs one line of the 3D engine's diagnostics.
     */
    public static void v(String message) {
        Log.w("Osmose", message);
    }

    /**
     * format filled with args, in the default locale.
     */
    public static String D(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * The service registered for type in the running 3D application ({@link #a_3}), created by its
     * provider: a new instance or a shared one, as the provider gives it.
     */
    public static Object l(Class type) {
        return ((ServiceProvider) a_3.factories.get(type)).create();
    }

    /**
     * The values of source as a flow: each collection subscribes to source, gets its values until
     * source completes, and disposes the subscription when the collection ends.
     */
    public static Flow E(ObservableSource source) {
        return FlowKt.callbackFlow(new SourceCollection(source, null));
    }

    /**
     * The producer of {@link #E}: subscribes, then suspends until the flow's channel closes.
     */
    private static final class SourceCollection extends SuspendLambda implements Function2<Object, Object, Object> {
        private final ObservableSource source;
        private Object scope;
        private int state;

        SourceCollection(ObservableSource source, Continuation completion) {
            super(2, completion);
            this.source = source;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            SourceCollection collection = new SourceCollection(source, completion);
            collection.scope = value;
            return collection;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((SourceCollection) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            switch (state) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    ProducerScope producer = (ProducerScope) scope;
                    Disposable subscription = source.subscribe(new SwitchingObserver(1, producer));
                    state = 1;
                    Object closed = ProduceKt.awaitClose(producer, () -> {
                        subscription.dispose();
                        return Unit.INSTANCE;
                    }, this);
                    if (closed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return closed;
                    }
                    return Unit.INSTANCE;
                }
                case 1:
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }
}
