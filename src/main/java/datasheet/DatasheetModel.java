package datasheet;

import com.talrerel.osmose.android.adapters.DescriptionTab;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;

import java.util.ArrayList;

/**
 * What a datasheet shows: the furniture asked for (with its parametric dimensions), its
 * configuration once read, the description tabs built from it and whether it has a main photo.
 */
public final class DatasheetModel {
    public Long furnitureId;
    public ParametricInformation parametric;
    public Configuration configuration;
    public final ArrayList<DescriptionTab> items = new ArrayList<>();
    public boolean hasPhoto;
}
