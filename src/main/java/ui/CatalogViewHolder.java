package ui;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.DirectoryType;

import java.io.File;

import kotlin.Pair;

/**
 * Names and places of the report of the catalogue's missing and duplicated documents: the labels of
 * file and fileable types the report shows, the back office links of the objects and the report
 * file.
 */
public final class CatalogViewHolder {
    public static final CatalogViewHolder INSTANCE = new CatalogViewHolder();

    private CatalogViewHolder() {
    }

    /** The label of a file type that opens a report entry, such as "Modèle 3D : ". */
    public static String fileTypeLabel(final CatalogViewHolder holder, final String fileType) {
        switch (fileType) {
            case "photo":
                return "Photo : ";
            case "model":
                return "Modèle 3D : ";
            case "bin":
                return "Binaire : ";
            case "anchor":
                return "Ancre : ";
            default:
                return fileType + " : ";
        }
    }

    /**
     * The back office path of a fileable type's objects and the name the report gives them, such
     * as ("furnitures", "le meuble").
     */
    public static Pair fileableTypeNames(final CatalogViewHolder holder, final String fileableType) {
        switch (fileableType) {
            case "catalog":
                return new Pair("catalogs", "le catalogue");
            case "category":
                return new Pair("categories", "la catégorie");
            case "company":
                return new Pair("companies", "la société");
            case "furniture":
                return new Pair("furnitures", "le meuble");
            case "structure":
                return new Pair("structures", "la structure");
            case "accessory":
                return new Pair("accessories", "l'accessoire");
            case "accessory_category":
                return new Pair("accessory_categories", "la catégorie d'accessoires");
            case "shade":
                return new Pair("shades", "la teinte");
            case "shade_category":
                return new Pair("shade_categories", "la catégorie de teintes");
            case "theme":
                return new Pair("themes", "le thème");
            case "assembly_theme":
                return new Pair("assembly_themes", "le thème d'assemblage");
            case "homepage":
                return new Pair("homepages", "la page d'accueil");
            case "server_capture":
                return new Pair("server_captures", "la capture");
            case "trend":
                return new Pair("trends", "la tendance");
            case "markerset":
                return new Pair("markersets", "le jeu de marqueurs");
            default:
                return new Pair(fileableType + "s", fileableType);
        }
    }

    /** A link to the object's page in the back office; null without the catalogue's base address. */
    public static String adminLink(final CatalogViewHolder holder, final String base, final String path, final long id) {
        if (base == null) {
            return null;
        }
        return " <a target=\"_blank\" href=\"" + base + path + "/" + id + "\">Voir</a>";
    }

    /** The folder of the report, among the app's short-lived files. */
    public static File reportDirectory(final CatalogViewHolder holder) {
        return new File(Model.files().directoryFor(DirectoryType.TEMP), "reports");
    }

    /** The report of missing and duplicated documents. */
    public static File reportFile(final CatalogViewHolder holder) {
        return new File(reportDirectory(holder), "missing_documents.html");
    }
}
