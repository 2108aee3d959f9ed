package android.support.v4.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.collections.FlagSet;
import app.furniture.MoreInfoHolder;
import app.furniture.MoreInfoItemType;
import app.observable.Disposable;
import app.observable.Observer;
import app.observable.Subject;
import markerdata.HandleSpec;
import markerdata.MarkerSpec;

import java.util.ArrayDeque;
import java.util.EnumMap;

/**
 * A registration of the app, chosen by its kind, that ends when disposed.
 * Kind 15: the subscription of an observer (second) to a subject (first): disposing it removes
 * the observer from the subject.
 * Kind 28: a room's marker layout: the marker specs (b) and handle specs (c) of its model's marker
 * data, filled by L.
 * Kind 19: an action of the configurator's tool controller, run by C when its menu is rebuilt.
 * Kind 18: the pool of the datasheet's detail rows (s, v, G, p).
 * Kind 23: a cupboard door's structure parts: the name of its rails part (b, null until found) and
 * its other parts (c).
 */
public final class m_2 implements Disposable {
    public final Object first;
    public final Object second;
    public final int kind;
    private boolean disposed;
    public Object b;
    public final FlagSet c = new FlagSet();

    public m_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.b = kind == 23 ? null : new FlagSet();
    }

    public m_2(int kind) {
        this(null, null, kind);
    }

    /** Kind 19: an action (second) of the configurator's tool controller (first), run by C. */
    public m_2(int kind, Object first, Object second) {
        this(first, second, kind);
    }

    /** Runs the registration's action (kind 19: the action given with the tool controller). */
    public void C() {
        if (kind == 19) {
            ((kotlin.jvm.functions.Function0<?>) second).invoke();
            return;
        }
        throw new IllegalStateException("Unknown action kind " + kind);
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

    /** Replaces the layout by the marker and handle specs of markerData (an iterable of specs). */
    public void L(Object markerData) {
        ((FlagSet) b).clear();
        c.clear();
        if (markerData == null) {
            return;
        }
        for (Object spec : (Iterable<?>) markerData) {
            if (spec instanceof HandleSpec) {
                c.add(spec);
            } else if (spec instanceof MarkerSpec) {
                ((FlagSet) b).add(spec);
            }
        }
    }
    // Kind 18: the pool of the datasheet's detail rows (MoreInfoHolder), by row type. s gives it
    // the inflater, v takes a row out of it (or inflates a new one), G puts a row back and p
    // empties it.
    private LayoutInflater inflater;
    private EnumMap<MoreInfoItemType, ArrayDeque<MoreInfoHolder>> pooledRows;

    /** Kind 18: the pool inflates its rows with the inflater of context. */
    public void s(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Kind 18: a row of type for container, a pooled one when there is one, else a new one. */
    public MoreInfoHolder v(ViewGroup container, MoreInfoItemType type) {
        ArrayDeque<MoreInfoHolder> rows = pooledRows == null ? null : pooledRows.get(type);
        MoreInfoHolder holder = rows == null ? null : rows.pollFirst();
        if (holder != null) {
            return holder;
        }
        LayoutInflater from = inflater != null ? inflater : LayoutInflater.from(container.getContext());
        return new MoreInfoHolder(from.inflate(type.getViewId$Inspi_seguinDsRelease(), container, false), type);
    }

    /** Kind 18: gives back the row of view (its tag holds its MoreInfoHolder) for later use. */
    public void G(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof MoreInfoHolder)) {
            return;
        }
        MoreInfoHolder holder = (MoreInfoHolder) tag;
        if (pooledRows == null) {
            pooledRows = new EnumMap<>(MoreInfoItemType.class);
        }
        ArrayDeque<MoreInfoHolder> rows = pooledRows.get(holder.type);
        if (rows == null) {
            rows = new ArrayDeque<>();
            pooledRows.put(holder.type, rows);
        }
        rows.addLast(holder);
    }

    /** Kind 18: drops every pooled row and the inflater. */
    public void p() {
        if (pooledRows != null) {
            pooledRows.clear();
        }
        inflater = null;
    }
}
