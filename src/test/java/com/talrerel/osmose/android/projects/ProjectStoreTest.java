/*
 * Tests the project repository directly, without opening any screen. Projects are written with
 * save, read back with search or loadProject, and removed with deleteProjects. Each test starts
 * from an empty projects table, because openStore deletes the rows earlier tests left. Each ends
 * with the sorting put back to DATE_INVERSED, because sortBy writes a shared app setting. Only
 * projects marked as saved for the user are listed; the save helper sets that mark and the draft
 * test leaves it off.
 */
package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;
import app.data.CursorWrapper;
import app.data.DataLayer;
import app.data.TableType;
import app.prefs.AppSettingsStore;
import app.project2.ProjectRepository;
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;
import com.talrerel.osmose.core.model.enums.project.ProjectSorting;
import com.talrerel.osmose.core.model.enums.project.SearchField;
import com.talrerel.osmose.core.model.objects.runtime.ItemSorting;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectField;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The projects saved on the device (local_database.db) as the project list reads them: the
 * repository of the app's data layer, and the search the list screen runs (ProjectRepository.search).
 * The projects screen itself needs the downloaded catalogue's settings (version data) to open.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectStoreTest {
    private ProjectRepository repository;

    @Before
    public void openStore() throws Exception {
        repository = (ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS);
        // The data layer outlives a test: the projects of earlier tests are deleted.
        ArrayList<Number> ids = new ArrayList<>();
        // The first column of each row is taken as the project id, and all collected ids are then
        // deleted in one call.
        try (CursorWrapper rows = repository.projectDao().resultsFor(false, false, null, null)) {
            while (rows.moveToNext()) {
                ids.add(rows.getLong(0));
            }
        }
        repository.deleteProjects(ids);
    }

    @After
    public void forgetSorting() {
        // The sorting setting survives the test, so it is reset to newest first for the tests that
        // rely on the default order.
        sortBy(ProjectSorting.DATE_INVERSED);
    }

    private Project save(String name, long time, String customer) {
        Project project = new Project();
        project.setName(name);
        project.setLastUpdateDate(new Date(time));
        if (customer != null) {
            // The customer is kept as the project's single tag of the customer-name category,
            // which the customer search reads.
            project.replaceUniqueTagOfCategory(customer, LocalTag.ProjectTagCategory.CUSTOMER_NAME);
        }
        // A project that the user saved, so that it is listed.
        project.onProjectSavedForUser(true);
        repository.save(project, true, false);
        return project;
    }

    private List<String> listed(ProjectSearch search) {
        List<String> names = new ArrayList<>();
        for (Project project : repository.search(null, true, search)) {
            names.add(project.name());
        }
        return names;
    }

    private void sortBy(ProjectSorting sorting) {
        // The sorting is stored as its ordinal under PROJECT_SORTING. The cached sorting is then
        // invalidated so that the next search reads the new value.
        AppSettingsStore.putInt(RuntimeEnvironment.getApplication(), "PROJECT_SORTING", sorting.ordinal());
        ItemSorting.invalidateProjectSorting();
    }

    private static ProjectSearch searchFor(SearchField field, int number, String text) {
        ProjectSearch search = new ProjectSearch();
        // Builds a CONTAINS text search on one field. number is passed to ProjectField.from as
        // given: these tests use 0 for the name and 2 for the customer and tag fields.
        search.saveValue(ProjectField.from(FieldType.TEXT, FieldSearchType.CONTAINS, number, field), new String[] {text});
        return search;
    }

    @Test
    public void savedProjectsAreListedNewestFirstWithTheirNameDateAndCustomer() {
        save("Kitchen", 1_700_000_000_000L, "Mrs Martin");
        save("Bedroom", 1_710_000_000_000L, null);

        List<Project> projects = repository.search(null, true, new ProjectSearch());

        // Newest first: Bedroom (1_710_000_000_000) precedes Kitchen (1_700_000_000_000).
        assertEquals(Arrays.asList("Bedroom", "Kitchen"), Arrays.asList(projects.get(0).name(), projects.get(1).name()));
        assertEquals(new Date(1_700_000_000_000L), projects.get(1).getLastUpdateDate());
        // The helper adds no furniture, so the project reads back with no configurations.
        assertEquals(0, projects.get(1).basicConfigurations().size());
        assertEquals("Mrs Martin", projects.get(1).tagsOfCategory(LocalTag.ProjectTagCategory.CUSTOMER_NAME).get(0).name());
    }

    @Test
    public void theChosenSortingOrdersTheListByDateOrNameEachWay() {
        save("bedroom", 1_710_000_000_000L, null);
        save("Attic", 1_700_000_000_000L, null);
        save("Cellar", 1_720_000_000_000L, null);

        sortBy(ProjectSorting.DATE);
        assertEquals(Arrays.asList("Attic", "bedroom", "Cellar"), listed(new ProjectSearch()));
        sortBy(ProjectSorting.DATE_INVERSED);
        assertEquals(Arrays.asList("Cellar", "bedroom", "Attic"), listed(new ProjectSearch()));
        sortBy(ProjectSorting.NAME);
        // Name order puts lowercase "bedroom" between Attic and Cellar, so case is ignored.
        assertEquals(Arrays.asList("Attic", "bedroom", "Cellar"), listed(new ProjectSearch()));
        sortBy(ProjectSorting.NAME_INVERSED);
        assertEquals(Arrays.asList("Cellar", "bedroom", "Attic"), listed(new ProjectSearch()));
    }

    @Test
    public void aSearchKeepsTheProjectsWhoseNameOrCustomerContainsTheText() {
        save("Kitchen Martin", 1_700_000_000_000L, null);
        save("Bedroom", 1_710_000_000_000L, "Paul Martinez");
        save("Attic", 1_720_000_000_000L, "Durand");

        // "martin" finds "Kitchen Martin" despite case. Bedroom's customer holds Martin but is not
        // matched by a name search.
        assertEquals(Collections.singletonList("Kitchen Martin"), listed(searchFor(SearchField.NAME, 0, "martin")));
        // "Martin" is contained in "Paul Martinez", so Bedroom is kept; Kitchen Martin has no
        // customer, so the name alone does not match here.
        assertEquals(Collections.singletonList("Bedroom"), listed(searchFor(SearchField.CUSTOMER, 2, "Martin")));
        assertEquals(Collections.emptyList(), listed(searchFor(SearchField.CUSTOMER, 2, "Dupont")));
    }

    @Test
    public void aTagSearchKeepsTheProjectsWithThatTag() {
        Project attic = save("Attic", 1_700_000_000_000L, null);
        attic.replaceUniqueTagOfCategory("Loft", LocalTag.ProjectTagCategory.CUSTOM);
        // Saving again after adding the tag updates the same row instead of adding one.
        repository.save(attic, true, false);
        save("Cellar", 1_720_000_000_000L, null);

        // Lowercase "loft" finds the tag "Loft".
        assertEquals(Collections.singletonList("Attic"), listed(searchFor(SearchField.CUSTOM_TAGS, 2, "loft")));
    }

    @Test
    public void aRenamedProjectKeepsItsRowAndADuplicateGetsItsOwn() {
        Project kitchen = save("Kitchen", 1_700_000_000_000L, null);
        long id = kitchen.id();

        kitchen.setName("Kitchen 2");
        repository.save(kitchen, true, false);
        Project copy = kitchen.copy();
        // With its ids removed, the copy is saved as a new row and gets its own id, while the
        // renamed original keeps its id.
        copy.removeAllIds();
        copy.setName("Kitchen copy");
        repository.save(copy, true, false);

        assertEquals(id, kitchen.id());
        assertNotEquals(id, copy.id());
        assertEquals("Kitchen 2", repository.loadProject(id).name());
        assertEquals("Kitchen copy", repository.loadProject(copy.id()).name());
    }

    @Test
    public void aDeletedProjectLeavesTheList() {
        Project kitchen = save("Kitchen", 1_700_000_000_000L, null);
        save("Bedroom", 1_710_000_000_000L, null);

        repository.deleteProjects(new ArrayList<Number>(Collections.singletonList(kitchen.id())));

        assertEquals(Collections.singletonList("Bedroom"), listed(new ProjectSearch()));
        // After deletion, loading the old id gives null.
        assertNull(repository.loadProject(kitchen.id()));
    }

    @Test
    public void aDraftReadBackStaysOffTheList() {
        // A draft, as the configurator's automatic save writes it: not saved for the user.
        Project draft = new Project();
        draft.setName("Draft");
        draft.setLastUpdateDate(new Date(1_700_000_000_000L));
        // Saved with flags other than the helper's, and without onProjectSavedForUser, so the
        // project is not marked as saved for the user.
        repository.save(draft, false, true);

        Project loaded = repository.loadProject(draft.id());
        assertFalse(loaded.isSavedForUser());
        // Saving the loaded draft again must not mark it as saved for the user, so the list stays
        // empty.
        repository.save(loaded, false, true);
        assertEquals(Collections.emptyList(), listed(new ProjectSearch()));
    }
}
