/*
 * Feeds one RecyclerView with one of three row kinds, chosen by viewType at construction: 0 shows
 * calibre rows from ShotData, 1 shows manufacturer rows from Manufacturer, and any other value
 * shows range-table rows from TableRow. Each RecyclerView callback switches on viewType to a
 * matching create, bind and count method. The items list is untyped, so its elements must match
 * viewType or binding throws ClassCastException. The activity is likewise cast to the matching
 * screen class when rows are sized and bound. Calibre and manufacturer rows get a RowClickListener
 * that carries the row kind and this adapter.
 */
package app.ballistics.ui;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;
import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.activity.BulletDbCalibresActivity;
import com.teltario.ballistics.android.activity.BulletDbManufacturersActivity;
import com.teltario.ballistics.android.activity.RangeTableActivity;

import data.Manufacturer;
import app.ballistics.ShotData;
import app.ballistics.widget.DescriptionRowView;
import app.ballistics.widget.NameRowView;
import app.ballistics.widget.TrajectoryDataView;

import java.util.ArrayList;

public final class DataRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final BallisticActivity activity;
    /**
     * Public and reassignable; every count reads items.size() afresh, so a replaced list takes
     * effect once the adapter is notified.
     */
    public ArrayList items;
    /**
     * Fixed for the adapter's lifetime; the per-row type passed to onCreateViewHolder is never
     * consulted.
     */
    public final int viewType;

    public DataRowAdapter(BallisticActivity activity, ArrayList items, int viewType) {

        this.viewType = viewType;
        this.activity = activity;
        this.items = items;
    }

    public DataRowAdapter(RangeTableActivity activity) {

        // Range-table adapters start with an empty list, so no rows appear until items is filled.
        this((BallisticActivity) activity, new ArrayList(), 2);
    }

    // Creates the row view holder for the current list kind.
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {

        // All rows of one adapter share a single layout because only viewType decides, whatever
        // type RecyclerView passes in.
        switch (viewType) {

            case 0:

                return onCreateViewHolderCalibres(parent);

            case 1:

                return onCreateViewHolderManufacturer(parent);

            default:

                return onCreateViewHolderReticle(parent);
        }
    }

    // Binds the item at the given position to the row view holder.
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (viewType) {

            case 0:

                onBindViewHolderCalibre(holder, position);
                break;

            case 1:

                onBindViewHolderManufacturer(holder, position);
                break;

            default:

                onBindViewHolderReticle(holder, position);
        }
    }

    // Returns the number of rows.
    @Override
    public final int getItemCount() {

        // Each kind returns the same items.size(), so an empty list shows no rows in any kind.
        switch (viewType) {

            case 0:

                return getItemCountCalibres();

            case 1:

                return getItemCountManufacturer();

            default:

                return getItemCountReticle();
        }
    }

    @NonNull
    private RecyclerView.ViewHolder onCreateViewHolderCalibres(@NonNull ViewGroup parent) {

        // Subtracting 8 leaves room for the 4-pixel left and right margins set below. For a
        // 700-pixel-tall parent, landscape gives (int)(700 / 3.5) = 200 and portrait gives 700 / 7
        // = 100.
        int width = parent.getWidth() - 8;
        int height = ((BulletDbCalibresActivity) activity).orientation == Configuration.ORIENTATION_LANDSCAPE ?
                (int) (parent.getHeight() / 3.5) : parent.getHeight() / 7;

        DescriptionRowView calibreView = new DescriptionRowView(parent.getContext());

        // The child lookups below run even if inflation threw; findViewById then finds no child
        // and the text fields are left null.
        try {

            View.inflate(calibreView.getContext(), R.layout.description_row, calibreView);

        } catch (Exception e) {

            // Inflation failures are ignored.
        }

        calibreView.textViewDesignationAndType = (TextView) calibreView.findViewById(R.id.textViewDesignationAndType);
        calibreView.textViewDescription = (TextView) calibreView.findViewById(R.id.textViewDescription);

        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
        layoutParams.setMargins(4, 4, 4, 4);

        calibreView.setLayoutParams(layoutParams);
        // Kind 0 tells the click listener that the row is a calibre row.
        calibreView.setOnClickListener(new RowClickListener(0, this));

        CalibreViewHolder holder = new CalibreViewHolder(calibreView);
        // The holder's constructor does not set this field, so it must be assigned here before
        // binding.
        holder.calibreView = calibreView;

        return holder;
    }

    private void onBindViewHolderCalibre(@NonNull RecyclerView.ViewHolder holder, int position) {

        CalibreViewHolder dataRowHolder = (CalibreViewHolder) holder;

        // The list cast is unchecked; a wrong element type fails only at the element cast on get.
        ArrayList<ShotData> dataSet = (ArrayList<ShotData>) items;
        ShotData shotData = dataSet.get(position);

        DescriptionRowView calibreView = dataRowHolder.calibreView;
        // Shows the text as "designation    (type)"; a null notes value prints as "null".
        calibreView.setDesignationAndType(shotData.designation + "    (" + shotData.type + ")");
        calibreView.setDescription(shotData.description);
    }

    private int getItemCountCalibres() {

        return items.size();
    }

    @NonNull
    private RecyclerView.ViewHolder onCreateViewHolderManufacturer(@NonNull ViewGroup parent) {

        int width = parent.getWidth() - 8;
        // Uses the same sizing as calibre rows, but reads the orientation from the manufacturers
        // screen, so the activity must be that class.
        int height = ((BulletDbManufacturersActivity) activity).orientation == Configuration.ORIENTATION_LANDSCAPE ?
                (int) (parent.getHeight() / 3.5) : parent.getHeight() / 7;

        NameRowView manufacturerView = new NameRowView(parent.getContext());

        try {

            View.inflate(manufacturerView.getContext(), R.layout.name_row, manufacturerView);

        } catch (Exception e) {

            // Inflation failures are ignored.
        }

        manufacturerView.textViewShortName = (TextView) manufacturerView.findViewById(R.id.textViewShortName);
        manufacturerView.textViewLongName = (TextView) manufacturerView.findViewById(R.id.TextViewLongName);

        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
        layoutParams.setMargins(4, 4, 4, 4);

        manufacturerView.setLayoutParams(layoutParams);
        // Kind 1 tells the click listener that the row is a manufacturer row.
        manufacturerView.setOnClickListener(new RowClickListener(1, this));

        ManufacturerViewHolder holder = new ManufacturerViewHolder(manufacturerView);
        // As with calibre rows, binding relies on this assignment.
        holder.manufacturerView = manufacturerView;

        return holder;
    }

    private void onBindViewHolderManufacturer(@NonNull RecyclerView.ViewHolder holder,
                                              int position) {

        ManufacturerViewHolder dataRowHolder = (ManufacturerViewHolder) holder;

        ArrayList<Manufacturer> dataSet = (ArrayList<Manufacturer>) items;
        Manufacturer manufacturer = dataSet.get(position);

        NameRowView manufacturerView = dataRowHolder.manufacturerView;
        manufacturerView.setShortName(manufacturer.shortName);
        manufacturerView.setLongName(manufacturer.longName);
    }

    private int getItemCountManufacturer() {

        return items.size();
    }

    @NonNull
    private RecyclerView.ViewHolder onCreateViewHolderReticle(@NonNull ViewGroup parent) {

        // Uses the full width with no margins. For an 800-pixel-tall parent, integer division
        // gives 80 pixels in landscape and 40 in portrait.
        int width = parent.getWidth();
        int height = ((RangeTableActivity) activity).orientation == Configuration.ORIENTATION_LANDSCAPE ?
                parent.getHeight() / 10 : parent.getHeight() / 20;

        TrajectoryDataView trajectoryDataView = new TrajectoryDataView(parent.getContext());

        // The lookups sit inside the try, so a failed inflation skips all of them and every text
        // field stays unset.
        try {

            View.inflate(trajectoryDataView.getContext(), R.layout.trajectory_data, trajectoryDataView);

            trajectoryDataView.textViewRange = (TextView) trajectoryDataView.findViewById(R.id.textViewRange);
            trajectoryDataView.textViewAbsolutePath = (TextView) trajectoryDataView.findViewById(R.id.textViewAbsDropM);
            trajectoryDataView.textViewAngularPath = (TextView) trajectoryDataView.findViewById(R.id.textViewAngDropMill);
            trajectoryDataView.textViewAbsoluteDrift = (TextView) trajectoryDataView.findViewById(R.id.textViewAbsWindM);
            trajectoryDataView.textViewAngularDrift = (TextView) trajectoryDataView.findViewById(R.id.textViewAngWindMill);
            trajectoryDataView.textViewVelocity = (TextView) trajectoryDataView.findViewById(R.id.textViewVeloMps);
            trajectoryDataView.textViewTimeOfFlight = (TextView) trajectoryDataView.findViewById(R.id.textViewTofS);
            trajectoryDataView.textViewEnergy = (TextView) trajectoryDataView.findViewById(R.id.textViewEnergyJ);
            trajectoryDataView.textViewSpinDrift = (TextView) trajectoryDataView.findViewById(R.id.textViewSpinDriftCm);
            trajectoryDataView.textViewCoriolis = (TextView) trajectoryDataView.findViewById(R.id.textViewCorioliCm);
            trajectoryDataView.textViewEotvos = (TextView) trajectoryDataView.findViewById(R.id.textViewEotvosMps);

        } catch (Exception e) {

            // Inflation failures are ignored.
        }

        // Range-table rows get no margins and no click listener, unlike the other two kinds.
        trajectoryDataView.setLayoutParams(new RecyclerView.LayoutParams(width, height));

        ReticleViewHolder holder = new ReticleViewHolder(trajectoryDataView);
        holder.binding = trajectoryDataView;

        return holder;
    }

    private void onBindViewHolderReticle(@NonNull RecyclerView.ViewHolder holder, int position) {

        ReticleViewHolder dataRowHolder = (ReticleViewHolder) holder;

        // The items list must hold TableRow objects whenever viewType is neither 0 nor 1.
        ArrayList<TableRow> dataSet = (ArrayList<TableRow>) items;
        TableRow tableRow = dataSet.get(position);

        TrajectoryDataView binding = dataRowHolder.binding;

        // Every numeric column except range goes through the activity's shared decimalFormat.
        binding.setAbsoluteDrift(((RangeTableActivity) activity).decimalFormat
                .format(tableRow.windage));
        binding.setAbsolutePath(((RangeTableActivity) activity).decimalFormat
                .format(tableRow.elevation));

        // Angular values of 500 or more are shown as an ellipsis.
        binding.setAngularDrift(Math.abs(tableRow.windageAngle) < 500 ?
                ((RangeTableActivity) activity).decimalFormat.format(tableRow.windageAngle) : "...");
        // The check uses the absolute value, so -612.3 shows "..." just as 612.3 does, while 499.9
        // is formatted.
        binding.setAngularPath(Math.abs(tableRow.elevationAngle) < 500 ? ((RangeTableActivity) activity).decimalFormat
                .format(tableRow.elevationAngle) : "...");

        binding.setCoriolis(((RangeTableActivity) activity).decimalFormat.format(tableRow.coriolis));
        binding.setEnergy(((RangeTableActivity) activity).decimalFormat.format(tableRow.energy));
        binding.setEotvos(((RangeTableActivity) activity).decimalFormat.format(tableRow.eotvos));
        // Range is printed with String.valueOf, not the decimal format.
        binding.setRange(String.valueOf(tableRow.range));
        binding.setSpinDrift(((RangeTableActivity) activity).decimalFormat.format(tableRow.spinDrift));
        binding.setTimeOfFlight(((RangeTableActivity) activity).decimalFormat
                .format(tableRow.time));
        binding.setVelocity(((RangeTableActivity) activity).decimalFormat.format(tableRow.velocity));
    }

    private int getItemCountReticle() {

        return items.size();
    }
}
