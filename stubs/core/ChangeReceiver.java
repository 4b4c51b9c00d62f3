// Stand-in (stubs/): appcompat's night-mode receiver, which tells its manager of each broadcast.
package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ballistics.DbSyncOperation;

public final class ChangeReceiver extends BroadcastReceiver {
    final DbSyncOperation manager;

    public ChangeReceiver(DbSyncOperation manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.onChange();
    }
}
