/*
 * Renders a Search as a GridLayout of text inputs and moves values both ways between the inputs
 * and the search. setup must run first: it stores the search, host and flags, fixes columnCount at
 * 2 and records the state hash. onViewCreated then wires clicks, sizes the grid and schedules a
 * delayed pass on mainHandler. rebuildFields places one input per field, or minimum and maximum
 * inputs for MINMAX fields, plus colored value labels in simple mode, and keeps the inputs in
 * fieldTexts. fillFieldValues copies field values into those inputs, and commitValues saves them
 * back and reports whether the search state changed.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.dialogs.TextInputHolder;
import app.home.NavigationFragment;
import app.ui.ActivityExtras;
import app.ui.AnimationHelper;
import app.ui.AnimationType;
import app.ui.ViewAnimator;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.DecimalEditText;
import com.talrerel.osmose.android.util.views.TalrerelTextView;
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Field;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;
import showcase.BaseChooserHolder;
import showcase.FieldInputType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply the field lists, spans, labels and which modes are allowed; the host given to
 * setup is cast to NavigationFragment when the grid is cleared or rebuilt.
 */
public abstract class SearchFormView extends BaseChooserHolder implements FieldsLayout {
    /**
     * Runs the scheduled layout pass; scheduleLayout and onDestroyView both drop every pending
     * callback on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Views resolved on first getValue through the getter object each one gets in the constructor;
     * none is looked up before that.
     */
    public final kotlin.Lazy toggleButton;
    public final kotlin.Lazy grid;
    public final kotlin.Lazy titleLabel;
    public final kotlin.Lazy modeLabel;
    public final kotlin.Lazy sortLabel;
    public final kotlin.Lazy contentView;
    public final kotlin.Lazy footerView;
    public final kotlin.Lazy fieldsContainer;
    /**
     * Each built field mapped to its inputs: one EditText, or minimum then maximum for MINMAX
     * fields. Rebuilt by rebuildFields, read by commitValues and fillFieldValues.
     */
    public final HashMap fieldTexts;
    /**
     * Stored by setup and released in onDestroyView.
     */
    public kotlin.jvm.functions.Function0 onApply;
    public kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Cast to NavigationFragment by clearGrid and rebuildFields, and required to be non-null
     * there.
     */
    public SearchFormHost host;
    public Search search;
    /**
     * Lazily built four-element array applied as the left, top, right and bottom padding of each
     * value label.
     */
    public final kotlin.Lazy paddingValues;
    static {
        new ConstructorMarker(null);
    }
    /**
     * Color resources cycled over the simple-mode value labels.
     */
    public static final int[] COLORS = {
        R.color.orange_600,
        R.color.purple_600,
        R.color.cyan_700,
        R.color.brown_600,
        R.color.light_green_800
    };
    /**
     * Static, so shared by every form; each onViewCreated overwrites it with colors resolved from
     * its own context.
     */
    public static final int[] resolvedColors = new int[COLORS.length];
    /**
     * Passed to getColumnSpan and getRowSpan for every field.
     */
    public boolean includeHidden;
    /**
     * When true the first layout pass is posted with no delay; otherwise it is posted after 1000
     * ms.
     */
    public boolean readOnly;
    /**
     * Search state hash from setup, or from the last commit that changed it; commitValues compares
     * against it.
     */
    public int stateHash;
    /**
     * Current panel visibility; setSearchVisible does nothing when asked for the value already
     * held.
     */
    public boolean visible;
    /**
     * Column count of the grid, also used in the position arithmetic; setup sets it to 2.
     */
    public int columnCount;
    /**
     * True only when both simple and full search are allowed; it decides whether the title shows
     * the mode name.
     */
    public boolean canSwitchMode;
    /**
     * Chooses getSimpleFields over getAllFields, adds value labels, drops the focus listener, and
     * shows modeLabel and sortLabel.
     */
    public boolean simpleMode;

