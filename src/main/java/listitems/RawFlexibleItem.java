package listitems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * The base of the Kotlin list items that Java classes extend. IFlexible declares its methods with
 * the raw {@code FlexibleAdapter<IFlexible>}; Kotlin overrides them with
 * {@code FlexibleAdapter<IFlexible<*>>}, a generic signature that javac does not take as
 * overriding, so it would report the Java subclasses as leaving these methods abstract. Declared
 * here with the library's own signature, they satisfy javac. The Kotlin overrides have the same JVM
 * descriptors and replace these bodies, so only a subclass that overrides neither reaches them.
 */
public abstract class RawFlexibleItem<VH extends RecyclerView.ViewHolder>
        extends AbstractFlexibleItem<VH> {
    @Override
    public void bindViewHolder(
            FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
        throw new AbstractMethodError(getClass().getName() + ".bindViewHolder");
    }

    @Override
    public VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        throw new AbstractMethodError(getClass().getName() + ".createViewHolder");
    }
}
