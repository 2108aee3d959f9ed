package styling

import android.widget.ImageView

/**
 * How a list cell's image view is dressed (its photo or placeholder, and its background), applied
 * to the view on each bind.
 */
interface ItemStyle : (ImageView) -> Unit
