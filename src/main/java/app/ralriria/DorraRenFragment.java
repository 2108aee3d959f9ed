/*
 * List adapter for the part chooser: it shows DorraRenItem rows for a Configuration and turns a
 * tap on a part or theme row into configuration actions for each attached ChooserController.
 * isItemSelectable does that work and then returns false, and dispatchPartClick sends accessory
 * propagation for part rows the same way. Glide options built once when the class loads, along
 * with static accessors for the adapter's flags, let row-binding code read the adapter's settings.
 * The header helpers wrap FlexibleAdapter's header calls.
 */
package app.ralriria;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;

import app.search.SectionDataSource;

import app.home.ChooserController;
import app.home.ChooserPresenter;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dorraren.AccessoryPropagator;
import app.dorraren.ApplyPartChoices;
import app.dorraren.ChooserCategory;
import app.dorraren.ChooserItemList;
import app.dorraren.CloseToolboxAction;
import app.dorraren.ConfigurationManager;
import app.dorraren.ControllerOperation;
import app.dorraren.InstanceGroup;
import app.dorraren.ShadeSelection;

import app.catalog.key.DisplayItemKey;
import app.navigation2.NavigationHierarchy;
import static app.bootstrap.AppController.ServiceLocator;
import app.configurator2.ToolboxPresenter;
import app.list.BaseItemAdapter;
import app.ui.ActivityUtils;

import y5.PhotoStyle;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import listitems.ListItem;
import kotlin.reflect.KProperty;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import kotlin.jvm.internal.Intrinsics;

public final class DorraRenFragment extends BaseItemAdapter {
    public static final RequestOptions circleCropOptions;
    public static final RequestOptions centerCropOptions;
    public static final LinkedHashMap<PhotoStyle, BaseRequestOptions> glideOptionsByStyle;
    public boolean autoSelectEnabled;
    public final Configuration configuration;
    public final boolean deleteButtonEnabled;
    public boolean focused;
    /**
     * Every member is cast to ChooserController by the tap handlers, so any other
     * SectionDataSource here makes them throw ClassCastException; HashSet order is unspecified, so
     * with several controllers the dispatch order is not fixed.
     */
    public final HashSet<SectionDataSource> attachedFragments;
    public PhotoStyle photoStyle;
    public boolean photoLoaded;
    public Integer placeholderResId;
    public boolean reselectEnabled;
    public final boolean singleSelection;

