/*
 * Base for started services: each start command stores the BallisticsApplication in a static field
 * that GattCallback reads, and returns START_STICKY so the system restarts the service.
 */
package ballistics.service;

import android.app.Service;
import android.content.Intent;

import com.teltario.ballistics.android.application.BallisticsApplication;

public abstract class BaseService extends Service {

	public static BallisticsApplication application;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		application = (BallisticsApplication) getApplication();
		return START_STICKY;
	}

}
