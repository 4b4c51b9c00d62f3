/*
 * Draws a trajectory chart from five XYPlot views, each given one column of the loaded rows:
 * elevation, range, elevationAngle, velocity and windage. onCreate binds the five plots and
 * registers with the shared ballistics model. onTableLoaded then deregisters, builds one series
 * per plot and styles them, so only the primary plot keeps a dashed grid; the other four are made
 * transparent and add labels on different edges. onWindowFocusChanged sets margins and title
 * offsets from the screen size once the window has focus, and onResume passes state.plotTerminate
 * to the environment as its maximum range.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.BallisticTableActivity;
import app.ballistics.ui.LabelFormat;
import app.ballistics.ui.TableRow;
import app.ballistics.ui.RoundingFormat;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.TextView;

import com.androidplot.ui.Insets;
import com.androidplot.ui.widget.Widget;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.teltario.ballistics.android.R;

import java.util.ArrayList;

import util.StringUtils;

public class RangeChartActivity extends BallisticTableActivity {

    public XYPlot primaryPlot;
    public XYPlot secondaryPlot;
    public XYPlot tertiaryPlot;
    public XYPlot quaternaryPlot;
    public XYPlot quinaryPlot;

    /**
     * Swaps the label format on one edge of the plot's graph for a RoundingFormat; onTableLoaded
     * calls it for the edge each plot was told to label.
     */
    public static void applyLabelFormat(XYPlot plot, XYGraphWidget.Edge edge) {
        plot.getGraph().getLineLabelStyle(edge).setFormat(new RoundingFormat());
    }

    /**
     * Sets the alpha of the border, backgrounds, grid lines and origin lines to zero, so the plot
     * draws only its series line, labels and titles.
     */
    public static void makeTransparent(XYPlot plot) {
        plot.getBorderPaint().setAlpha(0);
        plot.getBackgroundPaint().setAlpha(0);

        XYGraphWidget graph = plot.getGraph();
        graph.getBackgroundPaint().setAlpha(0);
        graph.getBackgroundPaint().setAlpha(0);
        graph.getDomainGridLinePaint().setAlpha(0);
        graph.getDomainOriginLinePaint().setAlpha(0);
        graph.getGridBackgroundPaint().setAlpha(0);
        graph.getRangeGridLinePaint().setAlpha(0);
        graph.getRangeOriginLinePaint().setAlpha(0);
    }
    @Override
    public final void onTableLoaded(double[][] trajectoryTable) {
        // The loop below reads the inherited rows list, so the base class handles the table first.
        super.onTableLoaded(trajectoryTable);
        // Takes this activity off the model's listener list that onCreate added it to; the
        // contains check skips the removal when it is already gone.
        ArrayList listeners = BaseBallisticsActivity.ballisticsModel.listeners;
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
        ArrayList<Integer> ranges = new ArrayList<>();
        ArrayList<Double> pathList = new ArrayList<>();
        ArrayList<Double> velList = new ArrayList<>();
        ArrayList<Double> transList = new ArrayList<>();
        ArrayList<Double> windList = new ArrayList<>();
        // One pass copies each row into five parallel lists, so index i means the same row in
        // every list. With Y_VALS_ONLY the x value of each point is its index, so all five plots
        // share the same x positions.
        for (TableRow rangePoint : rows) {
            ranges.add(rangePoint.range);
            pathList.add(rangePoint.elevation);
            transList.add(rangePoint.elevationAngle);
            velList.add(rangePoint.velocity);
            windList.add(rangePoint.windage);
        }
        // primary path plot parameters:
        SimpleXYSeries primarySeries =
                new SimpleXYSeries(pathList, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "");

        // Plots range values with a fully transparent formatter, so it draws no line. It only
        // supplies the bottom-edge labels and a legend title built from title_table_path and the
        // range units.
        SimpleXYSeries secondarySeries = new SimpleXYSeries(
                ranges, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY,
                buildAxisTitle(getString(R.string.title_table_path),
                        getString(R.string.units_range_large),
                        getString(R.string.units_range_small)));

        SimpleXYSeries quaternarySeries =
                new SimpleXYSeries(velList, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "");

        SimpleXYSeries tertiarySeries =
                new SimpleXYSeries(transList, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, "");

        // The wind series is drawn transparent as well, and its legend stays visible to show the
        // title_table_wind string.
        SimpleXYSeries quinarySeries =
                new SimpleXYSeries(windList, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY,
                        getString(R.string.title_table_wind));

        // The arguments are line, vertex and fill colours, then a point label formatter. Only the
        // line gets a colour, so no vertices or fill are drawn.
        LineAndPointFormatter primaryFormat = new LineAndPointFormatter(
                Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, null);

        LineAndPointFormatter secondaryFormat = new LineAndPointFormatter(
                Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, null);

        LineAndPointFormatter quaternaryFormat = new LineAndPointFormatter(
                Color.RED, Color.TRANSPARENT, Color.TRANSPARENT, null);

        LineAndPointFormatter tertiaryFormat = new LineAndPointFormatter(
                Color.GREEN, Color.TRANSPARENT, Color.TRANSPARENT, null);

        LineAndPointFormatter quinaryFormat = new LineAndPointFormatter(
                Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, null);

        primaryPlot.addSeries(primarySeries, primaryFormat);
        secondaryPlot.addSeries(secondarySeries, secondaryFormat);
        tertiaryPlot.addSeries(tertiarySeries, tertiaryFormat);
        quaternaryPlot.addSeries(quaternarySeries, quaternaryFormat);
        quinaryPlot.addSeries(quinarySeries, quinaryFormat);

        // Legends are hidden on these three plots only; secondary and quinary keep theirs to show
        // their series titles.
        primaryPlot.getLegend().setVisible(false);
        quaternaryPlot.getLegend().setVisible(false);
        tertiaryPlot.getLegend().setVisible(false);

        makeTransparent(secondaryPlot);
        makeTransparent(tertiaryPlot);
        makeTransparent(quaternaryPlot);
        makeTransparent(quinaryPlot);

        XYGraphWidget graph = primaryPlot.getGraph();
        Paint rangeGridPaint = graph.getRangeGridLinePaint();
        Paint domainGridPaint = graph.getDomainGridLinePaint();

        // Dashes of 5 px on and 10 px off, set on the primary plot only, since the other plots'
        // grids are fully transparent.
        rangeGridPaint.setStrokeWidth(1);
        domainGridPaint.setStrokeWidth(1);
        rangeGridPaint.setPathEffect(new DashPathEffect(new float[] { 5f, 10f }, 0));
        domainGridPaint.setPathEffect(new DashPathEffect(new float[] { 5f, 10f }, 0));

        // Each plot labels one edge: primary and tertiary on the left, secondary at the bottom,
        // quaternary on the right and quinary at the top.
        primaryPlot.getGraph().setLineLabelEdges(XYGraphWidget.Edge.LEFT);
        secondaryPlot.getGraph().setLineLabelEdges(XYGraphWidget.Edge.BOTTOM);
        tertiaryPlot.getGraph().setLineLabelEdges(XYGraphWidget.Edge.LEFT);
        quaternaryPlot.getGraph().setLineLabelEdges(XYGraphWidget.Edge.RIGHT);
        quinaryPlot.getGraph().setLineLabelEdges(XYGraphWidget.Edge.TOP);

        // Each title picks its metric or imperial unit through buildAxisTitle, which reads
        // state.isMetric at call time.
        tertiaryPlot.getRangeTitle().setText(buildAxisTitle(getString(R.string.title_table_drop),
                getString(R.string.units_angular_minute_short),
                getString(R.string.units_angular_mil_dot_short)));

        primaryPlot.getRangeTitle().setText(buildAxisTitle(getString(R.string.title_table_angle),
                getString(R.string.units_path_large),
                getString(R.string.units_path_small)));

        quaternaryPlot.getRangeTitle().setText(buildAxisTitle(getString(R.string.title_table_velocity),
                getString(R.string.units_velocity_large),
                getString(R.string.units_velocity_small)));

        // Green and red match the tertiary and quaternary series lines, so each axis title is tied
        // to its curve by colour.
        tertiaryPlot.getRangeTitle().getLabelPaint().setColor(Color.GREEN);
        quaternaryPlot.getRangeTitle().getLabelPaint().setColor(Color.RED);

        // The style is fetched, recoloured and then set back on the same edge; quaternary's right
        // edge gets the same treatment below.
        XYGraphWidget.LineLabelStyle labelStyle =
                tertiaryPlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT);

        labelStyle.getPaint().setColor(Color.GREEN);
        tertiaryPlot.getGraph().setLineLabelStyle(XYGraphWidget.Edge.LEFT, labelStyle);

        labelStyle =
                quaternaryPlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.RIGHT);
        labelStyle.getPaint().setColor(Color.RED);
        quaternaryPlot.getGraph().setLineLabelStyle(XYGraphWidget.Edge.RIGHT, labelStyle);
        // Quinary's top labels get a LabelFormat holding windList instead of a RoundingFormat; it
        // is the one plot not passed to applyLabelFormat below.
        quinaryPlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.TOP).setFormat(new LabelFormat(windList));

        applyLabelFormat(primaryPlot, XYGraphWidget.Edge.LEFT);
        applyLabelFormat(secondaryPlot, XYGraphWidget.Edge.BOTTOM);
        applyLabelFormat(tertiaryPlot, XYGraphWidget.Edge.LEFT);
        applyLabelFormat(quaternaryPlot, XYGraphWidget.Edge.RIGHT);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold all five plot ids and the table_title view, because onTableLoaded
        // and onWindowFocusChanged use every plot without a null check.
        setContentView(R.layout.activity_chart_range);
        TextView titleView = findViewById(R.id.table_title);
        titleView.setText(R.string.activity_table);

        primaryPlot = findViewById(R.id.plotPrimary);
        secondaryPlot = findViewById(R.id.plotSecondary);
        tertiaryPlot = findViewById(R.id.plotTertiary);
        quaternaryPlot = findViewById(R.id.plotQuaternary);
        quinaryPlot = findViewById(R.id.plotQuinary);

        // The flag is copied from state here, while buildAxisTitle reads state.isMetric directly.
        isMetric = state.isMetric;
        // Registration comes last, after all five plots are bound, because onTableLoaded uses each
        // of them.
        BaseBallisticsActivity.ballisticsModel.addListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the maximum range again on every resume, so it follows state.plotTerminate.
        BaseBallisticsActivity.environment.setMaxRange(state.plotTerminate);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are set only when focus is gained. For example, screenWidth 1050 gives plotWidth
        // 100, and screenHeight 2000 gives plotHeight 200.
        if (hasFocus) {
            float plotWidth = screenWidth / 10.5f;
            float plotHeight = screenHeight / 10.0f;

            applyMargins(primaryPlot, plotHeight, plotWidth);
            applyMargins(secondaryPlot, plotHeight, plotWidth);
            applyMargins(tertiaryPlot, plotHeight, plotWidth);
            applyMargins(quaternaryPlot, plotHeight, plotWidth);
            applyMargins(quinaryPlot, plotHeight, plotWidth);

            // The title's left margin is 2 × plotWidth in landscape and 3.15 × plotWidth
            // otherwise; with plotWidth 100 that is 200 or 315.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                primaryPlot.getRangeTitle().setMarginLeft(plotWidth * 2);
            } else {
                primaryPlot.getRangeTitle().setMarginLeft((float) (plotWidth * 3.15));
            }
            primaryPlot.getRangeTitle().refreshLayout();

            // Negative insets move the labels outward from the grid: tertiary's left labels by 0.5
            // × plotWidth (50 at width 100) and quaternary's right labels by 0.125 × plotWidth
            // (12.5).
            Insets tertiaryInsets = tertiaryPlot.getGraph().getLineLabelInsets();
            tertiaryInsets.setLeft(-(float) (plotWidth * 0.5));
            quaternaryPlot.getGraph().getLineLabelInsets().setRight(-(float) (plotWidth * 0.125));

            // getGridRect can return null, and the padding step is then skipped. With a grid 800
            // wide and plotWidth 100, the landscape padding is 800 + 1050 = 1850.
            RectF rf = quaternaryPlot.getGraph().getGridRect();
            if (rf != null) {
                float windPadding = rf.width();
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    quaternaryPlot.getRangeTitle().setPaddingLeft((float) (windPadding + plotWidth * 10.5));
                } else {
                    quaternaryPlot.getRangeTitle().setPaddingLeft(
                            (float) (windPadding + plotWidth * 10.75));
                }
                quaternaryPlot.getRangeTitle().refreshLayout();
            }

            // The top padding is negative: −(7.75 × plotHeight + plot height). With plotHeight 200
            // and a plot 1600 high it is −3150, which lifts the wind legend upward.
            Widget legendWidget = quinaryPlot.getLegend();
            int height = quinaryPlot.getHeight();
            legendWidget.setPaddingTop(-(float) ((plotHeight * 7.75) + height));
            legendWidget.refreshLayout();
        }
    }

    /**
     * Reads state.isMetric each time it is called. For example, ("Velocity", "m/s", "fps")
     * gives "Velocity (m/s)" when metric and "Velocity (fps)" otherwise.
     */
    public final String buildAxisTitle(String prefix, String unitPrimary, String unitSecondary) {
        return StringUtils.concat(new StringBuilder()
                .append(prefix).append(" ("),
                state.isMetric ? unitPrimary : unitSecondary, ")");
    }

    /**
     * Every plot gets the same margins, so their grids cover the same area. Arguments are left,
     * top, right and bottom; in portrait with plotWidth 100 and plotHeight 200 they are 175, 200,
     * 135 and 100.
     */
    public final void applyMargins(XYPlot plot, float plotHeight, float plotWidth) {
        Widget graphWidget = plot.getGraph();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            graphWidget.setMargins((float) (plotWidth * 1.25), plotHeight, (float) (plotWidth * 0.95),
                    plotHeight / 2);
        } else {
            graphWidget.setMargins((float) (plotWidth * 1.75), plotHeight, (float) (plotWidth * 1.35),
                    plotHeight / 2);
        }
        // The layout is refreshed first, then invalidate redraws the plot with the new margins.
        graphWidget.refreshLayout();
        plot.invalidate();
    }
}
