/*
 * Turns one settings Item into a FlexibleAdapter row. The item's type picks the layout, is passed
 * into the SettingsViewHolder built on that view, and selects what binding writes into the holder.
 * For the decimal, slider, spinner and switch rows, binding first detaches the view's listener,
 * writes the stored value, then re-attaches the item's listener inside a post() on that view. That
 * keeps the values written during binding from being reported to the item's listener as a change.
 * EMPTY, SEPARATOR and TALREREL rows bind nothing.
 */
package com.talrerel.osmose.android.adapters;

import static java.util.Objects.requireNonNull;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.talrerel.osmose.android.seguin.R;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import listitems.AbstractSpecialItem;
import app.ui.items.ButtonItem;
import app.ui.items.ButtonWithLabelItem;
import app.ui.items.DecimalItem;
import app.ui.items.Item;
import app.ui.items.LicenseItem;
import app.ui.items.NumberRange;
import app.ui.items.SliderItem;
import app.ui.items.SpinnerItem;
import app.ui.items.SubtitleItem;
import app.ui.items.SwitchItem;
import app.ui.items.TextValueItem;
import app.ui.items.TitleItem;
import kotlin.text.StringsKt;
import app.ui.ActivityExtras;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class SettingsItemAdapter extends AbstractSpecialItem {

  public SettingsItemAdapter(SettingsHost owner, int id) {
    // Kotlin default-arguments constructor: mask 4 leaves the third argument at its default.
    super(false, id, false);
  }

  public SettingsItemAdapter(SettingsHost owner, Item settingsItem) {
    super(settingsItem);
  }

  @NonNull
  @Override
  public FlexibleViewHolder createEmptyViewHolderInternal(
      @NonNull FlexibleAdapter adapter, @NonNull View itemView) {
    // Built without an item type, unlike createViewHolderInternal.
    return new SettingsViewHolder(itemView, adapter);
  }

  @NonNull
  @Override
  public FlexibleViewHolder createViewHolderInternal(
      @NonNull FlexibleAdapter adapter, @NonNull View itemView) {
    // Passes the same type value that getLayoutResInternal switches on for this item.
    return new SettingsViewHolder(itemView, ((Item) requireNonNull(content)).type, adapter);
  }

  @Override
  public void bindViewHolderInternal(
      @NonNull FlexibleAdapter<IFlexible<?>> adapter,
      @NonNull FlexibleViewHolder holder,
      int position,
      @NonNull List<Object> payloads) {
    // The cast holds because both holder factories above create only SettingsViewHolder.
    SettingsViewHolder settingsHolder = (SettingsViewHolder) holder;
    Item settingsItem = (Item) requireNonNull(content);
    // Each case casts the item to the subclass that matches its type; an item whose class does not
    // match its type throws ClassCastException here.
    switch (settingsItem.type) {
      case BUTTON_WITH_LABEL:
        ButtonWithLabelItem buttonWithLabelItem = (ButtonWithLabelItem) settingsItem;
        requireNonNull(settingsHolder.button)
            .setText(buttonWithLabelItem.buttonText);
        requireNonNull(settingsHolder.button)
            .setOnClickListener(buttonWithLabelItem.buttonListener);
        requireNonNull(settingsHolder.button).setEnabled(buttonWithLabelItem.dismissOnClick);
        requireNonNull(settingsHolder.label).setText(buttonWithLabelItem.label);
        // A blank label such as "  " is hidden with GONE, so it takes up no space.
        requireNonNull(settingsHolder.label)
            .setVisibility(
                StringsKt.isBlank(buttonWithLabelItem.label) ? View.GONE : View.VISIBLE);
        // A positive buttonStyle is used as a color state list resource for the label; 0 or a
        // negative value falls back to the tertiary text color.
        if (buttonWithLabelItem.buttonStyle > 0)
          settingsHolder.label.setTextColor(
              AppCompatResources.getColorStateList(
                  settingsHolder.label.getContext(), buttonWithLabelItem.buttonStyle));
        else
          settingsHolder.label.setTextColor(
              ActivityExtras.getColor(
                  settingsHolder.label.getContext(), R.color.tertiaryTextColor));
        break;
      case BUTTONS:
        ButtonItem buttonItem = (ButtonItem) settingsItem;
        requireNonNull(settingsHolder.button).setText(buttonItem.button1);
        requireNonNull(settingsHolder.button).setOnClickListener(buttonItem.listener1);
        // Only the first button is bound. The secondary and tertiary buttons are hidden and their
        // text and listeners cleared, so a reused holder keeps nothing from an earlier row.
        requireNonNull(settingsHolder.secondaryButton).setVisibility(View.GONE);
        requireNonNull(settingsHolder.secondaryButton).setText(null);
        requireNonNull(settingsHolder.secondaryButton).setOnClickListener(null);
        requireNonNull(settingsHolder.tertiaryButton).setVisibility(View.GONE);
        requireNonNull(settingsHolder.tertiaryButton).setText(null);
        requireNonNull(settingsHolder.tertiaryButton).setOnClickListener(null);
        break;
      case DECIMAL:
        DecimalItem decimalItem = (DecimalItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(decimalItem.label);
        // The listener is removed before the range and value are written, so those writes do not
        // reach valueListener.
        requireNonNull(settingsHolder.decimalField).setListener(null);
        NumberRange range = decimalItem.range;
        requireNonNull(settingsHolder.decimalField)
            .setRange(
                range.integerDigits, range.fractionDigits, range.maxValue, range.minValue);
        requireNonNull(settingsHolder.decimalField).setValue(decimalItem.value);
        // Format and listener are applied in a posted task, after the current message, so any
        // callbacks queued by setValue run with no listener attached.
        requireNonNull(settingsHolder.decimalField)
            .post(
                () -> {
                  settingsHolder.decimalField.setFormat();
                  settingsHolder.decimalField.setListener(decimalItem.valueListener);
                });
        break;
      case EDIT_TEXT:
        com.google.android.material.color.utilities.a_2.t(settingsItem);
        throw null;
      case TALREREL:
        break;
      case LICENSE:
        LicenseItem licenseItem = (LicenseItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(licenseItem.licenseName);
        break;
      case SLIDER:
        SliderItem sliderItem = (SliderItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(sliderItem.label);
        requireNonNull(settingsHolder.slider).setOnSeekBarChangeListener(null);
        // Progress counts steps from minValue. For example, min 0, max 10 and step 0.5 give a max
        // of 20, and a value of 3.2 gives 6.4, truncated to progress 6 by the int cast.
        requireNonNull(settingsHolder.slider)
            .setMax(
                (int) ((sliderItem.maxValue - sliderItem.minValue) / sliderItem.step));
        requireNonNull(settingsHolder.slider)
            .setProgress((int) ((sliderItem.value - sliderItem.minValue) / sliderItem.step));
        // Rounded half up to the item's decimals: 1.25 with one decimal shows "1.3". toPlainString
        // keeps the text out of exponent notation.
        requireNonNull(settingsHolder.valueView)
            .setText(
                new BigDecimal(sliderItem.value)
                    .setScale(sliderItem.decimals, RoundingMode.HALF_UP)
                    .toPlainString());
        // The seek bar listener comes back and the slider is enabled only after the value written
        // above.
        requireNonNull(settingsHolder.slider)
            .post(
                () -> {
                  settingsHolder.slider.setOnSeekBarChangeListener(sliderItem.listener);
                  settingsHolder.slider.setEnabled(true);
                });
        // The step buttons call the item's listener directly and are not detached during binding,
        // so they act as soon as they are bound.
        requireNonNull(settingsHolder.decreaseView)
            .setOnClickListener(v -> sliderItem.listener.onStepDown(sliderItem));
        requireNonNull(settingsHolder.increaseView)
            .setOnClickListener(v -> sliderItem.listener.onStepUp(sliderItem));
        break;
      case TITLE:
        TitleItem titleItem = (TitleItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(titleItem.title);
        break;
      case SUBTITLE:
        SubtitleItem subtitleItem = (SubtitleItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(subtitleItem.text);
        break;
      case TEXT_VALUE:
        TextValueItem textValueItem = (TextValueItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(textValueItem.label);
        requireNonNull(settingsHolder.valueView).setText(textValueItem.value);
        break;
      case EMPTY:
        break;
      case SEPARATOR:
        break;
      case SPINNER:
        SpinnerItem spinnerItem = (SpinnerItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(spinnerItem.label1);
        requireNonNull(settingsHolder.spinner).setOnItemSelectedListener(null);
        requireNonNull(settingsHolder.spinner).setAdapter(spinnerItem.adapter);
        // Passing false sets the selection without animation. The listener is attached only later,
        // in the posted task.
        requireNonNull(settingsHolder.spinner)
            .setSelection(spinnerItem.selectedIndex, false);
        requireNonNull(settingsHolder.spinner)
            .post(() -> settingsHolder.spinner.setOnItemSelectedListener(spinnerItem.listener));
        break;
      case SWITCH:
        SwitchItem switchItem = (SwitchItem) settingsItem;
        requireNonNull(settingsHolder.label).setText(switchItem.label);
        requireNonNull(settingsHolder.switchView).setOnCheckedChangeListener(null);
        // Runs while no listener is attached, so restoring the saved state does not report a
        // toggle.
        requireNonNull(settingsHolder.switchView).setChecked(switchItem.checked);
        requireNonNull(settingsHolder.switchView)
            .post(() -> settingsHolder.switchView.setOnCheckedChangeListener(switchItem.listener));
        break;
      default:
        // Any type not listed above is rejected here, just as it is in getLayoutResInternal.
        throw new IllegalArgumentException("Unsupported settings item type");
    }
  }

  @LayoutRes
  @Override
  public final int getLayoutResInternal() {
    // Must stay in step with bindViewHolderInternal. EMPTY, SEPARATOR and TALREREL have layouts
    // but nothing is bound to them.
    Item item = (Item) requireNonNull(content);
    switch (item.type) {
      case TITLE:
        return R.layout.item_settings_title;
      case SUBTITLE:
        return R.layout.item_settings_subtitle;
      case TEXT_VALUE:
        return R.layout.item_settings_text;
      case BUTTONS:
        return R.layout.item_settings_buttons;
      case BUTTON_WITH_LABEL:
        return R.layout.item_settings_button_label;
      case DECIMAL:
        return R.layout.item_settings_decimal;
      case SWITCH:
        return R.layout.item_settings_switch;
      case EDIT_TEXT:
        return R.layout.item_settings_edittext;
      case LICENSE:
        return R.layout.item_settings_license;
      case TALREREL:
        return R.layout.item_settings_talrerel;
      case SEPARATOR:
        return R.layout.item_settings_separator;
      case SLIDER:
        return R.layout.item_settings_slider;
      case EMPTY:
        return R.layout.item_settings_empty;
      case SPINNER:
        return R.layout.item_settings_spinner;
      default:
        throw new IllegalArgumentException("Unsupported settings item type");
    }
  }
}
