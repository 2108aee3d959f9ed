package zf;

import app.configsync.DisposableRegistry;
import app.sqlquery.DataType;
import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;
import app.ui.ProjectLoadAction;
import app.ui.ProjectLoadAlternateAction;

import cache.Cursor2;

import com.talrerel.osmose.core.model.objects.server.Furniture;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import storage.StorageAccessors;

/**
 * The bookmark switch of a furniture, as the favourite buttons of the catalogue and of the
 * bookmarks screen use it.
 */
public final class g {
    /**
     * The key under which the running bookmark change is kept, so that a new tap replaces it.
     */
    private static final String BOOKMARK_KEY = "FurnitureBookmarkKey";

    private g() {
    }

    /**
     * Removes furniture from the bookmarks when it is bookmarked, else adds it. The change runs
     * under subscriptions; onDone gets true after an addition and false after a removal, onError
     * any failure.
     */
    public static void Y(Furniture furniture, DisposableRegistry subscriptions, Function1 onDone, Function1 onError) {
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(furniture.id());
        if (isBookmarked(furniture.id())) {
            subscriptions.replace(BOOKMARK_KEY, new ProjectLoadAlternateAction(ids, onDone, onError));
        } else {
            subscriptions.replace(BOOKMARK_KEY, new ProjectLoadAction(ids, onDone, onError));
        }
    }

    /**
     * Whether the bookmarks table holds a row for the furniture.
     */
    private static boolean isBookmarked(long furnitureId) {
        SqlBuilder builder = Sql.create(60);
        builder.select("bookmarks", false, "furniture_id");
        builder.from("bookmarks");
        builder.whereLong(furnitureId, "bookmarks", "furniture_id");
        Cursor2 cursor = StorageAccessors.INSTANCE.getBookmarkStorage().getConnection().query(builder.toString(), DataType.LONG);
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }
}
