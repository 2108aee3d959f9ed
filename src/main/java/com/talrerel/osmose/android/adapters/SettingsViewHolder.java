/*
 * Finds only the views that a settings row's item type lays out and leaves every other view field
 * null, so code binding a row reads the fields of its type and may test the rest for null; both
 * constructors end in the typed one.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.DecimalEditText;

import app.ui.items.ItemType;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Holder of one settings row. The item type tells which layout was inflated, so only the views of
 * that layout are looked up; the others stay null.
 */
public final class SettingsViewHolder extends FlexibleViewHolder {

  @Nullable public final TextView label;
  @Nullable public final TextView valueView;
  @Nullable public final Button button;
  @Nullable public final Button secondaryButton;
  @Nullable public final Button tertiaryButton;
  @Nullable public final DecimalEditText decimalField;
  @Nullable public final SeekBar slider;
  @Nullable public final View decreaseView;
  @Nullable public final View increaseView;
  @Nullable public final Spinner spinner;
  @Nullable public final CompoundButton switchView;

  /** Holder of a row with no content: no view is looked up. */
  public SettingsViewHolder(@NonNull View view, @NonNull FlexibleAdapter adapter) {
    // EMPTY reaches the switch's default branch, so every field of such a holder stays null.
    this(view, ItemType.EMPTY, adapter);
  }

  public SettingsViewHolder(
      @NonNull View view, @NonNull ItemType type, @NonNull FlexibleAdapter adapter) {
    super(view, adapter);
    // Locals come first because each final field must be assigned exactly once: the switch sets
    // only the locals of its case, and all of them are copied to the fields after it.
    TextView label = null;
    TextView valueView = null;
    Button button = null;
    Button secondaryButton = null;
    Button tertiaryButton = null;
    DecimalEditText decimalField = null;
    SeekBar slider = null;
    View decreaseView = null;
    View increaseView = null;
    Spinner spinner = null;
    CompoundButton switchView = null;
    // A null type would make this switch throw a NullPointerException, as Java switches on enums
    // do.
    switch (type) {
      case TITLE:
        // Titles use a different id from the other rows' labels, so here label points at
        // item_title.
        label = view.findViewById(R.id.item_title);
        break;
      case SUBTITLE:
      case LICENSE:
        label = view.findViewById(R.id.settings_label);
        break;
      case TEXT_VALUE:
        label = view.findViewById(R.id.settings_label);
        valueView = view.findViewById(R.id.settings_value);
        break;
      // Button rows have no label, only up to three buttons, each null if the layout lacks it.
      case BUTTONS:
        button = view.findViewById(R.id.settings_button);
        secondaryButton = view.findViewById(R.id.settings_secondary_button);
        tertiaryButton = view.findViewById(R.id.settings_tertiary_button);
        break;
      case BUTTON_WITH_LABEL:
        label = view.findViewById(R.id.settings_label);
        button = view.findViewById(R.id.settings_button);
        break;
      case DECIMAL:
        label = view.findViewById(R.id.settings_label);
        decimalField = view.findViewById(R.id.settings_decimal);
        break;
      case SLIDER:
        label = view.findViewById(R.id.settings_label);
        valueView = view.findViewById(R.id.settings_value);
        // The slider row looks up the most views: label, value text, slider, and the decrease and
        // increase views.
        slider = view.findViewById(R.id.settings_slider);
        decreaseView = view.findViewById(R.id.settings_decrease);
        increaseView = view.findViewById(R.id.settings_increase);
        break;
      case SPINNER:
        label = view.findViewById(R.id.settings_label);
        spinner = view.findViewById(R.id.settings_spinner);
        break;
      case SWITCH:
        label = view.findViewById(R.id.settings_label);
        switchView = view.findViewById(R.id.settings_switch);
        break;
      default:
        // EDIT_TEXT, TALREREL, SEPARATOR and EMPTY rows bind no view.
        break;
    }
    // Every field is assigned here, from its local, which is still null unless its case looked it
    // up.
    this.label = label;
    this.valueView = valueView;
    this.button = button;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.decimalField = decimalField;
    this.slider = slider;
    this.decreaseView = decreaseView;
    this.increaseView = increaseView;
    this.spinner = spinner;
    this.switchView = switchView;
  }
}
