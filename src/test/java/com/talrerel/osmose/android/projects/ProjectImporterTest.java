package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.project.ProjectImporter;
import data.holders.ProjectVersionNeedsUpdateException;
import data.holders.ProjectVersionUnreadableException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.Settings;

/** Project files are read only with project_export_version 1. */
@RunWith(RobolectricTestRunner.class)
public class ProjectImporterTest {
    private static Settings file(String json) throws Exception {
        return new Settings(new JSONObject(json));
    }

    @Test
    public void aVersionOneFileIsRead() throws Exception {
        ProjectImporter importer = new ProjectImporter(file("{\"project_export_version\":1}"));
        assertSame(importer, ((json.provider.JsonExportReader) importer.getReader()).importer);
    }

    @Test
    public void aNewerVersionAsksForAnUpdate() throws Exception {
        Settings settings = file("{\"project_export_version\":2}");
        assertThrows(ProjectVersionNeedsUpdateException.class, () -> new ProjectImporter(settings));
    }

    @Test
    public void anOlderOrMissingVersionIsUnreadable() throws Exception {
        Settings zero = file("{\"project_export_version\":0}");
        Settings none = file("{}");
        assertThrows(ProjectVersionUnreadableException.class, () -> new ProjectImporter(zero));
        assertThrows(ProjectVersionUnreadableException.class, () -> new ProjectImporter(none));
    }
}
