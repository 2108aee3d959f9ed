package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.interfaces.Modelable;
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.Photo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Exports configurations for use outside the app: for each configuration a folder holding a JSON
 * description (with its configuration id), its 3D model files and its photos; with the accessories,
 * one more folder per accessory.
 */
public final class ConfigurationExport {
    private ConfigurationExport() {
    }

    /** Where the exports are written. */
    public static class ExportContext {
        public final File rootFolder;

        public ExportContext(File rootFolder) {
            this.rootFolder = rootFolder;
        }
    }

    /** One exported item: a JSON file with the files that go with it. */
    public static class ExportItem {
        public final File folder;
        public final String fileName;
        private final JSONObject content;
        /** Local paths of the files copied beside the JSON file. */
        public final List<String> files = new ArrayList<>();
        public final File photosFolder;
        /** Local paths of the photos. */
        public final List<String> photos = new ArrayList<>();

        ExportItem(File folder, String fileName, JSONObject content) {
            this.folder = folder;
            this.fileName = fileName;
            this.content = content;
            this.photosFolder = new File(folder, "photos");
        }

        public String fileContent() {
            try {
                return content.toString(2);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        public boolean hasPhotos() {
            return !photos.isEmpty();
        }
    }

    /**
     * @param type the group the export is filed under (a folder below the furniture's), or null.
     * @param withAccessories also export each accessory of the configuration.
     */
    public static List<ExportItem> exportDataFor(Configuration configuration, String type, ExportContext context,
                                                 boolean withAccessories) {
        final List<ExportItem> items = new ArrayList<>();
        File folder = new File(context.rootFolder, safeName(configuration.furniture().reference()));
        if (type != null) {
            folder = new File(folder, safeName(type));
        }
        final String name = configuration.getExportName() != null ? configuration.getExportName() : configuration.reference();
        final ExportItem item = new ExportItem(folder, safeName(name) + ".json", describe(configuration));
        addModels(item, configuration.structure());
        for (Photo photo : configuration.furniture().photos()) {
            final String path = Model.files().file(photo.asDocument());
            if (path != null) {
                item.photos.add(path);
            }
        }
        items.add(item);
        if (withAccessories) {
            for (Accessory accessory : configuration.accessories().values()) {
                final ExportItem accessoryItem = new ExportItem(
                        new File(context.rootFolder, safeName(accessory.internalReference())),
                        safeName(accessory.internalReference()) + ".json",
                        describe(accessory));
                addModels(accessoryItem, accessory);
                items.add(accessoryItem);
            }
        }
        return items;
    }

    private static JSONObject describe(Configuration configuration) {
        try {
            final JSONObject json = new JSONObject();
            json.put("reference", configuration.reference());
            json.put("name", configuration.name());
            json.put("configuration_id", configuration.convert.configurationId(ConfigurationConverter.ConfigurationIdStyle.CLASSIC));
            final JSONArray accessories = new JSONArray();
            for (Accessory accessory : configuration.accessories().values()) {
                accessories.put(accessory.internalReference());
            }
            json.put("accessories", accessories);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject describe(Accessory accessory) {
        try {
            final JSONObject json = new JSONObject();
            json.put("reference", accessory.reference());
            json.put("internal_reference", accessory.internalReference());
            json.put("name", accessory.name());
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void addModels(ExportItem item, Modelable modelable) {
        if (modelable == null) {
            return;
        }
        for (Document model : modelable.models()) {
            final String path = Model.files().file(model);
            if (path != null) {
                item.files.add(path);
            }
        }
    }

    /** @return the text usable as a file name: characters other than letters, digits, '-' and '_' become '_'. */
    private static String safeName(String text) {
        return text == null ? "_" : text.replaceAll("[^A-Za-z0-9_\\-]", "_");
    }
}
