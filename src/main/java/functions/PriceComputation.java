package functions;

import com.talrerel.osmose.core.model.interfaces.Priceable;

/**
 * A computation run on a priceable once its price display settings are in force, for example to
 * read its price as it must be shown.
 */
public interface PriceComputation<RETURN> {
    RETURN call(Priceable priceable);
}
