/*
 * Turns a list of LocationDataHolder into a SearchState. For each holder it prepares that holder's
 * categories, adds a section whose root is the first category, passes the sections gathered so far
 * to ConfigurationManager.addSections, and collects the holder group's instances. Finally
 * itemsMapper turns all the collected instances into the second part of the result.
 */
package app.dorraren;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChooserSectionsMapper implements io.reactivex.rxjava3.functions.Function {

    public final ConfigurationManager database;
    public final ShadeSelection sectionFactory;
    public final kotlin.jvm.functions.Function1 itemsMapper;

    public ChooserSectionsMapper(final ConfigurationManager database,
                                 final ShadeSelection sectionFactory,
                                 final kotlin.jvm.functions.Function1 itemsMapper) {
        this.database = database;
        this.sectionFactory = sectionFactory;
        this.itemsMapper = itemsMapper;
    }

    @Override
    public Object apply(final Object o) {
        final List items = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        final ArrayList sections = new ArrayList<>();
        final ArrayList instances = new ArrayList<>();
        // The unchecked cast makes any element that is not a LocationDataHolder fail with a
        // ClassCastException.
        for (final LocationDataHolder locationData : (List<LocationDataHolder>) items) {
            final ArrayList categories = locationData.items;
            // Runs before the first element is read, so the root is taken from the list as it
            // stands after preparation.
            database.prepareCategories(categories);
            final DorraRenCategory rootCategory = (DorraRenCategory) kotlin.collections.CollectionsKt.firstOrNull(
                    locationData.items
            );
            // A holder with no categories adds no section but still adds its instances.
            if (rootCategory != null) {
                sections.add(new ChooserItemList(sectionFactory, locationData.locationData, rootCategory));
            }
            // Runs once per holder and gets the whole list built so far: with two holders it runs
            // twice, the second time with both sections.
            ConfigurationManager.addSections(database, sectionFactory, sections);
            final InstanceGroup locationData1 = locationData.locationData;
            // A null group adds no instances, though a section may already have been added with
            // that null group.
            if (!(locationData1 == null)) {
                instances.addAll((Collection) locationData1.instances);
            }
        }
        return new SearchState(sections, (List) itemsMapper.invoke(instances));
    }
}
