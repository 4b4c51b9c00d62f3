/*
 * Opens the console's Tools screen and checks the range table and the range chart that it starts,
 * both built from the rows of one computed trajectory. A table has one row per range unit from 0
 * up to the profile's plotTerminate, and the step selector thins the rows shown while always
 * keeping the last one. The static next helper takes the activity the previous screen asked for
 * and starts it with its intent, and the profile and services tests use it too.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.teltario.ballistics.android.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.TableRow;
import app.ballistics.widget.TrajectoryDataView;

/** Job 13: the console's Tools button, the range table (rows, step, units) and the range chart. */
@RunWith(RobolectricTestRunner.class)
public class ToolsRangeTableTest {

    /**
     * Clears the static repository, preferences and drag tables so the console built by each test
     * loads them again.
     */
    @Before
    public void freshProcess() {
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
    }

    /** Starts the screen the last one asked for, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Runs the posted work first; the start request may not be recorded until then.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the recorded intent gives the new screen the same extras Android would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ToolsActivity openTools() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In this test, button one of the console's reticle view is the one that opens Tools.
        main.reticleView.buttonOne.performClick();
        return next(main, ToolsActivity.class);
    }

    @Test
    public void toolsOpenTheRangeTableWithARowPerStepAndTheChart() {
        ToolsActivity tools = openTools();
        tools.findViewById(R.id.tools_range_table).performClick();
        RangeTableActivity table = next(tools, RangeTableActivity.class);

        int last = table.state.plotTerminate;
        // Rows run from range 0 to plotTerminate inclusive, hence one more row than plotTerminate.
        assertEquals(last + 1, table.tableAdapter.getItemCount());
        ArrayList<TableRow> rows = table.rows;
        assertEquals(0, rows.get(0).range);
        // By the last range the path has dropped below the line of sight, and the bullet has
        // slowed since the muzzle.
        assertTrue(rows.get(last).elevation < 0);
        assertTrue(rows.get(last).velocity < rows.get(0).velocity);

        // The row views show the rows; at range 0 the angle has no meaning and shows "...".
        TrajectoryDataView first = (TrajectoryDataView) table.tableRecycler.getChildAt(0);
        assertEquals("0", first.textViewRange.getText().toString());
        assertEquals("...", first.textViewAngularPath.getText().toString());

        // A step keeps every step-th row and always the last one.
        int step = 7;
        table.onValueChanged(table.stepSelector, step);
        ArrayList<TableRow> shown = (ArrayList<TableRow>) table.tableAdapter.items;
        // For example, with plotTerminate 100 and step 7 the rows kept are 0, 7, …, 98 (15 rows)
        // plus 100, and 100 / 7 + 2 gives 16; when the step divides evenly the last row is already
        // among them, so only 1 is added.
        assertEquals(last / step + (last % step == 0 ? 1 : 2), shown.size());
        // Rows one range unit apart become step units apart in the shown list.
        assertEquals(step, shown.get(1).range - shown.get(0).range);
        assertEquals(rows.get(last).range, shown.get(shown.size() - 1).range);

        tools.findViewById(R.id.tools_range_chart).performClick();
        RangeChartActivity chart = next(tools, RangeChartActivity.class);
        assertEquals(last + 1, chart.rows.size());
        // Each of the two plots checked holds exactly one series.
        assertEquals(1, chart.primaryPlot.getRegistry().size());
        assertEquals(1, chart.quinaryPlot.getRegistry().size());
    }

    @Test
    public void metricProfileShowsMetricUnitsAndValues() {
        ToolsActivity tools = openTools();
        tools.findViewById(R.id.tools_range_table).performClick();
        RangeTableActivity imperial = next(tools, RangeTableActivity.class);
        // Elevation at the last row, in inches, kept to compare with the metric run.
        TableRow inches = imperial.rows.get(imperial.state.plotTerminate);
        assertEquals("yd", imperial.unitLabel.getText().toString());

        // Set on this screen's state, yet the table opened next is expected to see it, so both
        // screens read the same profile state.
        imperial.state.isMetric = true;
        tools.findViewById(R.id.tools_range_table).performClick();
        RangeTableActivity metric = next(tools, RangeTableActivity.class);
        TableRow centimetres = metric.rows.get(metric.state.plotTerminate);
        assertEquals("m", metric.unitLabel.getText().toString());
        assertEquals("m", metric.headerView.rangeUnitsView.unitsView.getText().toString());
        assertEquals("cm", metric.headerView.elevationUnitsView.unitsView.getText().toString());
        // 1 in = 2.54 cm, so the same drop must come out 2.54 times larger, within 0.05 cm.
        assertEquals(inches.elevation * 2.54, centimetres.elevation, 0.05);
    }
}
