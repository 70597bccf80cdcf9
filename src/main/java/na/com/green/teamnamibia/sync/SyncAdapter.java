/*
 * Sync adapter that the platform's sync framework calls on a background thread. onPerformSync
 * checks the active network against the network type the user picked in preferences and, if they
 * match or the preference is "ALL", hands the database sync to DBOperations. No network means no
 * sync.
 */
package na.com.green.teamnamibia.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.background.DBOperations;

import retrofit.RestAdapter;

/**
 * Define a sync adapter for the app.
 */

public class SyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * LOG_TAG and TAG hold the same class name; both are used for logging below.
     */
    public final String LOG_TAG = SyncAdapter.class.getSimpleName();
    private final Context mContext;
    ContentResolver mContentResolver;

    public static final int NOTIFICATION_ID = 1;

    public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        mContext = context;
        mContentResolver = context.getContentResolver();
    }

    private static final String TAG = SyncAdapter.class.getSimpleName();


    @Override
    public void onPerformSync(
            Account account,
            Bundle extras,
            String authority,
            ContentProviderClient provider,
            SyncResult syncResult) {

        Log.d(LOG_TAG, "onPerformSync Called.");

        boolean connect = false;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The preference holds a network type name or "ALL"; its key and default come from string
        // resources.
        String connType = sharedPrefs.getString(mContext.getString(R.string.pref_data_key), mContext.getString(R.string.pref_data_default));
        // Check for an active network connection
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // connect is true only when activeNetwork is non-null, and the && in the next check stops
        // before getTypeName when connect is false, so that call never sees a null network.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            connect = true;
        }


        // Sync only over the network type chosen in the preferences, or over any with "ALL"
        if (connect && (connType.equals(activeNetwork.getTypeName()) || connType.equals("ALL"))) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://sync.example/api")
                    .build();

            Log.i(TAG, "Performing database sync");

            // The actual work runs in DBOperations, started with the adapter's context.
            // onPerformSync returns right away and writes nothing into syncResult. For example, a
            // preference of "WIFI" syncs on a Wi-Fi connection and skips a mobile one.
            DBOperations.startActionSyncDataBase(mContext);
        }
    }
}
