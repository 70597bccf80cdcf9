package na.com.green.teamnamibia;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Application class named in the manifest. It owns the one analytics Tracker that screens send
 * their screen views through.
 */
public class MyApplication extends Application {

    private static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Placeholder property id. Dry run is switched on with it, so hits are only logged (tag GAv4)
     * and never sent.
     */
    private static final String TRACKING_ID = "UA-00000000-0";
    private Tracker mTracker;

    /**
     * Creates the tracker on the first call; later calls keep the same one. MainActivity calls it
     * on every start.
     */
    public synchronized void startTracking() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setDryRun(true);
            mTracker = analytics.newTracker(TRACKING_ID);
            Log.i(TAG, "Tracking started");
        }
    }

    /**
     * Never null: a screen reached without MainActivity (a detail activity restored on its own)
     * starts tracking here.
     */
    public synchronized Tracker getTracker() {
        startTracking();
        return mTracker;
    }
}
