/*
 * Mutable holder for what an export needs: a required pixmap, configurations, names and share
 * settings, all read by ScreenshotFileMapper.
 */
package app.configsync;

import app.dorraren.ShareRequest;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectExportInfo {
    
    public final textures.PixmapSource pixmap;

    
    public Configuration configuration;

    
    public Configuration predefinedConfiguration;

    
    public String referenceName;

    
    public String projectName;

    
    public ShareRequest settings;

    
    public String namingMode;

    public ProjectExportInfo(textures.PixmapSource pix) {
        Intrinsics.checkNotNullParameter(pix, "pixmap");
        this.pixmap = pix;
        // Settings and naming mode start with defaults; the configurations and names stay null
        // until set.
        this.settings = new ShareRequest(null, null, 3, null);
        this.namingMode = "NAMING_DEFAULT";
    }
}
