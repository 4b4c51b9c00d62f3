/*
 * Lists the bullets the calibre screen hands it. Each row is a BulletRowView inflated from
 * bullet_row, and its child views are looked up once at creation. Rows are sized from the parent's
 * height and the activity's orientation. Binding fills the texts and restores the check box from
 * selectedPositions, which the check box listener keeps current, so the choices survive row
 * recycling.
 */
package app.ballistics.ui;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.ballistics.Ammunition;
import app.ballistics.widget.BulletRowView;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.activity.BulletDbBulletsActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the bullets of one calibre with a check box each; selectedPositions keeps the checked
 * state by adapter position.
 */
public final class BulletListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BulletDbBulletsActivity activity;
    /**
     * The bullets as Ammunition, read by adapter position. Their order is the display order.
     */
    public final ArrayList items;
    public final String weightUnit;
    /**
     * Checked flags keyed by adapter position. A position never touched reads as false.
     */
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Up to three decimals with trailing zeros dropped: 168.0 shows as "168" and 0.5 as "0.5".
     */
    public final DecimalFormat numberFormat = new DecimalFormat("#.###");

    public BulletListAdapter(BulletDbBulletsActivity activity, ArrayList<Ammunition> items, String weightUnit) {
        this.activity = activity;
        this.items = items;
        this.weightUnit = weightUnit;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        BulletRowView row = new BulletRowView(parent.getContext());
        View.inflate(row.getContext(), R.layout.bullet_row, row);
        row.checkBoxSelectedBullet = row.findViewById(R.id.checkBoxSelectedBullet);
        row.textViewBrand = row.findViewById(R.id.textViewBrand);
        row.textViewCatNo = row.findViewById(R.id.textViewCatNo);
        row.textViewDescription = row.findViewById(R.id.textViewDescription);
        row.textViewStyle = row.findViewById(R.id.textViewStyle);
        row.textViewWeightAndBC = row.findViewById(R.id.textViewWeightAndBC);
        // Portrait fits 6 rows, landscape 3, as in the other lists.
        int height = activity.orientation == 2 ? parent.getHeight() / 3 : parent.getHeight() / 6;
        // The width is reduced by 8 to leave room for the 4 px margins on both sides.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(parent.getWidth() - 8, height);
        lp.setMargins(4, 4, 4, 4);
        row.setLayoutParams(lp);
        return new BulletRowHolder(row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Ammunition bullet = (Ammunition) items.get(position);
        BulletRowView row = ((BulletRowHolder) holder).row;
        // The old listener is removed first, so that setting the recycled check box to this
        // position's state does not write into the position it showed before.
        row.getCheckBoxSelectedBullet().setOnCheckedChangeListener(null);
        row.getCheckBoxSelectedBullet().setChecked(selectedPositions.get(position, false));
        row.getCheckBoxSelectedBullet().setOnCheckedChangeListener(
                (button, checked) -> selectedPositions.put(position, checked));
        row.getTextViewBrand().setText(bullet.brand);
        row.getTextViewCatNo().setText(bullet.catNo);
        row.getTextViewDescription().setText(bullet.description);
        row.getTextViewStyle().setText(bullet.style);
        // For example, weight 168, unit "gr" and BC 0.5 give "168 gr  BC:0.5".
        row.getTextViewWeightAndBC().setText(numberFormat.format(bullet.weight) + " " + weightUnit
                + "  BC:" + numberFormat.format(bullet.bc));
    }

    /** The holder of one bullet row. */
    public static final class BulletRowHolder extends RecyclerView.ViewHolder {
        public final BulletRowView row;

        public BulletRowHolder(BulletRowView row) {
            super(row);
            this.row = row;
        }
    }
}
