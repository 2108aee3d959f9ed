/*
 * Holder for part chooser rows whose child views depend on the row's DorraRenItem type. The
 * five-argument constructor lets the companion's applyItemTypeLayout adjust the view for the type
 * and both flags, registers HEADER rows as sticky-header holders, then looks up only the views
 * that type uses. The two-argument constructor looks up nothing, so every view field stays null.
 */
package app.ralriria;

import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DorraRenViewHolder extends FlexibleViewHolder {
    public static final DorraRenViewHolderCompanion COMPANION = new DorraRenViewHolderCompanion(null);
    public TextView titleView;
    public TextView subtitleView;
    public TextView price;
    public TalrerelImageView photoView;
    public View deleteButton;
    public View loadingView;
    public TextView loadingTextView;

    public DorraRenViewHolder(View view, FlexibleAdapter itemAdapter) {
        super(view, itemAdapter);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
    }

    public DorraRenViewHolder(View view, DorraRenItem.DorraRenItemType dorraRenItemType, FlexibleAdapter itemAdapter, boolean z, boolean z2) {
        // super receives whatever view applyItemTypeLayout returns, while the lookups below use
        // the view parameter as passed in.
        super(DorraRenViewHolderCompanion.applyItemTypeLayout(COMPANION, view, dorraRenItemType, z, z2), itemAdapter, dorraRenItemType == DorraRenItem.DorraRenItemType.HEADER);
        Intrinsics.checkNotNullParameter(view, "itemView");

        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");

        switch (dorraRenItemType) {
            case PART_ITEM:
            case THEME_ITEM: {
                this.titleView = view.findViewById(R.id.item_part_chooser_title);
                // When z2 is true the subtitle, price and loading text are never looked up, so
                // those fields stay null and getPrice throws; code binding such rows must follow
                // the same flag.
                if (!z2) {
                    this.subtitleView = view.findViewById(R.id.item_part_chooser_subtitle);
                    View findViewById = view.findViewById(R.id.item_part_chooser_price);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….item_part_chooser_price)");
                    this.price = (TextView) findViewById;
                }
                View findViewById2 = view.findViewById(R.id.item_chooser_photo);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.item_chooser_photo)");
                this.photoView = (TalrerelImageView) findViewById2;
                // The subtitle and delete button are not null-checked, so a layout without them
                // simply leaves the field null.
                this.deleteButton = view.findViewById(R.id.item_part_chooser_delete);
                View findViewById3 = view.findViewById(R.id.item_chooser_loading);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.item_chooser_loading)");
                this.loadingView = findViewById3;
                if (!z2) {
                    View findViewById4 = findViewById3.findViewById(R.id.item_chooser_loading_text);
                    Intrinsics.checkNotNullExpressionValue(findViewById4, "loadingView.findViewById…tem_chooser_loading_text)");
                    this.loadingTextView = (TextView) findViewById4;
                }
                break;
            }
            case HEADER: {
                TextView textView = (TextView) view.findViewById(R.id.item_part_chooser_title);
                this.titleView = textView;
                Intrinsics.checkNotNull(textView);
                // Example: with z true a header title wraps up to three lines and is capped at
                // furniture_part_header_max_width pixels; with z false it stays on one line with
                // no width cap set here.
                textView.setMaxLines(z ? 3 : 1);
                if (z) {
                    textView.setMaxWidth(textView.getResources().getDimensionPixelOffset(R.dimen.furniture_part_header_max_width));
                }
                break;
            }
            default:
                // Any other item type throws here, after the superclass constructor has already
                // run.
                throw new IllegalArgumentException("Unknown item type : " + dorraRenItemType);
        }
    }

    /**
     * Returns price only once it has been set, which happens for PART_ITEM and THEME_ITEM rows
     * built with z2 false; otherwise Kotlin's uninitialized-property exception is thrown.
     */
    public final TextView getPrice() {
        TextView textView = this.price;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("price");
        throw null;
    }
}
