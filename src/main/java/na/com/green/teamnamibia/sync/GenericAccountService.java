/*
 * Bound service that hands the platform the binder of an Authenticator, so the system can reach
 * the app's account authenticator. GetAccount builds an Account with a fixed name and type that
 * match the ACCOUNT and ACCOUNT_TYPE strings in SyncUtils.
 */
package na.com.green.teamnamibia.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class GenericAccountService extends Service {

    public static final String ACCOUNT_NAME = "teamnamibia";
    private static final String ACCOUNT_TYPE="na.com.green.teamnamibia";

    public static Account GetAccount() {
        return new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
    }

    @Override
    public void onCreate() {

        Log.i(TAG, "Service created");
        // The authenticator is created here because onCreate runs before onBind, so onBind never
        // finds mAuthenticator null.
        mAuthenticator = new Authenticator(this);

    }

    @Override
    public void onDestroy() {

        Log.i(TAG, "Service destroyed");

    }

    @Override
    public IBinder onBind(Intent intent) {

        return mAuthenticator.getIBinder();
    }

    private Authenticator mAuthenticator;
    private static final String TAG = "GenericAccountService";

}
