/*
 * Feeds the search form with the furniture search fields of the catalog currently shown by the
 * catalog fragment. allFields fetches the field set by catalog id, or builds an empty set when no
 * catalog is selected. The simple, advanced and permission getters all derive from it on each
 * call. Labels come from searchHint, which maps a field's predefined SearchField to a string
 * resource or to one of the catalog's dimension names. refresh re-evaluates the allowed modes and
 * asks the form to lay out again.
 */
package app.catalog.ui;

import android.content.Context;
import android.view.View;

import app.catalog2.FurnitureData;
import app.catalog2.FurnitureSearchFieldsSupplier;
import checks.NullChecks;
import kotlin.collections.EmptyList;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.furniture.SearchField;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Field;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureField;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureFields;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import app.data.DataLayerAccessorsKt;
import app.search.SearchFormView;

import java.util.List;
import java.util.concurrent.ExecutionException;

public final class CatalogSearchAdapter extends SearchFormView
{
    /**
     * Source of the current catalog item, read anew on every call so results follow catalog
     * changes.
     */
    public final CatalogFragment fragment;

    public CatalogSearchAdapter(final CatalogFragment fragment, final View view) {
        super(view);
        NullChecks.checkParameterNotNull(view, "root");
        this.fragment = fragment;
    }

    /**
     * With no catalog, returns an empty FurnitureFields. Otherwise it asks the furniture data
     * cache for the catalog id, passing a FurnitureSearchFieldsSupplier. An ExecutionException
     * becomes an IllegalArgumentException naming the catalog id.
     */
    public final FurnitureFields allFields() {
        final FurnitureData furnitureData = DataLayerAccessorsKt.getFurnitureData();
        final Catalog catalog = CatalogFragment.currentItem(this.fragment).getCatalog();
        FurnitureFields fields;
        if (catalog == null) {
            fields = new FurnitureFields(EmptyList.INSTANCE);
        }
        else {
            try {
                // keeps the checked exception catchable even if the lookup does not declare it
                if (false) {
                    throw (ExecutionException)null;
                }
                fields = (FurnitureFields)furnitureData.cache.get(catalog.getId(), new FurnitureSearchFieldsSupplier(catalog, furnitureData));
            }
            catch (ExecutionException e) {
                // The cause is kept so the underlying failure stays in the stack trace.
                throw new IllegalArgumentException("Could not find search fields for catalog " + catalog.getId(), e);
            }
        }
        return fields;
    }

    /**
     * Predefined fields map by SearchField case: cases 2 to 4 use the catalog's own x, y and z
     * dimension names, and the others pass a string resource id to c_2.r. A field with no
     * predefined value yields an empty string. Unlike allFields, a missing catalog throws here.
     */
    public final String searchHint(final FurnitureField furnitureField) {
        final Catalog catalog = CatalogFragment.currentItem(this.fragment).getCatalog();
        if (catalog == null) {
            throw new IllegalArgumentException("Could not generate hints : no catalog found");
        }
        final Enum predefined = furnitureField.predefined;
        if (predefined != null) {
            final SearchField searchField = (SearchField)predefined;
            String s;
            // Case numbers come from SearchFieldSwitchMap. A SearchField not in that table reads
            // 0, reaches the default and throws.
            switch (SearchFieldSwitchMap.$SwitchMap$com$talrerel$osmose$core$model$enums$furniture$SearchField[searchField.ordinal()]) {
                case 1:
                    s = com.bumptech.glide.c_2.r(this, R.string.collection);
                    break;
                case 2:
                    s = catalog.xDimensionName();
                    NullChecks.checkExpressionNotNull(s, "catalog.xDimensionName()");
                    break;
                case 3:
                    s = catalog.yDimensionName();
                    NullChecks.checkExpressionNotNull(s, "catalog.yDimensionName()");
                    break;
                case 4:
                    s = catalog.zDimensionName();
                    NullChecks.checkExpressionNotNull(s, "catalog.zDimensionName()");
                    break;
                case 5:
                    s = com.bumptech.glide.c_2.r(this, R.string.name);
                    break;
                case 6:
                    s = com.bumptech.glide.c_2.r(this, R.string.provider);
                    break;
                case 7:
                    s = com.bumptech.glide.c_2.r(this, R.string.reference);
                    break;
                case 8:
                    s = com.bumptech.glide.c_2.r(this, R.string.search);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown search field : " + String.valueOf(furnitureField.predefined));
            }
            return s;
        }
        // Fields without a predefined SearchField get an empty label instead of an exception.
        return "";
    }

