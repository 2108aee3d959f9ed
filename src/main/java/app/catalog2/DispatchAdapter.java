/*
 * Bundles four unrelated callbacks behind one object holding an untyped target and an int kind: an
 * RxJava Observable source that streams catalog furniture, a Matcher that dispatches on kind, an
 * edition applier that pushes a matrix to the event hub, and an OkHttp EventListener factory. Each
 * callback casts target to the single type it needs. Whoever constructs the adapter must therefore
 * pair target with the callback that will be used, and a mismatch fails with ClassCastException
 * only when that callback runs. Only matches reads kind, and both fields are final.
 */
package app.catalog2;

import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.PhysicBody;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import app.data.CursorWrapper;
import app.room.Furniture2;
import app.room.Matcher;
import app.room.RoomObj;
import app.model.EditableItem;
import app.model.SubNode;

import events.EventBus;
import core.EventHub;
import components.ComponentKeys;
import components.MatrixComponent;
import app.collection.Pair;
import app.collections.FlagSet;
import app.bounds.BoundsAccumulator;
import io.reactivex.rxjava3.core.ObservableEmitter;
import edition.EditionApplier;
import edition.EditionDispatch;
import settings.CameraSettings;
import history.Command;
import matching.TypeMatcher;
import poi.ObjectHandle;
import scene.SceneModule;
import modules.SceneModuleFilter;
import math.transform.MatrixValue;
import anchors.ItemMatcher;
import entries.EntryMatcher;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import app.visualization2.DimensionDisplay;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import history.CommandComparator;

import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class DispatchAdapter
    implements ObservableOnSubscribe, EditionApplier, Matcher, EventListener.Factory {

    /**
     * Untyped payload whose runtime type must match the callback used, for example a FurnitureData
     * for subscribe or a CameraSettings for applyEdition.
     */
    public final Object target;
    /**
     * Selects the branch in matches; the other callbacks ignore it.
     */
    public final int kind;

    @Override
    public void subscribe(final ObservableEmitter emitter) throws Exception {
        // The target is read as the furniture data source for this subscription.
        final FurnitureData loader = (FurnitureData) target;
        // Only the room rule and sort order are given; the other filter arguments are null. The
        // cursor is closed when the block ends, after completion or an error has been signalled.
        // An exception while opening or closing it leaves subscribe instead of reaching the inner
        // catch.
        try (
            final CursorWrapper cursor = FurnitureData.queryFurnitureWithDefaults(
                loader,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                RoomInclusion.EXCLUDE_ROOMS,
                SortingOrder.NAME_ASC,
                127,
                null
            )
        ) {
            try {
                // One scratch object is passed to readFurniture for every row rather than one per
                // row.
                final Furniture.FurnitureTempData data = new Furniture.FurnitureTempData();
                // Checking isDisposed first stops reading as soon as the subscriber disposes,
                // without advancing the cursor further.
                while (!emitter.isDisposed() && cursor.moveToNext()) {
                    final Furniture furniture = loader.readFurniture(data, cursor, java.util.Collections.emptyMap());
                    // Rows whose furniture is not displayable are read but not emitted.
                    if (furniture.isDisplayable()) emitter.onNext(furniture);
                }
                // Completion is skipped after disposal, since no subscriber is listening any more.
                if (!emitter.isDisposed()) emitter.onComplete();
            } catch (final Exception e) {
                // Any failure while reading rows ends the stream with this error instead of
                // propagating.
                emitter.onError(e);
            }
        }
    }

    @Override
    public boolean matches(final Object input) {
        // Each case casts target and input to the types its helper expects and returns that
        // helper's answer; for instance, kind 6 compares two Command objects with
        // CommandComparator.sameCommand.
        switch (kind) {
            case 1:
                return RoomObj.zoneContainsAccessory((Furniture2) target, (ObjectHandle) input);
            case 2:
                return DimensionDisplay.sameFirstStatic((NodePath) target, (Pair) input);
            case 3:
                return NodeList.matches((NodeList) target, (ObjectHandle) input);
            case 4:
                return ((BasicObj) target).equals((BasicObj) input);
            case 5:
                return PhysicBody.matchesFlags((FlagSet) target, (PhysicBody) input);
            case 6:
                return CommandComparator.sameCommand((Command) target, (Command) input);
            case 7:
                return EntryMatcher.matchesKey((Long) target, (Map.Entry) input);
            case 8:
                return TypeMatcher.isInstance((Class) target, (SceneModule) input);
            case 9:
                return SceneModuleFilter.test((SceneModuleFilter) target, (SceneModule) input);
            case 10:
                return EventBus.includesRoom((BoundsAccumulator) target, (RoomObj) input);
            case 12:
                return ItemMatcher.matchesAnchor((EditableItem) target, (SubNode) input);
            case 13:
                return EditionDispatch.dispatchEdition((EditionApplier) target, input);
            // Any kind without its own case, such as 0, goes to the generic
            // EditionDispatch.dispatch with the raw target and input.
            default:
                return EditionDispatch.dispatch(target, input);
        }
    }

    @Override
    public void applyEdition(final MatrixValue value) {
        CameraSettings state = (CameraSettings) target;
        // Rotation is marked as controlled before the matrix is applied, and the settings are
        // flushed only after the value has been applied or posted.
        state.setRotationControlled(true);
        EventHub broker = (EventHub) ComponentManager.get(EventHub.KEY);
        // When the hub is active and unlocked, the matrix goes straight to the root's matrix
        // component and the hub is then published; otherwise only the raw value is posted on the
        // event bus.
        if (broker.isActive() && !broker.isLocked()) {
            MatrixComponent attach = (MatrixComponent) broker.root().getComponent(ComponentKeys.MATRIX);
            attach.apply(value);
            EventBus.publish(broker);
        } else {
            EventBus.post(value.value());
        }
        // Runs in both branches.
        state.flush();
    }

    /**
     * The pair is fixed for the adapter's life; kind only matters when the adapter is used as a
     * Matcher.
     */
    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public EventListener create(Call call) {
        // OkHttp's Util.asFactory wraps a single listener in a factory that returns that same
        // listener, so every call shares the target listener.
        return Util.asFactory((EventListener) target).create(call);
    }
}
