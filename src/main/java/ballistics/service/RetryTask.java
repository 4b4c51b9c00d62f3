/*
 * A Runnable posted to the main looper that either retries one GATT step or forwards a value to a
 * DataDispatcher's receiver. In the GATT modes each run calls the service once. When the call
 * returns a delay, it posts a new task with that delay as its value, so the chain goes on until a
 * call returns 0 or -999.
 */
package ballistics.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.teltario.ballistics.android.service.GattCommunicationService;
import ballistics.dispatch.DataDispatcher;

import java.io.Serializable;

public final class RetryTask implements Runnable
{
    // 0: descriptor write, 1: characteristic read, 2: dispatch to a DataDispatcher
    public final int mode;
    
    /**
     * A GattCommunicationService for modes 0 and 1, a DataDispatcher for mode 2; run casts it
     * according to mode.
     */
    public final Object target;
    
    /**
     * The characteristic for the GATT modes, or the Serializable handed to the receiver.
     */
    public final Object payload;
    
    /**
     * For the GATT modes, the argument passed to the service call, which in the posts shown is
     * also the delay the task was posted with; for dispatch, the first argument of deliver.
     */
    public final int value;
    
    public RetryTask(final GattCommunicationService bluetoothGattCommunicationService, final BluetoothGattCharacteristic bluetoothGattCharacteristic, final int value, final int mode) {
        super();
        this.mode = mode;
        this.target = bluetoothGattCommunicationService;
        this.payload = bluetoothGattCharacteristic;
        this.value = value;
    }
    
    public RetryTask(final DataDispatcher dispatcher, final int value, final Serializable payload) {
        super();
        this.mode = 2;
        this.target = dispatcher;
        this.value = value;
        this.payload = payload;
    }
    
    
    public final void run() {
        switch (this.mode) {
            // Mode 2, set by the dispatch constructor, is handled by this default branch.
            default: {
                ((DataDispatcher)this.target).receiver.deliver(this.value, (Serializable)this.payload);
                return;
            }
            case 0: {
                final GattCommunicationService service = (GattCommunicationService)this.target;
                final BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)this.payload;
                // For example, a task with value 1000 whose call returns 500 posts a new task 500
                // ms later with value 500; a later return of 0 ends the chain.
                int enableNotification = service.enableNotification(characteristic, this.value);
                // A nonzero result is the delay in ms before the next try, which gets it back as
                // its argument. Retries stop when a call returns 0, or with -999.
                if (enableNotification != 0) {
                    Log.d("BluetoothGATTCommunicationService", "Unaccepted descriptor write, delay is" + enableNotification);
                    if (enableNotification != -999) new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(service, characteristic, enableNotification, 0), enableNotification);
                    if (enableNotification == -999) {
                        Log.d("BluetoothGATTCommunicationService", "Failed descriptor write!");
                        break;
                    }
                }
                return;
            }
            case 1: {
                final GattCommunicationService service = (GattCommunicationService)this.target;
                final BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)this.payload;
                int readCharacteristic = service.readCharacteristic(characteristic, this.value);
                // Same retry rule as the descriptor write: later tries until 0, and give up on
                // -999.
                if (readCharacteristic != 0) {
                    Log.d("BluetoothGATTCommunicationService", "Unaccepted characteristic read, delay is" + readCharacteristic);
                    if (readCharacteristic != -999) new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(service, characteristic, readCharacteristic, 1), readCharacteristic);
                    if (readCharacteristic == -999) {
                        Log.d("BluetoothGATTCommunicationService", "Failed characteristic read!");
                        break;
                    }
                }
                return;
            }
        }
    }
}
