package zf;

import android.content.Context;

import app.debug.report.ErrorReport;
import app.debug.report.StateLogger;
import com.talrerel.osmose.android.seguin.R;

import exceptions.NotEnoughSpaceException;

/** Error reports of the app. */
public final class h_2 {
    private h_2() {
    }

    /**
     * The values of the engine's source as an RxJava observable: each subscription observes
     * source (a value it holds already comes first) until disposed, and completes when the source
     * is disposed. Null values are left out.
     */
    public static io.reactivex.rxjava3.core.Observable<Object> F0(app.observable.ObservableSource source) {
        return io.reactivex.rxjava3.core.Observable.create(emitter -> {
            app.observable.Disposable subscription = source.subscribe(new app.observable.Observer() {
                @Override
                public void onNext(Object value) {
                    if (value != null) emitter.onNext(value);
                }

                @Override
                public void onComplete2() {
                    emitter.onComplete();
                }
            });
            emitter.setCancellable(subscription::dispose);
        });
    }

    /**
     * The report shown to the user for throwable, with a text they can read: the lack of space,
     * else the throwable's own message, else the generic error.
     */
    public static ErrorReport E0(Context context, Throwable throwable) {
        ErrorReport report = StateLogger.wrapError(throwable).state;
        String message;
        if (throwable instanceof NotEnoughSpaceException) {
            message = context.getString(R.string.error_not_enough_space);
        } else if (throwable.getLocalizedMessage() != null && !throwable.getLocalizedMessage().isEmpty()) {
            message = throwable.getLocalizedMessage();
        } else {
            message = context.getString(R.string.error_generic);
        }
        report.message = message;
        return report;
    }
}
