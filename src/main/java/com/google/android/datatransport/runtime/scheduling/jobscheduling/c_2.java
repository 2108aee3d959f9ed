package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.collections.FlagSet;
import app.functions.Mapper;
import app.functions.Predicate;
import app.math.Point3D;
import app.room.RoomObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import zones.ZoneList;

/**
 * A step that captures two values; kind selects the branch of whichever interface method is
 * called.
 * <ul>
 * <li>0 (a zone syncer, a catalogue): the zone rows of the owner ids given, as a mapper.</li>
 * <li>1 (the local tags, a taggable type): the stored tags used by items of that type.</li>
 * <li>2 (the ids of projects that failed to load, their project repository): deletes those
 * projects, then completes.</li>
 * <li>4 (a room, a model name): another room showing the model of that name.</li>
 * <li>10 (a zone component, the zones of a placement): the sampled point itself when it lies in
 * one of the zones, else null.</li>
 * </ul>
 */
public final class c_2 implements Predicate, Mapper, io.reactivex.rxjava3.core.FlowableOnSubscribe<Object>,
        io.reactivex.rxjava3.core.SingleOnSubscribe<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public c_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean test(Object input) {
        switch (kind) {
            case 4:
                return RoomObj.isSameNamedRoomOf((RoomObj) first, (String) second, (BasicObj) input);
            default:
                throw new IllegalStateException("c_2 kind " + kind + " is no test");
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0:
                // (zone syncer, catalogue): the zone rows of the owner ids given.
                return app.catalog2.TargetQueries.queryZones((app.catalog2.ZoneSyncer) first, (java.util.Collection<?>) input);
            case 10:
                final Point3D point = (Point3D) input;
                for (Object zone : (FlagSet<?>) second) {
                    final Point3D min = ((ZoneList.Zone) zone).bounds.getMin();
                    final Point3D max = ((ZoneList.Zone) zone).bounds.getMax();
                    if (point.x >= min.x && point.x <= max.x && point.y >= min.y && point.y <= max.y
                            && point.z >= min.z && point.z <= max.z) {
                        return point;
                    }
                }
                return null;
            default:
                throw new IllegalStateException("c_2 kind " + kind + " is no mapper");
        }
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.FlowableEmitter<Object> emitter) {
        switch (kind) {
            case 2:
                ((app.project2.ProjectRepository) second).deleteProjects(
                        new java.util.ArrayList<Number>((java.util.List<Long>) first));
                emitter.onComplete();
                return;
            default:
                throw new IllegalStateException("c_2 kind " + kind + " is no source");
        }
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.SingleEmitter<Object> emitter) {
        switch (kind) {
            case 1:
                emitter.onSuccess(((app.project2.LocalTagRepository) first).loadTagsOfType(
                        (com.talrerel.osmose.core.model.interfaces.Taggable.TaggableType) second));
                return;
            default:
                throw new IllegalStateException("c_2 kind " + kind + " is no single source");
        }
    }
}