    /**
     * Only creates the lazy view lookups and the field map; no view is looked up here.
     */
    public SearchFormView(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "root");
        this.toggleButton = kotlin.LazyKt.lazy(new BackgroundGetter(this));
        this.grid = kotlin.LazyKt.lazy(new GridGetter(this));
        this.titleLabel = kotlin.LazyKt.lazy(new AdvancedButtonGetter(this));
        this.modeLabel = kotlin.LazyKt.lazy(new ApplyButtonGetter(this));
        this.sortLabel = kotlin.LazyKt.lazy(new ResetButtonGetter(this));
        this.contentView = kotlin.LazyKt.lazy(new ContainerGetter(this));
        this.footerView = kotlin.LazyKt.lazy(new ButtonsGetter(this));
        this.fieldsContainer = kotlin.LazyKt.lazy(new InnerBackgroundGetter(this));
        this.fieldTexts = new HashMap();
        this.paddingValues = kotlin.LazyKt.lazy(new PanelColors(this));
    }

    public static final View getContentView(SearchFormView form) { return (View) form.contentView.getValue(); }

    public final GridLayout getGrid() { return (GridLayout) this.grid.getValue(); }

    /**
     * setup must have run first: it sets visible to true, so the hide call here really runs,
     * instantly, and it supplies columnCount for the grid.
     */
    @Override
    public final void onViewCreated(Bundle bundle) {
        setSearchVisible(AnimationType.INSTANT, false);
        ((View) this.toggleButton.getValue()).setOnClickListener(new ClickHandler(this, 0));
        ((TextView) this.modeLabel.getValue()).setOnClickListener(new ClickHandler(this, 1));
        // Switching is offered only when both modes are allowed, and updateHeader(false) then sets
        // the header without animation.
        this.canSwitchMode = isSimpleAllowed() && isSearchAllowed();
        this.simpleMode = !isSimpleAllowed();
        updateHeader(false);
        ((TextView) this.titleLabel.getValue()).setOnClickListener(new ClickHandler(this, 2));
        ((TextView) this.sortLabel.getValue()).setOnClickListener(new ClickHandler(this, 3));
        getGrid().setColumnCount(this.columnCount);
        // Refills the shared static color table from this view's context.
        for (int i = 0; i < COLORS.length; i++) {
            resolvedColors[i] = ActivityExtras.getColor(getContext(), COLORS[i]);
        }
        // A read-only form is laid out at once; otherwise the pass waits 1000 ms.
        scheduleLayout(this.readOnly);
    }

    /**
     * clearGrid runs first because it needs host. Pending handler posts are removed so that a
     * scheduled pass cannot run after search and host are null.
     */
    @Override
    public void onDestroyView() {
        clearGrid();
        this.search = null;
        this.host = null;
        this.onApply = null;
        this.onDismiss = null;
        this.mainHandler.removeCallbacksAndMessages(null);
        this.fieldTexts.clear();
    }

    /**
     * Returns true only when the saved values change the search state hash, and stores the new
     * hash, so a second call with the same inputs returns false. Requires setup to have supplied a
     * search.
     */
    public final boolean commitValues() {
        Search search = this.search;
        kotlin.jvm.internal.Intrinsics.checkNotNull(search);
        search.reset();
        Map fields = this.fieldTexts;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fields, "fields");
        // Each field's input texts are saved in input order, so MINMAX fields pass the minimum,
        // then the maximum.
        for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
            Field field = (Field) entry.getKey();
            EditText[] inputs = (EditText[]) entry.getValue();
            String[] values = new String[inputs.length];
            for (int i = 0; i < inputs.length; i++) {
                values[i] = inputs[i].getText().toString();
            }
            Search search2 = this.search;
            kotlin.jvm.internal.Intrinsics.checkNotNull(search2);
            search2.saveValue(field, values);
        }
        Search search3 = this.search;
        kotlin.jvm.internal.Intrinsics.checkNotNull(search3);
        if (this.stateHash != search3.stateHashCode()) {
            this.stateHash = search3.stateHashCode();
            return true;
        }
        return false;
    }

    /**
     * The animationType is applied to all three animations. The toggle button fades, reversed,
     * with FadeSearchPanel at its end, while the fields container and the footer slide in
     * vertically or out to the bottom, the footer over 380 ms.
     */
    public final void setSearchVisible(AnimationType animationType2, boolean visible) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animationType2, "animationType");
        if (this.visible == visible) return;
        this.visible = visible;
        ViewAnimator toggleAnimator = ViewAnimator.Companion
            .animate(
                (View) this.toggleButton.getValue(),
                visible ? AnimationType.ALPHA_IN : AnimationType.ALPHA_OUT);
        toggleAnimator.animType = animationType2;
        toggleAnimator.reversed = true;
        toggleAnimator.onEnd = new FadeSearchPanel(this, visible, animationType2);
        toggleAnimator.start();
        ViewAnimator containerAnimator = ViewAnimator.Companion
            .animate(
                (View) this.fieldsContainer.getValue(),
                visible ? AnimationType.FROM_SIDE_VERTICAL : AnimationType.TO_THE_BOTTOM);
        containerAnimator.interpolator = new FastOutSlowInInterpolator();
        containerAnimator.animType = animationType2;
        containerAnimator.start();
        ViewAnimator footerAnimator = ViewAnimator.Companion
            .animate(
                (View) this.footerView.getValue(),
                visible ? AnimationType.FROM_SIDE_VERTICAL : AnimationType.TO_THE_BOTTOM);
        footerAnimator.duration = 380L;
        footerAnimator.animType = animationType2;
        footerAnimator.start();
    }

    public abstract List getAllFields();

    public abstract List getSimpleFields();

    /**
     * Its result is the column span of each input of the field and the step by which the placement
     * cursor advances after it.
     */
    public abstract int getColumnSpan(Field field, boolean z);

    /**
     * Its result is used as the column span of the field's simple-mode value label.
     */
    public abstract int getRowSpan(Field field, boolean z);

    public abstract boolean isSimpleAllowed();

    public abstract boolean isSearchAllowed();

    public abstract String getPrimaryLabel(Context context, Field field);

    public abstract String getSecondaryLabel(Context context, Field field);

    public abstract String getFallbackLabel(Context context, Field field);

    /**
     * Gives the simple-mode label text; an empty one falls back to getFallbackLabel, and when both
     * are empty no label is added.
     */
    public abstract String getValueLabel(Context context, Field field);

    /**
     * Hook called at the end of rebuildFields with fieldTexts; it does nothing by default.
     */
    public void onFieldsBuilt(HashMap map) {}

    /**
     * Removes every pending callback on mainHandler, earlier scheduled passes included, then posts
     * one pass after 0 ms when true or 1000 ms when false.
     */
    public final void scheduleLayout(boolean z) {
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler.postDelayed(new androidx.constraintlayout.helper.widget.a_2(10, this), (long) (z ? 0 : 1000));
    }

    /**
     * Adds grid children tagged as text inputs to the host's visibleItems set, then removes all
     * children; host is only needed when the grid has children.
     */
    public final void clearGrid() {
        int firstVisibleIndex = getGrid().getChildCount();
        for (int i = 0; i < firstVisibleIndex; i++) {
            SearchFormHost searchFormHost = this.host;
            kotlin.jvm.internal.Intrinsics.checkNotNull(searchFormHost);
            View view = getGrid().getChildAt(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "grid.getChildAt(i)");
            NavigationFragment navigationFragment = (NavigationFragment) searchFormHost;
            // Only text inputs are kept for reuse
            if (view.getTag(R.id.text_inputs_tag_key) != null) {
                navigationFragment.visibleItems.add(view);
            }
        }
        getGrid().removeAllViews();
    }

    /**
     * Each field advances a linear cell cursor (gridPositionHelper.row) by its column span per
     * input. The helper arrays then hold, for each input, the column start, the row and the span
     * handed to addToGrid.
     */
    public final void rebuildFields() {
        clearGrid();
        GridPositionHelper gridPositionHelper = new GridPositionHelper(this);
        List<Field> fields = this.simpleMode ? getSimpleFields() : getAllFields();
        this.fieldTexts.clear();
        int i = 0;
        for (Field field : fields) {
            int columnSpan = getColumnSpan(field, this.includeHidden);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
            // MINMAX fields take two inputs and need the first one at the start of a row; other
            // fields take one.
            int i2 = field.searchType == FieldSearchType.MINMAX ? 1 : 0;
            int i3 = field.searchType == FieldSearchType.MINMAX ? 2 : 1;
            gridPositionHelper.columnSpans = new int[i3];
            gridPositionHelper.rowSpans = new int[i3];
            gridPositionHelper.offsets = new int[i3];
            int i4 = 0;
            while (i4 < i3) {
                // For a MINMAX field's first input off column 0, the cursor moves by columnCount
                // minus its column; then a cursor on column 0 moves a further columnCount. For
                // example, with 2 columns a cursor at column 1 moves by 1 and then by 2.
                int i5 = (i2 != 0 && i4 == 0) ? 1 : 0;
                int[] iArr = gridPositionHelper.toCoordinates(gridPositionHelper.row);
                if (i5 != 0 && iArr[0] != 0) {
                    gridPositionHelper.row = (getColumnCount(gridPositionHelper.grid) - iArr[0]) + gridPositionHelper.row;
                    iArr = gridPositionHelper.toCoordinates(gridPositionHelper.row);
                }
                if (iArr[0] == 0) {
                    gridPositionHelper.row = getColumnCount(gridPositionHelper.grid) + gridPositionHelper.row;
                    iArr = gridPositionHelper.toCoordinates(gridPositionHelper.row);
                }
                // Element 0 of the coordinates is used as the column and element 1 as the row,
                // matching addToGrid's arguments; the third array holds the span.
                int[] iArr2 = gridPositionHelper.columnSpans;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr2);
                iArr2[i4] = iArr[0];
                int[] iArr3 = gridPositionHelper.rowSpans;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr3);
                iArr3[i4] = iArr[1];
                int[] iArr4 = gridPositionHelper.offsets;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr4);
                iArr4[i4] = columnSpan;
                gridPositionHelper.row += columnSpan;
                i4++;
            }
            // column is set to the first input's column plus columnCount times its row minus one.
            // For example, column 1, row 3 and 2 columns give 1 + 2*2 = 5; simple mode places the
            // value label there.
            if (i3 > 0) {
                int[] iArr5 = gridPositionHelper.rowSpans;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr5);
                int i6 = iArr5[0] - 1;
                int columnCount = getColumnCount(gridPositionHelper.grid) * i6;
                int[] iArr6 = gridPositionHelper.columnSpans;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr6);
                gridPositionHelper.column = iArr6[0] + columnCount;
            }
            GridLayout gridLayout = getGrid();
            SearchFormHost searchFormHost = this.host;
            kotlin.jvm.internal.Intrinsics.checkNotNull(searchFormHost);
            HashSet visibleViews = ((NavigationFragment) searchFormHost).visibleItems;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visibleViews, "recycledViews");
            Context context = getContext();
            String primaryLabel = getPrimaryLabel(context, field);
            String secondaryLabel = getSecondaryLabel(context, field);
            // The secondary label wins whenever it is non-empty; the primary is used only when the
            // secondary is empty. For example, primary "Name" and secondary "" give "Name".
            if (primaryLabel.length() == 0 || secondaryLabel.length() != 0) {
                primaryLabel = secondaryLabel;
            }
            FieldSearchType searchType = field.searchType;
            // Case 1 gives one input hinted with the label; case 2 gives minimum and maximum
            // inputs; a null or other search type throws.
            int i7 = searchType != null
                    ? FieldSwitchMaps.$SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldSearchType[searchType.ordinal()]
                    : -1;
            String[] strArr;
            if (i7 == 1) {
                strArr = new String[] {primaryLabel};
            } else if (i7 == 2) {
                strArr = new String[] {com.bumptech.glide.c_2.r(this, R.string.minimum), com.bumptech.glide.c_2.r(this, R.string.maximum)};
            } else {
                throw new IllegalArgumentException("Unsupported search type : " + field.searchType);
            }
            // Numeric fields get a NUMBER input without focus listeners, with default values
            // turned off and precision and range set; other fields get a text input with the
            // mode's listeners.
            boolean z = field.type == FieldType.NUMERIC;
            // The input's hint is enabled only for MINMAX fields.
            boolean z2 = field.searchType != FieldSearchType.MINMAX;
            // The focus listener is attached only in full mode.
            View.OnFocusChangeListener[] onFocusChangeListenerArr = this.simpleMode
                        ? new View.OnFocusChangeListener[0]
                        : new View.OnFocusChangeListener[] {
                        new com.google.android.material.datepicker.c_2(2, this)
                    };
            EditText[] editTextArr = new EditText[strArr.length];
            for (int i8 = 0; i8 < strArr.length; i8++) {
                String str = strArr[i8];
                int[] iArr7 = gridPositionHelper.rowSpans;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr7);
                int i9 = iArr7[i8];
                int[] iArr8 = gridPositionHelper.columnSpans;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr8);
                int i10 = iArr8[i8];
                int[] iArr9 = gridPositionHelper.offsets;
                kotlin.jvm.internal.Intrinsics.checkNotNull(iArr9);
                int i11 = iArr9[i8];
                TextInputHolder baseChooserHolderCreateTextInput2;
                if (z) {
                    View.OnFocusChangeListener[] numberInputs = new View.OnFocusChangeListener[0];
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gridLayout, "viewGroup");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "hint");
                    TextInputHolder container = com.bumptech.glide.e.a0(gridLayout, str, true, FieldInputType.NUMBER, visibleViews, Arrays.copyOf(numberInputs, 0));
                    DecimalEditText editText = (DecimalEditText) container.getInput();
                    editText.setUseDefaultValue(false);
                    editText.setPrecisionAndRange(2, 6, new BigDecimal(100000), BigDecimal.ZERO);
                    baseChooserHolderCreateTextInput2 = container;
                } else {
                    baseChooserHolderCreateTextInput2 = com.bumptech.glide.e.Z(gridLayout, str, visibleViews, Arrays.copyOf(onFocusChangeListenerArr, onFocusChangeListenerArr.length));
                }
                baseChooserHolderCreateTextInput2.getInputLayout().setHintEnabled(!z2);
                // Each input is placed at its precomputed column and row, spanning the field's
                // column span.
                addToGrid(gridLayout, baseChooserHolderCreateTextInput2.getParent(), i10, i11, i9);
                editTextArr[i8] = baseChooserHolderCreateTextInput2.getInput();
            }
            this.fieldTexts.put(field, editTextArr);
            int rowSpan = getRowSpan(field, this.includeHidden);
            // In simple mode a colored value label is added at the cell stored in column. i counts
            // only the labels added, so colors cycle; for example, the sixth label reuses
            // resolvedColors[0].
            if (this.simpleMode) {
                String valueLabel = getValueLabel(context, field);
                if ((valueLabel.length() == 0) != false) {
                    valueLabel = getFallbackLabel(context, field);
                }
                // When both label texts are empty nothing is added and the color index stays where
                // it is.
                if (valueLabel.length() > 0) {
                    int[] iArr10 = gridPositionHelper.toCoordinates(gridPositionHelper.column);
                    gridPositionHelper.columnSpans = new int[] {
                        iArr10[0]
                    };
                    gridPositionHelper.rowSpans = new int[] {
                        iArr10[1]
                    };
                    gridPositionHelper.offsets = new int[] {
                        rowSpan
                    };
                    GridLayout gridLayout2 = getGrid();
                    int[] iArr11 = resolvedColors;
                    int i12 = iArr11[i % iArr11.length];
                    int i13 = i + 1;
                    int[] iArr12 = gridPositionHelper.rowSpans;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(iArr12);
                    int i14 = iArr12[0];
                    int[] iArr13 = gridPositionHelper.columnSpans;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(iArr13);
                    int i15 = iArr13[0];
                    int[] iArr14 = gridPositionHelper.offsets;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(iArr14);
                    int i16 = iArr14[0];
                    TalrerelTextView talrerelTextView = new TalrerelTextView(context);
                    talrerelTextView.setText(valueLabel);
                    talrerelTextView.setTextSize(0, getResources().getDimension(R.dimen.text_small));
                    talrerelTextView.setGravity(Gravity.START);
                    talrerelTextView.setTextColor(i12);
                    kotlin.Lazy lazyValue = this.paddingValues;
                    talrerelTextView.setPadding(((int[]) lazyValue.getValue())[0], ((int[]) lazyValue.getValue())[1], ((int[]) lazyValue.getValue())[2], ((int[]) lazyValue.getValue())[3]);
                    addToGrid(gridLayout2, talrerelTextView, i15, i16, i14);
                    i = i13;
                }
            }
        }
        onFieldsBuilt(this.fieldTexts);
    }

    /**
     * Copies the view's existing layout params when it has any, then spans i2 columns from column
     * i in row i3. Width 0 with weight 1 lets the columns share the grid width.
     */
    public static void addToGrid(GridLayout gridLayout, View view, int i, int i2, int i3) {
        GridLayout.LayoutParams layoutParams = view.getLayoutParams() != null ? new GridLayout.LayoutParams(view.getLayoutParams()) : new GridLayout.LayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = 0;
        layoutParams.columnSpec = GridLayout.spec(i, i2, 1.0f);
        layoutParams.rowSpec = GridLayout.spec(i3, 1, 1.0f);
        layoutParams.setGravity(Gravity.NO_GRAVITY);
        gridLayout.addView(view, layoutParams);
    }

    /**
     * z chooses animation over an instant change. With mode switching the title shows the simple
     * or advanced search string; without it the title fades out. modeLabel and sortLabel fade in
     * for simple mode and out for full mode.
     */
    public final void updateHeader(boolean z) {
        if (this.canSwitchMode) {
            int i = this.simpleMode ? R.string.simple_search : R.string.advanced_search;
            if (z) {
                AnimationHelper.animateText((TextView) this.titleLabel.getValue(), com.bumptech.glide.c_2.r(this, i));
            } else {
                ((TextView) this.titleLabel.getValue()).setText(i);
            }
        } else {
            ViewAnimator titleAnimator = ViewAnimator.Companion.animate((TextView) this.titleLabel.getValue(), AnimationType.ALPHA_OUT);
            titleAnimator.setAnimType(z ? AnimationType.ANIMATE : AnimationType.INSTANT);
            titleAnimator.start();
        }
        ViewAnimator modeAnimator = ViewAnimator.Companion.animate((TextView) this.modeLabel.getValue(), this.simpleMode ? AnimationType.ALPHA_IN : AnimationType.ALPHA_OUT);
        modeAnimator.setAnimType(z ? AnimationType.ANIMATE : AnimationType.INSTANT);
        modeAnimator.start();
        ViewAnimator sortAnimator = ViewAnimator.Companion.animate((TextView) this.sortLabel.getValue(), this.simpleMode ? AnimationType.ALPHA_IN : AnimationType.ALPHA_OUT);
        sortAnimator.setAnimType(z ? AnimationType.ANIMATE : AnimationType.INSTANT);
        sortAnimator.start();
    }

    /**
     * Writes each mapped field's current values into its inputs. Null values become empty strings,
     * and numbers use toPlainString, so 1E+3 shows as 1000.
     */
    public final void fillFieldValues() {
        Map fields = this.fieldTexts;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fields, "fields");
        for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
            Field field = (Field) entry.getKey();
            EditText[] inputs = (EditText[]) entry.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(field, "key");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputs, "value");
            int searchType = field.searchType != null
                    ? FieldSwitchMaps.$SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldSearchType[field.searchType.ordinal()]
                    : -1;
            String[] values;
            int i;
            int i2;
            // Search type case 2 fills two strings and case 1 fills one. Field type case 1 reads
            // the numeric values (minimum, maximum or main), and case 2 reads the text value,
            // which a two-input field shows in both inputs; any other or null type throws.
            if (searchType != 1) {
                if (searchType != 2) {
                    throw new IllegalArgumentException("Unsupported search type : " + field.searchType);
                }
                String[] values2 = new String[2];
                for (int i3 = 0; i3 < 2; i3++) {
                    int type = field.type != null
                            ? FieldSwitchMaps.$SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldType[field.type.ordinal()]
                            : -1;
                    String numberValues;
                    String str;
                    if (type != 1) {
                        if (type != 2) {
                            throw new IllegalArgumentException("Unsupported type : " + field.type);
                        }
                        if (i3 == 0) {
                            numberValues = field.textMainValue;
                            str = numberValues != null ? numberValues : "";
                        } else {
                            numberValues = field.textMainValue;
                            str = numberValues != null ? numberValues : "";
                        }
                    } else if (i3 == 0) {
                        BigDecimal value = field.numericMinValue;
                        numberValues = value != null ? value.toPlainString() : null;
                        str = numberValues != null ? numberValues : "";
                    } else {
                        BigDecimal value2 = field.numericMaxValue;
                        numberValues = value2 != null ? value2.toPlainString() : null;
                        str = numberValues != null ? numberValues : "";
                    }
                    values2[i3] = str;
                }
                values = values2;
            } else {
                String[] numberValues2 = new String[1];
                i2 = field.type != null
                        ? FieldSwitchMaps.$SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldType[field.type.ordinal()]
                        : -1;
                if (i2 != 1) {
                    if (i2 != 2) {
                        throw new IllegalArgumentException("Unsupported type : " + field.type);
                    }
                    numberValues2[0] = field.textMainValue != null ? field.textMainValue : "";
                } else {
                    BigDecimal value3 = field.numericMainValue;
                    numberValues2[0] = (value3 != null ? value3.toPlainString() : null) != null ? field.numericMainValue.toPlainString() : "";
                }
                values = numberValues2;
            }
            i = inputs.length;
            // Writes inputs.length values; rebuildFields made the same count, one or two, from the
            // same search type.
            for (int i4 = 0; i4 < i; i4++) {
                inputs[i4].setText(values[i4]);
            }
        }
    }

    /**
     * Static bridges to columnCount, the grid and a full rebuildFields.
     */
    public static final int getColumnCount(SearchFormView form) {
        return form.columnCount;
    }

    public static final GridLayout getGridOf(SearchFormView form) {
        return form.getGrid();
    }

    public static final void rebuildOf(SearchFormView form) {
        form.rebuildFields();
    }

    /**
     * Must run before onViewCreated and any rebuild, with a non-null search. Sets visible so that
     * the first hide runs, fixes 2 columns and stores the search's current state hash, so
     * commitValues returns false until the inputs change it.
     */
    public final void setup(Search search2, SearchFormHost searchFormHost, boolean includeHidden, boolean readOnly, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02) {
        this.search = search2;
        this.host = searchFormHost;
        this.onApply = function0;
        this.onDismiss = function02;
        this.includeHidden = includeHidden;
        this.readOnly = readOnly;
        this.visible = true;
        this.columnCount = 2;
        this.stateHash = search2.stateHashCode();
    }
}
