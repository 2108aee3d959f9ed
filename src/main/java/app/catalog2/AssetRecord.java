/*
 * Immutable holder for an asset's id, version, name and type.
 */
package app.catalog2;

public final class AssetRecord {
    public final long id;
    public final String name;
    public final String type;
    public final long version;

    /**
     * The arguments come as id, version, name, type, which is not the order of the fields.
     */
    public AssetRecord(long id, long version, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.version = version;
    }
}
