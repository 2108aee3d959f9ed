/*
 * Turns a ProjectExportInfo into a written file: a file with a .jpg name in the project screenshot
 * directory when the share type asks for a project screenshot, otherwise a file named by
 * OpeningMode's name pair. The pixmap is disposed once the file call returns, so info.pixmap must
 * not be reused afterwards.
 */
package app.configsync;

import app.bootstrap.ConfiguratorView;
import static app.bootstrap.AppController.ServiceLocator;
import app.download.SymbolsFontCache;
import app.util.HashUtils;

import com.talrerel.osmose.core.model.enums.application.DirectoryType;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotFileMapper implements io.reactivex.rxjava3.functions.Function {
    
    public static final ScreenshotFileMapper INSTANCE = new ScreenshotFileMapper();

    @Override 
    public Object apply(Object obj) {
        ProjectExportInfo info = (ProjectExportInfo) obj;
        Intrinsics.checkNotNullParameter(info, "info");
        boolean projectScreenshot = info.settings.type.isProjectScreenshot();
        textures.PixmapSource pixmap = info.pixmap;
        File createFile;
        if (projectScreenshot) {
            ConfiguratorView appImplementation = ServiceLocator.getAppImplementation();
            createFile = appImplementation.createExportFile(pixmap, SymbolsFontCache.getDirectory(DirectoryType.PROJECT_SCREENSHOT), HashUtils.imageFileName(".jpg"), true);
        } else {
            // 64 flags the trailing boolean as defaulted
            kotlin.Pair fileNames = OpeningMode.Companion.fileNames(info.settings.type, info.configuration, info.predefinedConfiguration, info.namingMode, info.projectName, info.referenceName);
            // The pair's first and second strings go to createFile in that order.
            createFile = ServiceLocator.getAppImplementation().createFile(pixmap, (String) fileNames.getFirst(), (String) fileNames.getSecond());
        }
        pixmap.dispose();
        return createFile;
    }
}
