/*
 * Turns a list of section and accessory pairs into a single emission of chooser section contents.
 * All accessories from every pair are first gathered into one list and given catalog data in a
 * single attachCatalog call with FillMode.ALL. Only then is each pair turned into a section by the
 * configuration manager, keeping the input order. Its input matches what SectionAccessoriesMapper
 * produces, whose accessories are fetched with FillMode.NOTHING.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.FillMode;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import app.catalog2.AccessoryData;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.util.CategoryQuery;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChooserSectionsBuilder implements Function<List<CategoryQuery>, Flowable<List<ChooserCategoryContent>>> {
    public final Configuration $configuration;
    public final ConfigurationManager this$0;

    public ChooserSectionsBuilder(Configuration configuration, ConfigurationManager configurationManager) {
        this.$configuration = configuration;
        this.this$0 = configurationManager;
    }

    @Override
    public Flowable<List<ChooserCategoryContent>> apply(List<CategoryQuery> sectionsAndAccessories) {
        Intrinsics.checkNotNullParameter(sectionsAndAccessories, "sectionsAndAccessories");
        // addAll copies references, so this list and the pairs' lists hold the same accessory
        // objects.
        ArrayList arrayList = new ArrayList();
        for (CategoryQuery category : sectionsAndAccessories) {
            List accessories = (List) category.second;
            Intrinsics.checkNotNullExpressionValue(accessories, "accessories");
            arrayList.addAll(accessories);
        }
        DataLayer.Companion.getClass();
        AccessoryData accessoryData = DataLayerAccessorsKt.getAccessoryData();
        Configuration configuration = this.$configuration;
        Catalog catalog = configuration.requireCatalog();
        Intrinsics.checkNotNullExpressionValue(catalog, "configuration.requireCatalog()");
        accessoryData.attachCatalog(arrayList, catalog, FillMode.ALL);
        ArrayList<ChooserCategoryContent> arrayList2 = new ArrayList<>();
        // Read once, so every section built in this call uses the same category-display setting.
        boolean arePartCategoriesDisplayed = ModelConfiguration.areAccessoryCategoriesDisplayedInChoosers;
        for (CategoryQuery category2 : sectionsAndAccessories) {
            InstanceGroup section = (InstanceGroup) category2.first;
            List accessories2 = (List) category2.second;
            ConfigurationManager configurationManager = this.this$0;
            Intrinsics.checkNotNullExpressionValue(section, "section");
            Intrinsics.checkNotNullExpressionValue(accessories2, "accessories");
            arrayList2.add(configurationManager.buildSection(section, accessories2, false, arePartCategoriesDisplayed));
        }
        // Emits the whole list as one item; an empty input still calls requireCatalog and yields
        // one empty list.
        return Flowable.just(arrayList2);
    }
}
