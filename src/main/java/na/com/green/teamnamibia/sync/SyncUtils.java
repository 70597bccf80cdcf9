/*
 * Registers the app's sync account and schedules syncing for AUTHORITY. setupSync stores the
 * resolver and the account in static fields, creates the account, reads the sync frequency from
 * preferences, turns on automatic sync and adds a periodic sync with that interval. The account
 * name and type match GenericAccountService.
 */
package na.com.green.teamnamibia.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import na.com.green.teamnamibia.R;

public class SyncUtils {

    public static final String ACCOUNT = "teamnamibia";
    public static final String ACCOUNT_TYPE="na.com.green.teamnamibia";
    public static final String AUTHORITY = "na.com.green.teamnamibia";
    static Account mAccount;
    static ContentResolver mResolver;
    static Context mContext;
    public static final String LOG_TAG = SyncUtils.class.getSimpleName();

    public static void setupSync(ContentResolver resolver, Context context){

        mResolver = resolver;
        mAccount = CreateSyncAccount(context);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The frequency preference is stored as a string and must parse as a long, or
        // Long.parseLong throws NumberFormatException. addPeriodicSync takes the period in
        // seconds, so "3600" gives an hourly sync.
        String syncFreq = sharedPrefs.getString(context.getString(R.string.pref_sync_frequency_key), context.getString(R.string.pref_sync_frequency_default));

        // Automatic sync must be on for this account and authority, or the framework will not run
        // the periodic sync added next.
        ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
        ContentResolver.addPeriodicSync(
                mAccount,
                AUTHORITY,
                Bundle.EMPTY,
                Long.parseLong(syncFreq));

    }

    private static Account CreateSyncAccount(Context context){

        Account newAccount = new Account(SyncUtils.ACCOUNT, SyncUtils.ACCOUNT_TYPE);
        AccountManager accountManager = (AccountManager) context.getSystemService(
                Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account already exists or cannot be added.
        // Either way the same Account is returned, so setupSync goes on to schedule sync on every
        // call.
        if (accountManager.addAccountExplicitly(newAccount, "", null)) {
            Log.v(LOG_TAG, "Correct in the account manager: " + newAccount);
        } else {
            Log.v(LOG_TAG, "Error in the account manager: " + newAccount);
        }

        return newAccount;
    }
}
