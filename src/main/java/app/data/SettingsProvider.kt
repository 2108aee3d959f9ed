package app.data

import io.reactivex.rxjava3.core.Completable

/**
 * What the data layer is given to read its settings from (the app's controller).
 */
interface SettingsProvider {
    /**
     * Makes the app read the catalogue again: every data the layer read so far is forgotten, so
     * that the next reads go to the stored rows.
     */
    fun reloadCatalog(): Completable = Completable.fromAction {
        val dataLayer = DataLayer.instance ?: return@fromAction
        for (type in TableType.values()) {
            dataLayer.getOrCreateData(type).clear()
        }
    }

    /** The catalogue's cache tables, which the data layer reads its rows from. */
    fun get(): app.api.CacheManager = storage.StorageAccessors.getDatabase()

    companion object {
        /**
         * The provider of the current data layer; throws while none is set.
         */
        @JvmStatic
        fun instance(): SettingsProvider = DataLayer.instance!!.provider
    }
}
