package com.google.android.exoplayer2.audio;

import android.util.Log;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.services.CacheService;

/**
 * A task of the app, chosen by its kind, on the values it was given.
 * Kind 6 (configurator views, configurator screen, help step content): shows the step of the step
 * by step help on the screen.
 * Kind 7 (reason, download service, download mode): the automatic retry's countdown is over: the
 * download of the mode starts again (the reason of the retry is logged).
 * Kind 8 (catalogue cache, rows, table): stores what one answer of the table's endpoint gave.
 */
public final class a_2 implements Runnable, io.reactivex.rxjava3.functions.Action {
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;

    public a_2(int kind, Object b, Object c, Object d) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                app.ui.HelpStepContent content = (app.ui.HelpStepContent) d;
                app.bootstrap.AppController.ServiceLocator.getRouter().configurationStore.tutorialState.displayed = true;
                ((com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment) c)
                        .showStepHelp(new kotlin.collections.IndexedValue<>(content.getIndex(), content.getStep()));
                break;
            }
            case 7:
                Log.d("CacheService", (String) b);
                ((CacheService) c).startDownload((SplashScreenActivity.SplashscreenDownloadMode) d);
                break;
            case 8: {
                // The rows of one answer of an endpoint, with its refresh date (each a TableRows,
                // or a list of them), stored in one transaction.
                java.util.List<app.sqlquery.TableRows> rows = new java.util.ArrayList<>();
                for (Object holder : (java.util.List<?>) c) {
                    if (holder instanceof app.sqlquery.TableRows) {
                        rows.add((app.sqlquery.TableRows) holder);
                    } else {
                        for (Object tableRows : (java.util.List<?>) holder) {
                            rows.add((app.sqlquery.TableRows) tableRows);
                        }
                    }
                }
                ((app.api.CacheManager) b).connection.insertRows(rows);
                break;
            }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
