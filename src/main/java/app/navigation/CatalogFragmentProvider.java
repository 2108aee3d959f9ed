/*
 * Builds the drawer's catalog fragment for one CatalogItem on demand, through a provider that can
 * go wherever a Serializable is needed. Each call() creates a new fragment.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import app.catalog.ui.CatalogFragmentFactory;
import app.search.Screen;

import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;

import content.FragmentProvider;

import java.io.Serializable;

public final class CatalogFragmentProvider implements FragmentProvider, Serializable {
    public final CatalogItem catalogItem;

    @Override
    public final Fragment call() {
        return CatalogFragmentFactory.newInstance(0, Screen.CATALOG_IN_DRAWER, false, catalogItem);
    }

    public CatalogFragmentProvider(CatalogItem catalogItem) {
        this.catalogItem = catalogItem;
    }
}
