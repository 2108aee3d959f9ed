/*
 * Binds one cart list row from the CartItem held as content. The item's mode picks the layout
 * resource and the view holder, and binding then fills either a configuration recap row or a
 * project row. For configuration items, a thumbnail loader is built on the first bind in CONFIG
 * mode, kept in cachedRecap and reused on every later bind of this delegate. Project rows show a
 * name, a last-update text and an optional subtitle. getLayoutResInternal and
 * createViewHolderInternal both branch on the same mode, so a new mode needs a case in each or one
 * of them throws.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.ui.ActivityUtils;
import app.ui.AnimationHelper;
import app.ui.AnimationType;
import app.cart.CartItem;
import app.cart.ConfigurationCartItem;
import app.cart.ProjectCartItem;
import app.cart.ScreenMode;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewFurniture;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.CategoryChild;

import common.ErrorTextProvider;
import y5.PhotoStyle;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import listitems.AbstractSpecialItem;
import ui.StringUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CartItemDelegate extends AbstractSpecialItem {
    /**
     * Stays null until the first bind of a ConfigurationCartItem in CONFIG mode. Once set it is
     * never replaced, so its loader is computed only once per delegate.
     */
    public CachedPhotoState cachedRecap;
    /**
     * Handed to the loader and to the recap and project holders this delegate creates.
     */
    public final CartItemListener callbacks;

    /**
     * Holders are recycled, so optional views are explicitly shown or hidden on every bind rather
     * than left as a previous row set them.
     */
    @Override
    public void bindViewHolderInternal(FlexibleAdapter adapter, FlexibleViewHolder viewHolder, final int i, List list) {
        RecyclerView.ViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Context context = holder.itemView.getContext();
        Object obj = this.content;
        Intrinsics.checkNotNull(obj);
        final CartItem cartItem = (CartItem) obj;
        // The recap branch needs both a configuration item and a RecapButtonType holder. A
        // mismatched pair falls to the project check, and if that also fails, nothing is bound.
        if ((cartItem instanceof ConfigurationCartItem) && ((holder instanceof RecapButtonType))) {
            RecapButtonType recapHolder = (RecapButtonType) holder;
            // Built only once, and only while the item is in CONFIG mode. Later binds skip this
            // block and reuse the stored loader without reading mainPhoto again.
            if (this.cachedRecap == null && cartItem.mode == ScreenMode.CONFIG) {
                this.cachedRecap = new CachedPhotoState();
                ProjectRecapView item = ((ConfigurationCartItem) obj).recap;
                CategoryChild child = item.getConfiguration().furniture();
                final String mainPhoto = item.mainPhoto();
                if (mainPhoto != null) {
                    Catalog catalog = child.catalog();
                    Intrinsics.checkNotNullExpressionValue(catalog, "furniture.catalog()");
                    DataLayer.Companion.getClass();
                    // The photo style depends on the furniture's catalog and on the category found
                    // by the furniture's id.
                    final PhotoStyle categoryPhotoStyle = ActivityUtils.photoStyleFor(catalog, DataLayerAccessorsKt.getCategoryData().findCategory(child.id()));
                    CachedPhotoState cachedPhotoState = this.cachedRecap;
                    Intrinsics.checkNotNull(cachedPhotoState);
                    // The stored function is invoked with the thumbnail view on each later bind.
                    cachedPhotoState.photoLoader = new SplashStateMapping(this.callbacks, mainPhoto, categoryPhotoStyle);
                } else {
                    CachedPhotoState cachedPhotoState2 = this.cachedRecap;
                    Intrinsics.checkNotNull(cachedPhotoState2);
                    // A null loader makes each bind clear the thumbnail and show the no-photo
                    // placeholder.
                    cachedPhotoState2.photoLoader = null;
                }
            }
            CachedPhotoState cachedPhotoState3 = this.cachedRecap;
            // Precondition: the item must already have gone through a CONFIG-mode bind. Otherwise
            // the cache is still null and this check throws.
            Intrinsics.checkNotNull(cachedPhotoState3);
            Function1 photoLoader = cachedPhotoState3.photoLoader;
            final float cornerRadius = (float) context.getResources().getDimensionPixelOffset(R.dimen.button_rounded_radius);
            // Reset first because a recycled holder may still show the separator; only position
            // ordinal 0 turns it back on.
            recapHolder.separator.setVisibility(View.GONE);
            ProjectRecapView projectRecapView = ((ConfigurationCartItem) cartItem).recap;
            // Ordinals 0 and 1 pass true for the last two corner flags, and 2 passes all false.
            // Any other ordinal leaves the background's corners as they were.
            switch (projectRecapView.projectPosition().ordinal()) {
                case 0:
                    recapHolder.separator.setVisibility(View.VISIBLE);
                    View view2 = recapHolder.background;
                    Intrinsics.checkNotNullExpressionValue(view2, "holder.background");
                    AnimationHelper.setRoundedCorners(view2, cornerRadius, false, false, true, true);
                    break;
                case 1:
                    View view3 = recapHolder.background;
                    Intrinsics.checkNotNullExpressionValue(view3, "holder.background");
                    AnimationHelper.setRoundedCorners(view3, cornerRadius, false, false, true, true);
                    break;
                case 2:
                    View view4 = recapHolder.background;
                    Intrinsics.checkNotNullExpressionValue(view4, "holder.background");
                    AnimationHelper.setRoundedCorners(view4, cornerRadius, false, false, false, false);
                    break;
            }
            String creationDate = com.bumptech.glide.d_2.K(projectRecapView.getConfiguration().getCreationDate());
            recapHolder.creationDate.setText(creationDate);
            // Only FURNITURE entries write to the row. If several exist, each overwrites the same
            // views and the last one wins.
            for (ConfigurationViewItem configurationViewItem : projectRecapView.getItems()) {
                switch (configurationViewItem.getType()) {
                    case FURNITURE:
                        ConfigurationViewFurniture configurationViewFurniture = (ConfigurationViewFurniture) configurationViewItem;
                        if (photoLoader != null) {
                            Intrinsics.checkNotNullExpressionValue(recapHolder.thumbnail, "holder.thumbnail");
                            photoLoader.invoke(recapHolder.thumbnail);
                        } else {
                            // Glide's clear cancels any load still pending for this recycled view
                            // before the placeholder is set, so a late result cannot replace it.
                            com.bumptech.glide.Glide.with(recapHolder.thumbnail).clear(recapHolder.thumbnail);
                            recapHolder.thumbnail.setImageResource(R.drawable.placeholder_no_photo);
                        }
                        String configurationPrice = configurationViewFurniture.configurationPrice(ConfigurationViewItem.Usage.CART);
                        // 8 and 0 are View.GONE and View.VISIBLE, so a blank price hides the
                        // field.
                        recapHolder.price.setVisibility(StringUtils.isBlank(configurationPrice) ? 8 : 0);
                        recapHolder.price.setText(configurationPrice);
                        String name = configurationViewFurniture.name();
                        recapHolder.name.setText(name);
                        if (configurationViewFurniture.isDisplayable()) {
                            recapHolder.displayableIcon.setVisibility(View.VISIBLE);
                        } else {
                            recapHolder.displayableIcon.setVisibility(View.GONE);
                        }
                        if (configurationViewFurniture.hasReference()) {
                            recapHolder.reference.setText(configurationViewFurniture.reference(ConfigurationViewItem.Usage.CART));
                            recapHolder.reference.setVisibility(View.VISIBLE);
                        } else {
                            recapHolder.reference.setVisibility(View.GONE);
                        }
                        // Builds "<label> : <quantity>" in the default locale; for example, a
                        // quantity of 3 ends in " : 3". The number comes from the recap, not from
                        // the furniture entry.
                        String format = String.format(Locale.getDefault(), "%s : %d", Arrays.copyOf(new Object[]{com.bumptech.glide.c_2.o(context, R.string.quantity), Integer.valueOf(projectRecapView.getQuantity())}, 2));
                        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                        recapHolder.quantity.setText(format);
                        continue;
                    default:
                        continue;
                }
            }
            if (cartItem.animate) {
                AnimationType animType = AnimationType.INSTANT;
                Intrinsics.checkNotNullParameter(animType, "animType");
                return;
            }
            AnimationType animType2 = AnimationType.INSTANT;
            Intrinsics.checkNotNullParameter(animType2, "animType");
        } else if ((cartItem instanceof ProjectCartItem) && (holder instanceof ProjectViewHolder)) {
            ProjectViewHolder projectHolder = (ProjectViewHolder) holder;
            ProjectCartItem projectItem = (ProjectCartItem) cartItem;
            Project project = projectItem.project;
            String name2 = project.name();
            projectHolder.name.setText(name2);
            String lastUpdate = com.bumptech.glide.d_2.K(project.getLastUpdateDate());
            projectHolder.lastUpdate.setText(lastUpdate);
            // Null is tested first so isBlank never receives it. A null or blank subtitle hides
            // the view; otherwise the text is set and shown.
            boolean hideSubtitle = projectItem.subtitle == null || StringUtils.isBlank(projectItem.subtitle);
            if (hideSubtitle) {
                projectHolder.subtitleView.setVisibility(View.GONE);
            } else {
                projectHolder.subtitleView.setText(projectItem.subtitle);
                projectHolder.subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a placeholder holder without reading content, so it works even when no cart item is
     * set.
     */
    @Override
    public FlexibleViewHolder createEmptyViewHolderInternal(FlexibleAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
        return new PlaceholderViewHolder((View) view, adapter);
    }

    /**
     * A null mode fails the null check, and an ordinal above 3 throws ErrorTextProvider(17).
     * Ordinals 2 and 3 share the placeholder holder.
     */
    @Override
    public FlexibleViewHolder createViewHolderInternal(FlexibleAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
        Object obj = this.content;
        Intrinsics.checkNotNull(obj);
        ScreenMode screenMode = ((CartItem) obj).mode;
        Intrinsics.checkNotNull(screenMode);
        switch (screenMode.ordinal()) {
            case 0:
                return new RecapButtonType(this.callbacks, (View) view, adapter);
            case 1:
                return new ProjectViewHolder(this.callbacks, (View) view, adapter);
            case 2:
            case 3:
                return new PlaceholderViewHolder((View) view, adapter);
            default:
                throw new ErrorTextProvider(17);
        }
    }

    /**
     * Maps the mode through CartItemSwitchMap: 1 gives item_cart, 2 gives item_cart_project, and 3
     * or 4 give item_cart_separator. A null mode becomes -1 and, like any other value, throws
     * IllegalArgumentException.
     */
    @Override
    public final int getLayoutResInternal() {
        Object obj = this.content;
        Intrinsics.checkNotNull(obj);
        ScreenMode screenMode = ((CartItem) obj).mode;
        int i = screenMode == null ? -1 : CartItemSwitchMap.$SwitchMap$cart$ScreenMode[screenMode.ordinal()];
        if (i != 1) {
            if (i == 2) {
                return R.layout.item_cart_project;
            }
            if (i == 3 || i == 4) {
                return R.layout.item_cart_separator;
            }
            throw new IllegalArgumentException("Unsupported cart item type");
        }
        return R.layout.item_cart;
    }

    /**
     * Wraps the cart item as this delegate's content. The layout, holder and bind methods all read
     * it and require it to be non-null.
     */
    public CartItemDelegate(CartItemListener callbacks, CartItem item) {
        super(item);
        this.callbacks = callbacks;
    }

    /**
     * Passes no cart item to the superclass; the delegate keeps only the callbacks.
     */
    public CartItemDelegate(CartItemListener callbacks, int i) {
        super(false, i, false);
        this.callbacks = callbacks;
    }
}
