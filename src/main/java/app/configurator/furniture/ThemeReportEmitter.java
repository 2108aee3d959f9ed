/*
 * Flow collector that writes one theme row per emitted Configuration to a stream opened through
 * ConfigurationService with the shared ExecutionResultsHeaderWriter. Configurations without
 * furniture are skipped, and one without a theme opens the stream but writes nothing. A row holds
 * seven columns: furniture internal reference and reference, furniture id, configuration name,
 * theme id and name, and the theme photo url.
 */
package app.configurator.furniture;

import com.talrerel.osmose.core.model.application.FileStream;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.BaseTheme;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.Photo;
import com.talrerel.osmose.core.model.objects.server.Theme;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ThemeReportEmitter implements FlowCollector {
    @Override
    public Object emit(Object value, Continuation completion) {
        Configuration configuration = (Configuration) value;
        if (configuration.hasFurniture()) {
            Furniture furniture = configuration.furniture();
            ExecutionResultsHeaderWriter headerWriter = ExecutionResultsHeaderWriter.INSTANCE;
            // Opened before the theme check, so this call runs for every configuration with
            // furniture.
            FileStream stream = ConfigurationService.openStream(this.host, headerWriter);
            // The theme instance's theme is cast to Theme; a null theme skips the row.
            BaseTheme theme = (Theme) configuration.themeInstance().theme();
            if (theme != null) {
                Photo photo = theme.photo();
                String photoUrl = null;
                if (photo != null) {
                    Document document = photo.asDocument();
                    if (document != null) {
                        // Only a document attached to a theme gives the photo url
                        if (!Intrinsics.areEqual(document.fileableType(), "theme")) {
                            document = null;
                        }
                        if (document != null) {
                            photoUrl = document.url();
                        }
                    }
                }
                // Empty when there is no photo, no document, no url, or a document whose fileable
                // type is not theme.
                String themePhotoUrl = photoUrl == null ? "" : photoUrl;

                String[] columns = new String[7];
                columns[0] = furniture.internalReference();
                columns[1] = furniture.reference(false, true, false);
                // Unlike ConfigurationReportEmitter's theme row, this one carries the furniture id
                // here and has no configuration id column.
                columns[2] = String.valueOf(configuration.furniture().id());
                columns[3] = configuration.name();
                columns[4] = String.valueOf(theme.id());
                String themeName = theme.name();
                columns[5] = themeName != null ? themeName : "";
                columns[6] = themePhotoUrl;
                List row = kotlin.collections.CollectionsKt.listOf(columns);
                if (!((Collection) row).isEmpty()) {
                    stream.append(com.bumptech.glide.d_2.s(row));
                }
            }
        }

        return Unit.INSTANCE;
    }

    public ThemeReportEmitter(ConfigurationService host) {
        this.host = host;
    }

    public final ConfigurationService host;
}
