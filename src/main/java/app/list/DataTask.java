/*
 * A Runnable for a handler that carries one of two jobs, chosen by kind: 0 applies a list to an
 * adapter, and any other value clears two tables for one API mode.
 */
package app.list;

import com.talrerel.osmose.core.model.enums.api.ApiMode;

import java.util.List;

import app.cache.tables.BaseTable;
import app.cache.tables.FurnitureTable;
import cache.Database;

public final class DataTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DataTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseItemAdapter.applyItems((BaseItemAdapter) this.target, (List) this.payload);
                return;
            default:
                // For any other kind, target must be an ApiMode and payload a FurnitureTable, or
                // the casts throw ClassCastException. Only the mode compared below deletes rows
                // from both tables, with a null selection; every other mode does nothing.
                final ApiMode apiMode = (ApiMode) this.target;
                final BaseTable table = (FurnitureTable) this.payload;
                if (apiMode == ApiMode.HOME_BY_ME) {
                    ((Database) table.getDatabase()).delete("TempRawData", null);
                    ((Database) table.getDatabase()).delete("structures", null);
                }
                return;
        }
    }
}
