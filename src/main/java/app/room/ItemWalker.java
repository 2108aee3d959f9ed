package app.room;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import scenegraph.Scene;

/**
 * Walks the room objects depth first, each before what is under it: from start, or over every
 * root room of the scene when start is null. A locked furniture and what is under it are left out
 * unless includeLocked.
 */
public final class ItemWalker implements Iterable<RoomObj> {
    public final boolean includeLocked;
    public final RoomObj start;

    public ItemWalker(final boolean includeLocked, final RoomObj start) {
        this.includeLocked = includeLocked;
        this.start = start;
    }

    @Override
    public Iterator<RoomObj> iterator() {
        final ArrayDeque<RoomObj> stack = new ArrayDeque<>();
        if (start != null) {
            stack.push(start);
        } else {
            final List<RoomObj> roots = new ArrayList<>();
            for (final RoomObj root : (Scene) ComponentManager.get(Scene.KEY)) {
                roots.add(root);
            }
            for (int i = roots.size() - 1; i >= 0; i--) {
                stack.push(roots.get(i));
            }
        }
        final List<RoomObj> order = new ArrayList<>();
        while (!stack.isEmpty()) {
            final RoomObj room = stack.pop();
            if (!includeLocked && room instanceof Furniture2 && ((Furniture2) room).locked) {
                continue;
            }
            order.add(room);
            final List<RoomObj> children = new ArrayList<>();
            for (final Object child : room.getComposedChildren()) {
                if (child instanceof RoomObj) {
                    children.add((RoomObj) child);
                }
            }
            for (int i = children.size() - 1; i >= 0; i--) {
                stack.push(children.get(i));
            }
        }
        return order.iterator();
    }
}
