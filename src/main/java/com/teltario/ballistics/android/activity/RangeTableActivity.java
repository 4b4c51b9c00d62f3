/*
 * Shows the loaded trajectory rows in a RecyclerView and lets a looping step selector thin them
 * out. onCreate binds the views, sets header units from state and from the elevation and windage
 * presenters, and registers with the shared model. onTableLoaded fills the adapter with every row,
 * resets the step to 1 and deregisters. Each change in the selector rebuilds the adapter's list by
 * stepping through rows, and the updating flag stops the rebuild from being entered again while it
 * runs.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.BallisticTableActivity;
import app.ballistics.ui.DataRowAdapter;
import app.ballistics.ui.TableRow;

import app.ballistics.TrajectoryConfiguration;

import app.selector.ValueChangeListener;

import ui.ballistics.ElevationPresenter;
import ui.ballistics.HorizontalPresenter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.RangeTableHeaderView;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import util.StringUtils;

public class RangeTableActivity extends BallisticTableActivity
        implements ValueChangeListener {
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public TextView tableTitleView;
    public RangeTableHeaderView headerView;
    public TextView unitLabel;
    public LinearLayoutManager tableLayoutManager;
    public RecyclerView tableRecycler;
    public DataRowAdapter tableAdapter;
    public LoopingNumberSelectorView stepSelector;
    /**
     * Set while onValueChanged rebuilds the list, so a value change fired during the rebuild
     * returns at once.
     */
    public boolean updating=false;

    @Override
    public final void onValueChanged(LoopingNumberSelectorView view, double value) {
        if (updating) return;

        try {
            updating = true;
            // Values of zero or less, and NaN, become 1; fractions are cut off, so 2.7 gives a
            // step of 2.
            int step = value > 0.0 ? (int) value : 1;

            ArrayList<TableRow> trimmedItems =  new ArrayList<>();
            // Takes rows 0, step, 2·step and so on, up to state.plotTerminate. This indexes rows
            // directly, so rows needs at least maxRange + 1 entries. With maxRange 100 and step 30
            // it picks 0, 30, 60 and 90.
            for (int ix = 0; ix <= state.plotTerminate; ix+=step) {
                trimmedItems.add(rows.get(ix));
            }

            // Adds the row at plotTerminate when the steps missed it. With maxRange 50 and step 20
            // the picks are 0, 20 and 40, then 50 is added. With step 25 the picks end at 50, and
            // nothing is added.
            if (trimmedItems.get(trimmedItems.size()-1).range != rows.get(state.plotTerminate).range) {
                trimmedItems.add(rows.get(state.plotTerminate));
            }

            // A new list is assigned rather than changing rows, so the full rows stay available
            // for the next step value.
            tableAdapter.items = trimmedItems;
            tableAdapter.notifyDataSetChanged();
            updating = false;

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onTableLoaded(double[][] trajectoryTable) {
        super.onTableLoaded(trajectoryTable);
        // The full list is shown first, and the selector is set to step 1 to match it.
        tableAdapter.items = rows;
        tableAdapter.notifyDataSetChanged();
        stepSelector.setValue(1.0);
        ArrayList listeners = BaseBallisticsActivity.ballisticsModel.listeners;
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_range);
        tableTitleView = findViewById(R.id.table_title);
        String titleText = StringUtils.concat(getApplicationContext().getString(R.string.title_ranging_solution), " - ",
                getApplicationContext().getString(R.string.title_ranging_charts));
        tableTitleView.setText(titleText);
        headerView = findViewById(R.id.range_header_view);

        tableRecycler = findViewById(R.id.range_recycler_view);
        unitLabel = findViewById(R.id.range_unit_label);
        stepSelector = findViewById(R.id.step_selector);
        headerView.setMetric(state.isMetric);
        // Only the range unit label follows state.isMetric.
        int unitsComp2Res = state.isMetric ? R.string.units_range_large : R.string.units_range_small;

        String unitsComp2 = getString(unitsComp2Res);
        unitLabel.setText(unitsComp2);
        tableRecycler.setHasFixedSize(true);
        tableLayoutManager = new LinearLayoutManager(this);
        tableLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tableRecycler.setLayoutManager(tableLayoutManager);
        tableAdapter = new DataRowAdapter(this);
        tableRecycler.setAdapter(tableAdapter);
        stepSelector.addListener(this);
        stepSelector.setAirgunMode(state.airgunMode);
        // The angular units and scales come from the turret configuration, while the range units
        // come from state.isMetric.
        TrajectoryConfiguration config = BaseBallisticsActivity.repository.store;
        elevationPresenter = new ElevationPresenter(this, config.elevationTurret,
                config.isMetric);
        horizontalPresenter = new HorizontalPresenter(this, config.windageTurret,
                config.isMetric);

        // The header shows each presenter's primary unit, and the same units and modes go into the
        // inherited unit and scale fields.
        headerView.setAngularPathUnits(elevationPresenter.getPrimaryUnit());
        headerView.setAngularDriftUnits(horizontalPresenter.getPrimaryUnit());
        isMetric = state.isMetric;
        primaryUnit = elevationPresenter.getPrimaryUnit();
        secondaryUnit = horizontalPresenter.getPrimaryUnit();
        primaryScale = elevationPresenter.getMode();
        secondaryScale = horizontalPresenter.getMode();

        // Registration comes last, because onTableLoaded uses the adapter and the step selector
        // created above.
        BaseBallisticsActivity.ballisticsModel.addListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the maximum range from state.plotTerminate on every resume.
        BaseBallisticsActivity.environment.setMaxRange(state.plotTerminate);
    }
}
