package ui;

import android.view.View;
import android.widget.AdapterView;

import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewFurniture;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.FurnitureVariant;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The variant spinner of a furniture of the recap: picking the variant at a position of variants
 * selects it on the furniture of the item's configuration, and onVariantChanged runs. Picking the
 * variant already selected changes nothing.
 */
public final class VariantSelectionListener implements AdapterView.OnItemSelectedListener {
    public final List variants;
    public final ConfigurationViewFurniture item;
    public final Function0 onVariantChanged;

    public VariantSelectionListener(List variants, ConfigurationViewFurniture item, Function0 onVariantChanged) {
        this.variants = variants;
        this.item = item;
        this.onVariantChanged = onVariantChanged;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FurnitureVariant variant = (FurnitureVariant) variants.get(position);
        Furniture furniture = item.configuration.furniture();
        if (furniture.selectedVariant() == variant) {
            return;
        }
        furniture.selectVariant(variant);
        onVariantChanged.invoke();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
