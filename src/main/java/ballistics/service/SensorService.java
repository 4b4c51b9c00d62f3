/*
 * Adds sensor access for services that are SensorEventListeners: after the base start handling,
 * each start command stores the system SensorManager in a public field.
 */
package ballistics.service;

import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class SensorService extends BaseService implements SensorEventListener{

	public SensorManager sensorManager;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		return START_STICKY;
	}

}
