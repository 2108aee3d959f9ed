package com.talrerel.osmose.visualization.gdxengine.basics3d.model;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.collision.Ray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Picks the scene: casts a ray through the scene graph and hands out a {@link Ticket} that lists
 * the objects hit, nearest first.
 */
public final class Referencer {
    private Referencer() {
    }

    /** Casts the camera's ray through the screen point (x, y) into the trees of roots. */
    public static Ticket pick(final Camera camera, final float screenX, final float screenY,
            final boolean longClick, final BasicObj... roots) {
        return pick(camera.getPickRay(screenX, screenY), longClick, roots);
    }

    /**
     * Casts ray into the trees of roots. Every visible, pickable leaf object (one that shows a
     * model, not a composition of others) whose world bounds the ray enters is an entry; the
     * entries are sorted by distance along the ray.
     */
    public static Ticket pick(final Ray ray, final boolean longClick, final BasicObj... roots) {
        final Ticket ticket = new Ticket(new Ray(ray.origin.cpy(), ray.direction.cpy()), longClick);
        for (final BasicObj root : roots) {
            for (final Object object : root.subtree()) {
                final BasicObj candidate = (BasicObj) object;
                if (candidate instanceof ComposedObj || !candidate.isPickable()) {
                    continue;
                }
                final float distance = candidate.intersect(ray);
                if (distance >= 0.0f) {
                    ticket.entries.add(new Ticket.TicketEntry(candidate, distance,
                            ray.getEndPoint(new com.badlogic.gdx.math.Vector3(), distance)));
                }
            }
        }
        Collections.sort(ticket.entries, (a, b) -> Float.compare(a.distance, b.distance));
        return ticket;
    }

    /**
     * The result of one pick: the objects the ray hit, nearest first.
     */
    public static final class Ticket {
        public final Ray ray;
        public final List<TicketEntry> entries = new ArrayList<>();
        private final boolean longClick;

        public Ticket(final Ray ray, final boolean longClick) {
            this.ray = ray;
            this.longClick = longClick;
        }

        /** True when the ray hit nothing. */
        public boolean isEmpty() {
            return entries.isEmpty();
        }

        /** True when the pick came from a long click. */
        public boolean isLongClick() {
            return longClick;
        }

        /** The nearest entry; null when the ray hit nothing. */
        public TicketEntry object() {
            return entries.isEmpty() ? null : entries.get(0);
        }

        /** The objects hit, nearest first. */
        public Iterable<BasicObj> intersectedSimpleObj() {
            return () -> {
                final Iterator<TicketEntry> iterator = entries.iterator();
                return new Iterator<BasicObj>() {
                    @Override
                    public boolean hasNext() {
                        return iterator.hasNext();
                    }

                    @Override
                    public BasicObj next() {
                        return iterator.next().getIntersectedObj();
                    }
                };
            };
        }

        /**
         * One object hit by the ray, with where it was hit. The intersection is the world point
         * unless a handler has set a richer record of the hit (such as the zone hit).
         */
        public static final class TicketEntry {
            public final BasicObj object;
            public final float distance;
            private Object intersection;

            public TicketEntry(final BasicObj object, final float distance, final Object intersection) {
                this.object = object;
                this.distance = distance;
                this.intersection = intersection;
            }

            public BasicObj getIntersectedObj() {
                return object;
            }

            public Object getIntersection() {
                return intersection;
            }

            public void setIntersection(final Object intersection) {
                this.intersection = intersection;
            }
        }
    }
}
