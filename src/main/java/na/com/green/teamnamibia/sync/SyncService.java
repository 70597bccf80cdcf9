package na.com.green.teamnamibia.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * The service Android binds to run the sync: it hands out the binder of the one SyncAdapter.
 */
public class SyncService extends Service {

    private static final String TAG = "SyncService";
    private static final Object sSyncAdapterLock = new Object();
    private static SyncAdapter sSyncAdapter = null;

    /**
     * Creates the SyncAdapter once per process, under a lock, however many times the service is
     * created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Service created");
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true, false);
            }
        }
    }

    /**
     * The system calls onPerformSync through this binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
