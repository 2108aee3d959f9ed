package app.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * An item decoration that leaves alone the items whose view type is in viewTypes. RecyclerBuilder
 * adds its full-span types (headers and footers) to this set when it attaches the decoration.
 */
public abstract class ViewTypeDecoration extends RecyclerView.ItemDecoration {
    public final Set<Integer> viewTypes = new HashSet<>();

    /**
     * False for views that are not bound to an adapter position or whose type is excluded.
     */
    protected final boolean isDecorated(RecyclerView parent, android.view.View view) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        return !viewTypes.contains(holder.getItemViewType());
    }
}
