package app.room;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The room objects under a start, level by level (breadth first), down to maxDepth levels below
 * it; the start itself comes first. A null start has nothing to walk.
 */
public final class RoomTraversal implements Iterable<RoomObj> {
    public final RoomObj start;
    public final int maxDepth;

    public RoomTraversal(final RoomObj start, final int maxDepth) {
        this.start = start;
        this.maxDepth = maxDepth;
    }

    @Override
    public Iterator<RoomObj> iterator() {
        final List<RoomObj> order = new ArrayList<>();
        if (start != null) {
            final ArrayDeque<RoomObj> level = new ArrayDeque<>();
            level.add(start);
            for (int depth = 0; depth <= maxDepth && !level.isEmpty(); depth++) {
                final int count = level.size();
                for (int i = 0; i < count; i++) {
                    final RoomObj room = level.poll();
                    order.add(room);
                    for (final Object child : room.getComposedChildren()) {
                        if (child instanceof RoomObj) {
                            level.add((RoomObj) child);
                        }
                    }
                }
            }
        }
        return order.iterator();
    }
}
