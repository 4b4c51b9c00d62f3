/*
 * Preferences screen with six toggles. onCreate binds the toggles, and each onResume reloads their
 * checked state from the shared state and from stored boolean settings, using their defaults when
 * unset. The landscape toggle is enabled only while orientation lock is on, and camera mode
 * disables both orientation toggles. A change listener is registered through a static
 * PreferenceView method on resume, and the static listener list is emptied on pause.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.ui.BallisticActivity;

import app.ballistics.widget.ViewListener;

import android.os.Bundle;

import com.teltario.ballistics.android.widget.PreferenceView;

public class PreferencesActivity extends BallisticActivity implements ViewListener {

    public PreferenceView unitsPreference;
    public PreferenceView displayPreference;
    public PreferenceView helpPreference;
    public PreferenceView rangeTextboxPreference;
    public PreferenceView orientationLockPreference;
    public PreferenceView landscapePreference;

    @Override
    public final String getScreenTitle() {
        return "Preferences";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(2131689644);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427365);

        setTitleText(2131689644);
        setIcon(2131165301);

        unitsPreference = findViewById(2131231357);

        displayPreference = findViewById(2131231354);

        helpPreference = findViewById(2131231359);

        rangeTextboxPreference = findViewById(2131231358);

        orientationLockPreference = findViewById(2131231356);

        landscapePreference = findViewById(2131231355);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The units and display toggles come from the shared state; the rest come from stored
        // settings, with help defaulting to on and the others to off.
        unitsPreference.setChecked(state.isMetric);
        displayPreference.setChecked(state.airgunMode);
        helpPreference.setChecked(getBooleanSetting("SHOW_HELP", true));
        rangeTextboxPreference.setChecked(getBooleanSetting("USE_RANGE_TEXTBOX", false));
        orientationLockPreference.setChecked(getBooleanSetting("LOCK_ORIENTATION", false));
        landscapePreference.setChecked(getBooleanSetting("LANDSCAPE", false));
        landscapePreference.setEnabled(getBooleanSetting("LOCK_ORIENTATION", false));

        // This check has to follow the lock-based enabling above, because it overrides it and
        // disables both orientation toggles.
        if(getBooleanSetting("CAMERA_MODE", false)) {
            orientationLockPreference.setEnabled(false);
            landscapePreference.setEnabled(false);
        }

        PreferenceView.setChangeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clears all registered preference listeners
        PreferenceView.listeners.removeAll(PreferenceView.listeners);
    }

}
