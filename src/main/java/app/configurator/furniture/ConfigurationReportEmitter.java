/*
 * Flow collector that turns each emitted Configuration into one report row and appends it to a
 * stream opened through ConfigurationService with a ReportHeaderWriter for the current options.
 * Configurations without furniture are skipped. With theme reporting on, the row has seven columns
 * about furniture, configuration, theme and theme photo, and a configuration without a theme
 * writes nothing; otherwise it has three columns: furniture id, configuration reference and
 * configuration id.
 */
package app.configurator.furniture;

import com.talrerel.osmose.core.model.application.FileStream;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter;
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

public final class ConfigurationReportEmitter implements FlowCollector {
    @Override
    public Object emit(Object value, Continuation completion) {
        Configuration configuration = (Configuration) value;
        if (configuration.hasFurniture()) {
            Furniture furniture = configuration.furniture();
            ReportOptions options = this.mode;
            // The stream is opened for every configuration that has furniture, before the theme
            // check, so openStream runs even when no row follows.
            FileStream stream = ConfigurationService.openStream(this.host, new ReportHeaderWriter(options));
            ConfigurationConverter converter = configuration.convert;
            ScriptState scriptState = ConfigurationService.getScriptState(this.host);
            ConfigurationConverter.ConfigurationIdStyle idStyle;
            // The id style comes from the host's script state config; a missing state or a null
            // style falls back to CLASSIC.
            if (scriptState == null || (idStyle = scriptState.config.idStyle) == null) {
                idStyle = ConfigurationConverter.ConfigurationIdStyle.CLASSIC;
            }
            String configurationId = converter.configurationId(idStyle);
            List row;
            if (options.getForThemes()) {
                BaseTheme theme = (Theme) configuration.themeInstance().theme();
                // A configuration without a theme returns Unit here without writing any row.
                if (theme == null) {
                    return Unit.INSTANCE;
                }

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
                // A missing photo, document or url, or a document of another fileable type, leaves
                // this column as an empty string.
                String themePhotoUrl = photoUrl == null ? "" : photoUrl;

                String[] columns = new String[7];
                columns[0] = furniture.internalReference();
                columns[1] = furniture.reference(false, true, false);
                columns[2] = configuration.name();
                columns[3] = String.valueOf(theme.id());
                String themeName = theme.name();
                columns[4] = themeName != null ? themeName : "";
                columns[5] = themePhotoUrl;
                columns[6] = configurationId;
                row = kotlin.collections.CollectionsKt.listOf(columns);
            } else {
                // Without theme reporting the row is the furniture id as text, the configuration
                // reference and the configuration id.
                row = kotlin.collections.CollectionsKt.listOf(new String[]{String.valueOf(furniture.id()), configuration.reference(), configurationId});
            }

            if (!((Collection) row).isEmpty()) {
                stream.append(com.bumptech.glide.d_2.s(row));
            }
        }

        return Unit.INSTANCE;
    }

    public ConfigurationReportEmitter(ConfigurationService host, ReportOptions mode) {
        this.host = host;
        this.mode = mode;
    }

    public final ConfigurationService host;

    public final ReportOptions mode;
}
