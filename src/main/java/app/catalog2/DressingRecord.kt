package app.catalog2

/**
 * A theme of a dressing, as the catalogue check script lists it (ScriptHelper.appendDressingHtml):
 * its id, its dressing, the catalog it belongs to and its name.
 */
class DressingRecord(
    @JvmField val themeId: Long,
    @JvmField val dressingId: Long,
    @JvmField val catalogId: Long,
    @JvmField val name: String?,
)