    public DorraRenFragment(Fragment fragment, Configuration configuration, boolean z) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "context");

        this.configuration = configuration;
        this.singleSelection = z;
        this.attachedFragments = new HashSet<>();
        this.photoStyle = PhotoStyle.FIT_CENTER;
        // Read once from resources here; later changes to the resource are not picked up by this
        // adapter.
        this.deleteButtonEnabled = fragment.getResources().getBoolean(R.bool.enable_part_chooser_delete_button);
        // RecyclerView rejects setHasStableIds once an observer is registered, so the call is made
        // only while the adapter is still unobserved.
        if (!hasObservers()) {
            setHasStableIds(true);
        }
        // Only the null check runs: the catalog is not stored, but a configuration whose furniture
        // has no catalog makes construction throw.
        Intrinsics.checkNotNullExpressionValue(configuration.furniture().catalog(), "configuration.furniture().catalog()");
    }

    /**
     * Acts only on PART_ITEM rows: for each attached controller with a current section it
     * dispatches an AccessoryPropagator for the tapped item and that section. The section check
     * runs first, so a controller with no section is skipped whatever its type; one with a section
     * whose type does not map to 1 (a null type gives -1) throws, and the remaining controllers
     * are not reached.
     */
    public static final void dispatchPartClick(DorraRenFragment dorraRenFragment, ListItem listItem, int i) {
        if (((DorraRenItem) listItem.content()).type() == DorraRenItem.DorraRenItemType.PART_ITEM) {
            for (SectionDataSource next : dorraRenFragment.attachedFragments) {
                Comparable content = listItem.content();
                Intrinsics.checkNotNullExpressionValue(content, "item.content()");
                DorraRenItem dorraRenItem = (DorraRenItem) content;
                ChooserController chooserController = (ChooserController) next;
                ShadeSelection shadeSelection = chooserController.getChooserData().section;
                if (shadeSelection == null) {
                    continue;
                }
                ChooserCategory chooserType = chooserController.chooserType;
                // Only the first mapped chooser type can propagate parts
                if ((chooserType == null ? -1 : ChooserPresenter.$SwitchMap$app$dorraren$ChooserCategory[chooserType.ordinal()]) != 1) {
                    throw new IllegalArgumentException("Unsupported chooser type : " + (chooserType != null ? chooserType.name() : null));
                }
                ConfigurationManager router = ((ControllerOperation) ServiceLocator.getRouter()).configurationManager;
                router.dispatch(new AccessoryPropagator(dorraRenItem, shadeSelection));
            }
        }
    }

    @Override
    public final boolean isItemSelectable(ListItem listItem, int i) {
        // Only PART_ITEM and THEME_ITEM rows are handled and other types do nothing; on every path
        // the result is false, so the row is never reported as selectable whatever actions were
        // dispatched.
        DorraRenItem.DorraRenItemType type = ((DorraRenItem) listItem.content()).type();
        if (type == DorraRenItem.DorraRenItemType.PART_ITEM || type == DorraRenItem.DorraRenItemType.THEME_ITEM) {
            for (SectionDataSource next : this.attachedFragments) {
                Comparable content = listItem.content();
                Intrinsics.checkNotNullExpressionValue(content, "item.content()");
                DorraRenItem dorraRenItem = (DorraRenItem) content;
                ChooserController chooserController = (ChooserController) next;
                ChooserCategory chooserType = chooserController.chooserType;
                int mappedType = chooserType == null ? -1 : ChooserPresenter.$SwitchMap$app$dorraren$ChooserCategory[chooserType.ordinal()];
                // The type check runs before the section check, so unlike dispatchPartClick a
                // controller with no section still throws when its type maps outside 1 to 3.
                if (mappedType != 1 && mappedType != 2 && mappedType != 3) {
                    throw new IllegalArgumentException("Unsupported chooser type : " + (chooserType != null ? chooserType.name() : null));
                }
                ShadeSelection shadeSelection = chooserController.getChooserData().section;
                if (shadeSelection == null) {
                    continue;
                }
                NavigationHierarchy navigationHierarchy = chooserController.getChooserData().stateHolder;
                DisplayItemKey displayItemKey;
                ChooserItemList chooserItemList;
                InstanceGroup instanceGroup;
                // The stored auto-apply mode (the apply-everywhere switch's) is used only when the
                // current group offers apply-everywhere (its visible flag, which shows the switch)
                boolean useStoredAutoApplyMode = navigationHierarchy != null
                        && (displayItemKey = (DisplayItemKey) navigationHierarchy.getCurrentItem()) != null
                        && (chooserItemList = displayItemKey.findItemList(chooserController.getChooserData())) != null
                        && (instanceGroup = chooserItemList.location) != null
                        && instanceGroup.getVisible();
                List selectedItems = chooserController.getSelectedItems();
                // The item is compared against the controller's current selection using the list's
                // contains, so it relies on DorraRenItem equality.
                boolean contains = selectedItems.contains(dorraRenItem);
                boolean reselectAllowed = chooserController.readBoolean(R.bool.enable_part_chooser_reselect);
                // A tap on an item that is already selected, with reselect turned off in
                // resources, is not applied again: the toolbox is closed and the current selection
                // is posted back to the controller instead.
                if (contains && !reselectAllowed) {
                    ConfigurationManager router = ((ControllerOperation) ServiceLocator.getRouter()).configurationManager;
                    router.dispatch(CloseToolboxAction.INSTANCE);
                    chooserController.updateItems(selectedItems, true, true);
                    continue;
                }
                ConfigurationManager configurationManager = ((ControllerOperation) ServiceLocator.getRouter()).configurationManager;
                AutoApplyMode autoApplyMode;
                if (useStoredAutoApplyMode) {
                    ToolboxPresenter toolboxPresenter = ((ControllerOperation) ServiceLocator.getRouter()).toolbox;
                    // The stored mode is read through the toolbox presenter's first delegated
                    // property, as the apply-everywhere switch shows it (off while it is DEFAULT).
                    KProperty property = ToolboxPresenter.delegatedProperties[0];
                    autoApplyMode = app.chooser.ApplyModeKt.modeFor(toolboxPresenter.getAutoApplyStore().autoApplies(false));
                } else {
                    // Example: when the navigation has no current item, no item list or a group
                    // that is not visible, the part is applied with DEFAULT whatever the stored
                    // switch says.
                    autoApplyMode = AutoApplyMode.DEFAULT;
                }
                Intrinsics.checkNotNullParameter(autoApplyMode, "autoApplyMode");
                configurationManager.dispatch(new ApplyPartChoices(shadeSelection, autoApplyMode, dorraRenItem, configurationManager));
                // Linked items are refreshed only after the apply action has been dispatched, and
                // an empty list skips the updateItems call.
                List linkedItems = chooserController.getLinkedItems();
                if (!linkedItems.isEmpty()) {
                    chooserController.updateItems(linkedItems, false, true);
                }
            }
        }
        return false;
    }

    /**
     * The header row of the section numbered section among the posted rows, or null when no row
     * of that section has one.
     */
    public final Object getHolderAt(int section) {
        // Rows are scanned in list order and the first matching header wins, so the cost grows
        // with the row count; rows that are not ChooserRow are skipped.
        for (Object item : items) {
            if (item instanceof ChooserRow) {
                HeaderRow header = ((ChooserRow) item).getHeader();
                if (header != null && header.getHeader().sectionNumber() == section) {
                    return header;
                }
            }
        }
        return null;
    }

    /**
     * The position of row in the list, or -1 when it is not shown.
     */
    public final int positionOf(ListItem row) {
        return getGlobalPositionOf(row);
    }

    /**
     * Whether the section header rows are shown now.
     */
    public final boolean getHandlerView() {
        return areHeadersShown();
    }

    /**
     * shown shows the header rows of the rows already posted at once; atStartUp shows them for
     * every list posted from now on.
     */
    public final void setHandlerView(boolean shown, boolean atStartUp) {
        // The start-up flag is set first; when shown is false no hide call is made, so headers
        // already on screen stay visible.
        setDisplayHeadersAtStartUp(atStartUp);
        if (shown) {
            showAllHeaders();
        }
    }

    public final boolean hasNoSelection() {
        // True as well when the list is empty.
        return getSelectedItemCount() == 0;
    }

    static {
        new DorraRenFragmentCompanion(null);
        // A LinkedHashMap, so entries keep PhotoStyle declaration order, since they are put in
        // values() order.
        glideOptionsByStyle = new LinkedHashMap<>();
        // Uses the same 0.75 size multiplier, software bitmaps and no animation as the per-style
        // entries below, starting from centerCrop with circleCrop applied last.
        BaseRequestOptions options = ((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().centerCrop()).sizeMultiplier(0.75f)).disallowHardwareConfig()).dontAnimate()).circleCrop();
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       …            .circleCrop()");
        circleCropOptions = (RequestOptions) options;
        for (PhotoStyle style : PhotoStyle.values()) {
            BaseRequestOptions styleOptions = ((RequestOptions) ((RequestOptions) ActivityUtils.glideOptions(style).sizeMultiplier(0.75f)).disallowHardwareConfig()).dontAnimate();
            Intrinsics.checkNotNullExpressionValue(styleOptions, "glideOptions(photoStyle)….placeholder_photo_error)");
            glideOptionsByStyle.put(style, styleOptions);
        }
        // Taken straight from ActivityUtils.glideOptions(CENTER_CROP), the same call the map's
        // entries start from.
        centerCropOptions = ActivityUtils.glideOptions(PhotoStyle.CENTER_CROP);
    }

    /**
     * The static accessors below take the adapter as an argument and return its current field or
     * context, so callers read live instance state rather than a copy made at construction.
     */
    public static final boolean isAutoSelectEnabled(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.autoSelectEnabled;
    }

    public static final PhotoStyle getPhotoStyle(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.photoStyle;
    }

    public static final Integer getPlaceholderResId(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.placeholderResId;
    }

    public static final boolean isDeleteButtonEnabled(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.deleteButtonEnabled;
    }

    public static final boolean isSingleSelection(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.singleSelection;
    }

    public static final Context getFragmentContext(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.getAttachedContext();
    }

    public static final boolean isPhotoLoaded(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.photoLoaded;
    }

    public static final boolean isFocused(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.focused;
    }

    public static final RequestOptions getCircleCropOptions() {
        return circleCropOptions;
    }

    public static final boolean isReselectEnabled(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.reselectEnabled;
    }

    public static final Configuration getConfiguration(DorraRenFragment dorraRenFragment) {
        return dorraRenFragment.configuration;
    }

    public static final RequestOptions getCenterCropOptions() {
        return centerCropOptions;
    }

    public static final Map getGlideOptionsByStyle() {
        return glideOptionsByStyle;
    }
}
