/*
 * Shows the scan results that BleScanCallback appends to items, one TextView per device. The text
 * is the device name over its address. A click stores that device in the shared application object
 * for the connection, and the screen's button is enabled unless the application is already
 * connected.
 */
package app.ballistics.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.activity.WeatherMeterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather-meter screen's scan results, one row per device (name and address). Choosing a row
 * makes that device the one to connect to and enables the connect button.
 */
public final class ScanResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final WeatherMeterActivity activity;
    /**
     * Filled from outside, by the scan callback. Callers redraw through notifyDataChanged after
     * adding.
     */
    public final List<ScanResult> items = new ArrayList<>();

    public ScanResultAdapter(WeatherMeterActivity activity) {
        this.activity = activity;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(16, 16, 16, 16);
        TextViewHolder holder = new TextViewHolder(row);
        holder.label = row;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BluetoothDevice device = items.get(position).getDevice();
        String name;
        try {
            // On newer Android versions, reading the name needs the Bluetooth connect permission
            // and throws SecurityException without it. The row then falls back to showing the
            // address alone.
            name = device.getName();
        } catch (SecurityException e) {
            name = null;
        }
        TextView label = ((TextViewHolder) holder).label;
        // A named device shows its name on the first line and the address below it; an unnamed one
        // shows only the address.
        label.setText((name != null ? name + "\n" : "") + device.getAddress());
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen device is kept in the application-wide object, so it outlives this
                // screen and its adapter.
                BaseBallisticsActivity.application.bluetoothDevice = device;
                // The button stays disabled while a connection is open, even after a new device is
                // chosen.
                activity.scanButton.setEnabled(!BaseBallisticsActivity.application.connected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
