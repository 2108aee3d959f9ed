/*
 * Adapts the observer interface to one of two sinks held as a plain Object: kind 0 means a
 * Subject, and any other kind means a coroutine SendChannel. The target must match its kind, or
 * the cast fails on the first call.
 */
package app.configsync;

import app.observable.Observer;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.subjects.Subject;
import kotlinx.coroutines.channels.SendChannel;
import kotlin.jvm.internal.Intrinsics;

// Forwards values and completion to the target selected by kind.
public final class SwitchingObserver implements Observer {

    public final int kind;
    public final Object target;

    @Override
    public final void onNext(@NotNull Object value) {
        switch(this.kind) {
            // Only the Subject path null-checks the value.
            case 0:
                Intrinsics.checkNotNullParameter(value, "value");
                ((Subject)this.target).onNext(value);
                return;
            default:
                ((SendChannel) this.target).offer(value);
        }
    }

    @Override
    public final void onComplete2() {
        switch(this.kind) {
            case 0:
                ((Subject)this.target).onComplete();
                return;
            // Closing with a null cause closes the channel normally rather than with an error.
            default:
                ((SendChannel) this.target).close(null);
        }
    }

    public SwitchingObserver(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }


}
