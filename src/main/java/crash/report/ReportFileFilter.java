/*
 * Filters report file names for Crashlytics persistence in one of two ways, chosen at
 * construction.
 */
package crash.report;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int i) {
        kind = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (kind) {
            case 0:
                Charset charset = CrashlyticsReportPersistence.UTF_8;
                // Kind 0 keeps names that begin with "event" and do not end in "_". For example,
                // "event1" passes, while "event1_" and "session1" do not.
                if (str.startsWith("event")) {
                    return !str.endsWith("_");
                }
                return false;
            default:
                return CrashlyticsReportPersistence.isHighPriorityEventFile(file, str);
        }
    }
}
