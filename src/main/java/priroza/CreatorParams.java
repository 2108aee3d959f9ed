package priroza;

import app.cache.LruCache;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import functions.MapFunction;
import mapping.BiMapper;

import java.util.Collection;

/**
 * What {@link PriroZa#create} needs to give modifiables their targets of one kind (assembly
 * locations or zones): every field is set before create runs.
 */
public final class CreatorParams {
    /** The targets already read, by owner id, kept across calls by the caller. */
    public LruCache cache;

    /** The structures and accessories to give targets to. */
    public Collection modifiables;

    /** The catalogue the targets are read in. */
    public Catalog catalog;

    /** The kind of targets: ACCESSORIES for assembly locations, SHADES for zones. */
    public Modifiable.ModifiableType modifiableType;

    /** Owner ids (a collection) to the cursor of their target rows. */
    public app.functions.Mapper cursorFactory;

    /**
     * Owner ids (a collection) to the cursor of their link rows (owner id, target id, link id): the
     * targets that have at least one part to put on them.
     */
    public functions.Mapper modifiablesGetter;

    /** (cursor of target rows, catalogue) to the target of the current row. */
    public BiMapper rowMapper;

    /** Reads the owner id of the current target row. */
    public MapFunction ownerIdReader;

    /** Reads the target id of the current target row. */
    public MapFunction itemIdReader;
}
