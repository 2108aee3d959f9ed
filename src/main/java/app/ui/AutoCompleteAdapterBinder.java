/*
 * Pushes autocomplete suggestion adapters into form fields: each key of the emitted map is looked
 * up in the field map given at construction, and the matching value becomes that field's adapter.
 */
package app.ui;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AutoCompleteAdapterBinder implements Consumer {
    public final Map textViewsById;

    public AutoCompleteAdapterBinder(Map textViewsById) {
        this.textViewsById = textViewsById;
    }

    @Override // functions.Consumer
    public void accept(Object obj) {
        Map suggestions = (Map) obj;
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        Map map2 = this.textViewsById;
        // An empty field map skips the loop. Keys with no field, or whose field is a plain
        // EditText, are ignored, and each matched value must be an ArrayAdapter or the cast
        // throws.
        if (!map2.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) suggestions.entrySet()) {
                EditText editText = (EditText) map2.get(entry.getKey());
                if (editText != null && (editText instanceof AutoCompleteTextView)) {
                    ((AutoCompleteTextView) editText).setAdapter((android.widget.ArrayAdapter) entry.getValue());
                }
            }
        }
    }
}
