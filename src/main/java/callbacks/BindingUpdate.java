package callbacks;

import app.events.Listener;
import component.binding.ComponentBinder;
import handlers.UpdateEvent;

import java.util.Map;

/**
 * A listener that forwards what it receives; kind 2 wraps a binding of a {@link ComponentBinder}
 * (its broadcaster and listener entry) and hands each update to the binder, which passes it on
 * while enabled.
 */
public final class BindingUpdate implements Listener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public BindingUpdate(final int kind, final Object owner, final Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onUpdate(final Object object) {
        switch (kind) {
            case 2:
                ComponentBinder.dispatchUpdate((ComponentBinder) owner, (Map.Entry) target, (UpdateEvent) object);
                return;
            default:
                throw new IllegalStateException("BindingUpdate kind " + kind + " is unknown");
        }
    }
}
