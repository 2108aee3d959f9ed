/*
 * Turns one server document record into at most one row for the documents table. Records whose
 * type or fileable type cannot be resolved, and marker sets when Vuforia data is not needed,
 * produce an empty TableRows instead. For other records it chooses the download URL and size in
 * order of preference: the compressed variant when Draco is enabled, then the i3db variant, then
 * the plain file. Each stored row starts with downloaded and ignored set to false.
 */
package app.cache.tables;

import app.data.DataLayerAccessorsKt;
import app.download.SymbolsFontCache;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.documents.FileType;
import com.talrerel.osmose.core.model.enums.documents.FileableType;
import com.talrerel.osmose.core.model.enums.documents.InternalType;
import com.talrerel.osmose.core.model.objects.server.Document;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.EmptyList;

public final class DocumentRowMapper implements io.reactivex.rxjava3.functions.Function {
    public final DocumentsTable table;

    public DocumentRowMapper(DocumentsTable documentsTable) {
        this.table = documentsTable;
    }

    @Override
    public Object apply(Object obj) {
        ValueMap document = (ValueMap) obj;
        ValuesBuilder documentValues = a_2.i(document, "document");
        ArrayList arrayList = new ArrayList();
        String fileType;
        String fileableType;
        try {
            // If either lookup throws IllegalArgumentException, control jumps to the catch below
            // and the record is dropped.
            fileType = FileType.safeFromValue(document.getNonBlankString("type"));
            fileableType = FileableType.safeFromValue(document.getNonBlankString("fileable_type"));
            // Marker sets are only stored when Vuforia data is needed
            if (!ModelConfiguration.isVuforiaDataNeeded && "markerset".equals(fileableType)) {
                return new TableRows("documents", EmptyList.INSTANCE);
            }
        } catch (IllegalArgumentException e) {
            // Documents with an unknown type are skipped
            return new TableRows("documents", EmptyList.INSTANCE);
        }
        Long boxedLong = document.getBoxedLong("fileable_id");
        // Unboxing requires fileable_id; a record without it throws NullPointerException here
        // instead of being skipped.
        long longValue = boxedLong;
        Long id = document.getBoxedLong("id");
        Map longs = documentValues.longs;
        // The server id is stored as internal_id, not as the row's _id.
        longs.put("internal_id", id);
        documentValues.string("internal_type", InternalType.TALREREL.value());
        // Compressed variants are considered only when the version data's enableI3dbVersion flag
        // and the two type strings allow it.
        boolean useCompressedFile = Document.useCompressedFile(DataLayerAccessorsKt.getVersionData().getAssemblyThemeData().enableI3dbVersion, fileType, fileableType);
        String url;
        Long size;
        if (useCompressedFile) {
            if (ModelConfiguration.isDracoEnabled) {
                url = document.getNonBlankString("file_url_compressed");
                size = document.getBoxedLong("file_size_compressed");
            } else {
                url = null;
                size = null;
            }
            // Example: compressed allowed, Draco off, i3db on gives file_url_i3db. With Draco on
            // and a non-blank compressed URL, the i3db branch is skipped.
            if (url == null && ModelConfiguration.isI3DBEnabled) {
                url = document.getNonBlankString("file_url_i3db");
                size = document.getBoxedLong("file_size_i3db");
            }
        } else {
            url = null;
            size = null;
        }
        // Also the fallback when the chosen compressed URL is blank. Size is reassigned with the
        // URL so both always come from the same variant.
        if (url == null) {
            url = document.getNonBlankString("file_url");
            size = document.getBoxedLong("file_size");
        }
        documentValues.string("url", url);
        longs.put("size", size);
        BigDecimal decimal = document.getDecimal("position");
        // Fractional positions are truncated, e.g. 2.7 becomes 2; a missing position stays null.
        Integer position = decimal != null ? Integer.valueOf(decimal.intValue()) : null;
        documentValues.ints.put("position", position);
        documentValues.string("file_type", fileType);
        longs.put("fileable_id", longValue);
        documentValues.string("fileable_type", fileableType);
        documentValues.string("directory", SymbolsFontCache.getDocumentDirectory(longValue, fileType, fileableType));
        Boolean notSet = Boolean.FALSE;
        Map booleans = documentValues.booleans;
        booleans.put("downloaded", notSet);
        booleans.put("ignored", notSet);
        // A missing updated_at is stored as 0.
        longs.put("last_modification", document.getLongOrZero("updated_at"));
        arrayList.add(documentValues);
        return new TableRows("documents", arrayList);
    }
}
