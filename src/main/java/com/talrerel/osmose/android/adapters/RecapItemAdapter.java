/*
 * Binds one recap entry into a banner row: it picks the layout, creates the holder, and fills
 * photo, name and title from the entry's configuration item, using options and the image loader
 * from the owning RecapPhotoAdapter. Only CART_ITEM entries are shown. The layout choice and the
 * bind switch both accept exactly ACCESSORY, SHADE, ACCESSORY_CHOOSER, PRODUCT_CHOOSER and
 * SHADE_CATEGORY_CHOOSER, and any other type throws IllegalArgumentException, so a new type must
 * be added to both. The owning adapter must be constructed before binding, since it supplies the
 * row width and the shade options.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewAccessoryChooser;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewCategoryChooser;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewPart;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewProductChooser;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.Photo;

import app.navigation.ClickListener;
import documents.DocumentModels;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import listitems.AbstractSpecialItem;
import recap.RecapItem;
import recap.RecapItemType;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class RecapItemAdapter extends AbstractSpecialItem {

    /**
     * Supplies the banner width, the Glide request manager, and the shared shade and accessory
     * options used while binding.
     */
    public final RecapPhotoAdapter parentAdapter;

    public RecapItemAdapter(RecapPhotoAdapter parentAdapter, RecapItem item) {
        super(item);
        this.parentAdapter = parentAdapter;
    }

    /**
     * Entries that are not CART_ITEM are left untouched. For CART_ITEM the holder must be a
     * RecapBannerViewHolder, which is what createViewHolderInternal builds.
     */
    @Override
    public void bindViewHolderInternal(@NonNull FlexibleAdapter adapter,@NonNull FlexibleViewHolder viewHolder, int position, @NonNull List payloads) {
        RecapViewHolder holder = (RecapViewHolder) viewHolder;

        RecapItem recapItem = (RecapItem) this.content;
        RecapItemType type = recapItem.type;

        if (type == RecapItemType.CART_ITEM) {

            // The width is written into the existing layout params, so every banner row matches
            // the parent adapter's width.
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.width = parentAdapter.width;

            RecapBannerViewHolder bannerHolder = (RecapBannerViewHolder) holder;
            TextView nameView = bannerHolder.nameView;
            Context context = nameView.getContext();
            ConfigurationViewItem item = recapItem.configurationItem;
            TalrerelImageView photoView = bannerHolder.photoView;
            TextView titleView = bannerHolder.titleView;
            // Rotation is reset first because RecyclerView reuses holders. Only the part branch
            // mirrors, and without this reset a chooser row could inherit a 180 degree flip from
            // an earlier part.
            photoView.setRotationY(0.0F);
            switch (item.getType()) {
                case ACCESSORY:
                case SHADE: {
                    ConfigurationViewPart part = (ConfigurationViewPart) item;
                    nameView.setText(part.name());
                    titleView.setText(part.title());
                    titleView.setVisibility(View.VISIBLE);
                    // Parts with a photo load it through the document's Glide model. SHADE uses
                    // the shade options, which may circle-crop, and ACCESSORY uses the accessory
                    // options.
                    if (part.hasPhoto()) {
                        com.bumptech.glide.RequestManager requestManager = parentAdapter.glide(context);
                        Photo photo = part.photo();
                        Document document = photo.asDocument();
                        com.bumptech.glide.RequestBuilder request = requestManager.load(DocumentModels.glideModel(document));
                        com.bumptech.glide.request.RequestOptions options;
                        if (part.getType() == ConfigurationViewType.SHADE) {
                            options = RecapPhotoAdapter.getGlideShadeOption();
                        } else {
                            options = RecapPhotoAdapter.getGlideAccessoryOption();
                        }
                        photoView.set(request.apply(options));
                    } else {
                        photoView.setImageResource(R.drawable.placeholder_no_photo);
                    }
                    // Mirrored parts are flipped around the vertical axis: isPhotoMirrorNeeded
                    // true gives 180 degrees, and false keeps 0.
                    photoView.setRotationY(part.isPhotoMirrorNeeded() ? 180.0F : 0.0F);
                    break;
                }
                // Choosers take their name for the RECAP usage. Without a photo, the accessory
                // chooser falls back to its own default icon rather than the no-photo placeholder.
                case ACCESSORY_CHOOSER: {
                    ConfigurationViewAccessoryChooser chooser = (ConfigurationViewAccessoryChooser) item;
                    nameView.setText(chooser.name(ConfigurationViewItem.Usage.RECAP));
                    titleView.setText(chooser.title());
                    titleView.setVisibility(View.VISIBLE);
                    if (chooser.hasPhoto()) {
                        com.bumptech.glide.RequestManager requestManager = parentAdapter.glide(context);
                        Photo photo = chooser.photo();
                        Document document = photo.asDocument();
                        photoView.set(requestManager.load(DocumentModels.glideModel(document))
                                .apply(RecapPhotoAdapter.getGlideAccessoryOption()));
                        // Breaking here skips the fallback drawable below.
                        break;
                    }
                    photoView.setImageResource(R.drawable.icon_accessory_chooser_default);
                    break;
                }
                // The product chooser photo is a String handed straight to the loader, not
                // converted through a document model.
                case PRODUCT_CHOOSER: {
                    ConfigurationViewProductChooser chooser = (ConfigurationViewProductChooser) item;
                    nameView.setText(chooser.name(ConfigurationViewItem.Usage.RECAP));
                    titleView.setText(chooser.title());
                    titleView.setVisibility(View.VISIBLE);
                    if (chooser.hasPhoto()) {
                        com.bumptech.glide.RequestManager requestManager = parentAdapter.glide(context);
                        String photo = chooser.photo();
                        photoView.set(requestManager.load(photo).apply(RecapPhotoAdapter.getGlideAccessoryOption()));
                        break;
                    }
                    photoView.setImageResource(R.drawable.placeholder_no_photo);
                    break;
                }
                // The category chooser builds its name without a usage argument and, like the
                // product chooser, falls back to the no-photo placeholder.
                case SHADE_CATEGORY_CHOOSER: {
                    ConfigurationViewCategoryChooser chooser = (ConfigurationViewCategoryChooser) item;
                    nameView.setText(chooser.name());
                    titleView.setText(chooser.title());
                    titleView.setVisibility(View.VISIBLE);
                    if (chooser.hasPhoto()) {
                        com.bumptech.glide.RequestManager requestManager = parentAdapter.glide(context);
                        Photo photo = chooser.photo();
                        Document document = photo.asDocument();
                        photoView.set(requestManager.load(DocumentModels.glideModel(document))
                                .apply(RecapPhotoAdapter.getGlideAccessoryOption()));
                        break;
                    }
                    photoView.setImageResource(R.drawable.placeholder_no_photo);
                    break;
                }
                // Reached only by a CART_ITEM whose configuration type has no branch above.
                default:
                    throw new IllegalArgumentException("Unsupported type " + item.getType());
            }

            // A fresh listener carrying the item is installed on every bind, replacing any earlier
            // one. The value 18 is passed as it stands.
            holder.container.setOnClickListener(new ClickListener(18, item));
        }
    }

    /**
     * The empty state gets a PlainViewHolder rather than a banner holder.
     */
    @Override
    public FlexibleViewHolder createEmptyViewHolderInternal(@NonNull FlexibleAdapter itemAdapter, @NonNull View view) {
        return new PlainViewHolder(view, itemAdapter);
    }

    /**
     * Every non-empty row gets a RecapBannerViewHolder, which is what the CART_ITEM bind path
     * casts to.
     */
    @Override
    public FlexibleViewHolder createViewHolderInternal(@NonNull FlexibleAdapter itemAdapter, @NonNull View view) {
        return new RecapBannerViewHolder(view, itemAdapter);
    }

    /**
     * All five supported configuration types share item_recap_banner_part. For example, a
     * SHADE_CATEGORY_CHOOSER cart item resolves to that layout, while an EMPTY recap item throws.
     */
    @Override
    public final int getLayoutResInternal() {

        RecapItemType itemType = ((RecapItem) this.content).type;

        if (itemType == RecapItemType.CART_ITEM) {

            ConfigurationViewType viewType = ((RecapItem) this.content).configurationItem.getType();
            switch (viewType) {
                case ACCESSORY:
                case ACCESSORY_CHOOSER:
                case PRODUCT_CHOOSER:
                case SHADE:
                case SHADE_CATEGORY_CHOOSER:
                    return R.layout.item_recap_banner_part;
                default:
                    throw new IllegalArgumentException("Unsupported recap adapter item : " + viewType);
            }
        }
        // Any recap type other than CART_ITEM reaches here and throws, with that type in the
        // message.
        throw new IllegalArgumentException(
                "Unsupported recap adapter item : " + ((RecapItem) this.content).type);
    }
}
