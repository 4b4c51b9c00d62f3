/*
 * Shows a tools screen with its own layout, title and icon, and opens RangeTableActivity or
 * RangeChartActivity through openActivity when the matching handler runs.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.ui.BallisticActivity;

import android.os.Bundle;
import android.view.View;

/**
 * This activity lets the user open the range chart or the range table.
 */
public class ToolsActivity extends BallisticActivity {

    @Override
    public final String getScreenTitle() {
        return "Tools";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(2131689761);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427377);
        setTitleText(2131689761);
        setIcon(2131165483);
    }

    /**
     * The public void (View) signature is the form a layout's android:onClick attribute requires;
     * the view argument is not used.
     */
    public void onRangeTableClicked(View view) {
        openActivity(RangeTableActivity.class);
    }

    public void onRangeChartClicked(View view) {
        openActivity(RangeChartActivity.class);
    }
}