    /**
     * The fallback and primary labels are both the searchHint text.
     */
    @Override
    public String getFallbackLabel(final Context context, final Field field) {
        final FurnitureField item = (FurnitureField)field;
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(item, "item");
        return this.searchHint(item);
    }

    /**
     * Fields with the flag set span two columns; the others span one.
     */
    @Override
    public int getColumnSpan(final Field field, final boolean b) {
        NullChecks.checkParameterNotNull(field, "item");
        return b ? 2 : 1;
    }

    @Override
    public String getPrimaryLabel(final Context context, final Field field) {
        final FurnitureField item = (FurnitureField)field;
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(item, "item");
        return this.searchHint(item);
    }

    /**
     * The secondary label is the product sheet field's search name with false; getValueLabel uses
     * the same call with true.
     */
    @Override
    public String getSecondaryLabel(final Context context, final Field field) {
        final FurnitureField item = (FurnitureField)field;
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(item, "item");
        final String searchName = item.productSheetField.searchName(false);
        NullChecks.checkExpressionNotNull(searchName, "item.productSheetField.searchName(false)");
        return searchName;
    }

    /**
     * Advanced-mode fields, recomputed from allFields on every call.
     */
    @Override
    public final List getAllFields() {
        final List<FurnitureField> list = this.allFields().advancedFields();
        NullChecks.checkExpressionNotNull(list, "allFields().advancedFields()");
        return list;
    }

    @Override
    public String getValueLabel(final Context context, final Field field) {
        final FurnitureField item = (FurnitureField)field;
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(item, "item");
        final String searchName = item.productSheetField.searchName(true);
        NullChecks.checkExpressionNotNull(searchName, "item.productSheetField.searchName(true)");
        return searchName;
    }

    /**
     * True only when the current catalog's field set reports advanced search; with no catalog, the
     * empty set decides.
     */
    @Override
    public final boolean isSearchAllowed() {
        return this.allFields().hasAdvancedSearch();
    }

    /**
     * Always true, so the mode switch in refresh depends only on isSearchAllowed.
     */
    @Override
    public final boolean isSimpleAllowed() {
        return true;
    }

    @Override
    public final List getSimpleFields() {
        final List<FurnitureField> list = this.allFields().simpleFields();
        NullChecks.checkExpressionNotNull(list, "allFields().simpleFields()");
        return list;
    }

    /**
     * The current catalog changed: re-reads which modes its fields allow, updates the header and,
     * once the form is set up, lays the fields out again at once.
     */
    public final void refresh() {
        // Switching is allowed only when both modes are. Otherwise simpleMode takes
        // isSimpleAllowed, which is always true.
        this.canSwitchMode = this.isSimpleAllowed() && this.isSearchAllowed();
        if (!this.canSwitchMode) {
            this.simpleMode = this.isSimpleAllowed();
        }
        this.updateHeader(false);
        // Layout is scheduled only once host is set; an earlier refresh updates just the mode
        // state and the header.
        if (this.host != null) {
            this.scheduleLayout(true);
        }
    }

    /**
     * Fields with the flag set, and any MINMAX field, take two rows; the rest take one. For
     * example, a MINMAX field with b false still spans 2.
     */
    @Override
    public int getRowSpan(final Field field, final boolean b) {
        NullChecks.checkParameterNotNull(field, "item");
        return !b && field.searchType != FieldSearchType.MINMAX ? 1 : 2;
    }
}
