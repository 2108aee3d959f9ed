package priroza;

import app.data.CursorWrapper;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Structure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives structures and accessories their targets of one kind (assembly locations or zones), read
 * from the cache database with the queries and mappers of {@link CreatorParams}.
 */
public final class PriroZa {
    private PriroZa() {
    }

    /**
     * Sets on each modifiable the targets of its owner id (the part's id) that have at least one
     * part linked to them. The targets of an owner are read once and kept in the params' cache, so
     * modifiables sharing an id share the same target objects.
     */
    @SuppressWarnings("unchecked")
    public static void create(CreatorParams params) {
        final LinkedHashMap<Long, List<Modifiable>> byOwner = new LinkedHashMap<>();
        for (Object item : params.modifiables) {
            final Modifiable modifiable = (Modifiable) item;
            final long ownerId = ((BasePart) modifiable).id();
            List<Modifiable> group = byOwner.get(ownerId);
            if (group == null) {
                group = new ArrayList<>();
                byOwner.put(ownerId, group);
            }
            group.add(modifiable);
        }
        if (byOwner.isEmpty()) {
            return;
        }
        final Set<Long> missing = new LinkedHashSet<>();
        for (Long ownerId : byOwner.keySet()) {
            if (params.cache.get(ownerId) == null) {
                missing.add(ownerId);
            }
        }
        if (!missing.isEmpty()) {
            final Map<Long, List<BaseTarget>> read = readTargets(params, missing);
            for (Long ownerId : missing) {
                final List<BaseTarget> targets = read.get(ownerId);
                params.cache.put(ownerId, targets == null ? new ArrayList<BaseTarget>() : targets);
            }
        }
        for (Map.Entry<Long, List<Modifiable>> entry : byOwner.entrySet()) {
            final List<BaseTarget> targets = (List<BaseTarget>) params.cache.get(entry.getKey());
            for (Modifiable modifiable : entry.getValue()) {
                setTargets(modifiable, params.modifiableType, targets);
            }
        }
    }

    /** The linked targets of the owners, by owner id, in the order of the target rows. */
    private static Map<Long, List<BaseTarget>> readTargets(CreatorParams params, Set<Long> ownerIds) {
        // (owner id, target id) pairs that have a part to put on the target.
        final Set<String> linked = new HashSet<>();
        try (CursorWrapper links = (CursorWrapper) params.modifiablesGetter.apply(ownerIds)) {
            while (links.moveToNext()) {
                linked.add(links.getLong(0) + ":" + links.getLong(1));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        final Map<Long, List<BaseTarget>> result = new LinkedHashMap<>();
        final Set<String> seen = new HashSet<>();
        try (CursorWrapper rows = (CursorWrapper) params.cursorFactory.apply(ownerIds)) {
            while (rows.moveToNext()) {
                final long ownerId = ((Number) params.ownerIdReader.call(rows)).longValue();
                final long itemId = ((Number) params.itemIdReader.call(rows)).longValue();
                final String key = ownerId + ":" + itemId;
                // A target is kept once per owner, and only when a part is linked to it.
                if (!linked.contains(key) || !seen.add(key)) {
                    continue;
                }
                List<BaseTarget> targets = result.get(ownerId);
                if (targets == null) {
                    targets = new ArrayList<>();
                    result.put(ownerId, targets);
                }
                targets.add((BaseTarget) params.rowMapper.apply(rows, params.catalog));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void setTargets(Modifiable modifiable, Modifiable.ModifiableType type, List<BaseTarget> targets) {
        if (modifiable instanceof Structure) {
            ((Structure) modifiable).setTargets(type, targets);
        } else if (modifiable instanceof Accessory) {
            ((Accessory) modifiable).setTargets(type, targets);
        } else {
            throw new IllegalArgumentException("No targets can be set on " + modifiable);
        }
    }
}
