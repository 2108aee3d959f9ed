/*
 * Error reporter view whose title can be set.
 */
package app.ui2;

import app.debug.report.ErrorReporter;

public interface TitledView extends ErrorReporter {
    void setTitle(CharSequence title);
}
