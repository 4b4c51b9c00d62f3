/*
 * Edits the scope's reticle settings. onCreate fills three magnification selectors, a checkbox
 * from state.isFirstFocalPlane and a spinner of unit options from state. onOkClicked passes all
 * five values to saveScopeSettings and then opens MainActivity, while onCancelClicked opens
 * MainActivity without saving.
 */
package com.teltario.ballistics.android.activity;

import ballistics.ProjectileStandard;

import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.BallisticActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.ReticlePropertiesMagnificationView;

import java.util.ArrayList;

public class ReticlePropertiesActivity extends BallisticActivity {

    public ReticlePropertiesMagnificationView primaryMagnification;
    public ReticlePropertiesMagnificationView secondaryMagnification;
    public ReticlePropertiesMagnificationView tertiaryMagnification;
    public CheckBox optionCheckBox;
    public Spinner selectionSpinner;
    public TextView reticleNameText;

    /**
     * Leaves without saving, so any changes made in the selectors are dropped.
     */
    public void onCancelClicked(View view) {
        openActivity(MainActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reticle_settings);
        getIntent().getBooleanExtra("CurrentReticle", false);

        setTitleText(R.string.menu_pref_reticle);
        setIcon(R.drawable.ic_baseline_track_changes_24);

        reticleNameText = findViewById(R.id.reticle_name_text);
        primaryMagnification = findViewById(R.id.reticle_magnification_primary);
        secondaryMagnification = findViewById(R.id.reticle_magnification_secondary);
        tertiaryMagnification = findViewById(R.id.reticle_magnification_tertiary);
        optionCheckBox = findViewById(R.id.reticle_scope_option_checkbox);
        selectionSpinner = findViewById(R.id.reticle_calibration_selection);

        // The name shown is the one returned by getReticleByBrand; it is not edited here.
        reticleNameText.setText(BaseBallisticsActivity.getReticleByBrand().name);
        // The order is minimum, maximum, then default magnification, and onOkClicked reads the
        // selectors back in that same order.
        primaryMagnification.setSelectorValue(state.minMag);
        secondaryMagnification.setSelectorValue(state.maxMag);
        tertiaryMagnification.setSelectorValue(state.defMag);
        optionCheckBox.setChecked(state.isFirstFocalPlane);
        ArrayList<String> reticleConfigurationOptions = getUnitOptions();

        // The spinner lists getUnitOptions in order. Its position is set from state.milSpec and
        // read back through ProjectileStandard.fromCode, so the list order must follow those
        // codes.
        selectionSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_dropdown_row,
                reticleConfigurationOptions));
        selectionSpinner.setSelection(state.milSpec);
    }

    /**
     * Saves first, then opens MainActivity, so the main screen opens with the saved values.
     */
    public void onOkClicked(View view) {
        saveScopeSettings(primaryMagnification.getSelectorValue(),
                secondaryMagnification.getSelectorValue(), tertiaryMagnification.getSelectorValue(),
                optionCheckBox.isChecked(), ProjectileStandard.fromCode(
                        selectionSpinner.getSelectedItemPosition()));
        openActivity(MainActivity.class);
    }
}
