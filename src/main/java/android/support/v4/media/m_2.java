package android.support.v4.media;

import app.observable.Disposable;
import app.observable.Observer;
import app.observable.Subject;

/**
 * A registration of the app, chosen by its kind, that ends when disposed.
 * Kind 15: the subscription of an observer (second) to a subject (first): disposing it removes
 * the observer from the subject.
 */
public final class m_2 implements Disposable {
    public final Object first;
    public final Object second;
    public final int kind;
    private boolean disposed;

    public m_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public m_2(int kind) {
        this(null, null, kind);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        switch (kind) {
            case 15:
                Subject.removeObserver((Subject) first, (Observer) second);
                break;
            default:
                throw new IllegalStateException("Unknown registration kind " + kind);
        }
    }
}
