/*
 * Static helpers shared by the app: loader ids, the -1 coordinate sentinel, dp-to-pixel
 * conversion, string preferences, phone and email checks, and a network check.
 */
package na.com.green.teamnamibia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;

/**
 * Utility methods
 */
public class Utilities {
    public static final int SEC_LOADER_ID = 2;
    public static final int SUB_SEC_LOADER = 4;
    public static final int RESULTS_LOADER = 5;
    public static final int DIR_LOADER_ID = 1;
    public static final int YOUTUBE_LOADER_ID = 3;
    /**
     * Marks a missing coordinate; MemberTypeAdapter stores it when latitude or longitude is absent
     * or empty.
     */
    public static final double INV_LAT = -1;
    public static final double INV_LON = -1;
    private static final String TAG = Utilities.class.getSimpleName();
    public static String PREF_FILE_NAME = "TeamNamibiaPrefs";

    public static float convRateDpToPx(Context context){
        // Density in dpi divided by the 160 dpi baseline; for example, 480 dpi gives 3.0.
        return context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    public static int convDpToPx(Context context, float dp){

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);

        // The cast truncates: 10 dp at density 1.5 gives 15 px, and 3.9 px becomes 3.
        return (int) px;
    }

    public static void saveToPreferences(Context context, String preferenceFileName, String preferenceName, String preferenceValue){

        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        Log.i(TAG, "Writing to preference file");
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public static String readFromPreference(Context context, String preferenceFileName, String preferenceName, String defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(preferenceName, defaultValue);
    }

    public static String cleanPhoneNumber(String phoneNumber){

        String cleaned = phoneNumber;

        if(!TextUtils.isEmpty(phoneNumber)){

            // Only digits and plus signs survive; for example, "+264 (61) 12" becomes "+2646112".
            cleaned = cleaned.replaceAll("[^0-9\\+]", "");

            Log.d(TAG, cleaned);

            // The +2640 prefix is replaced before +264, so a redundant leading zero is not
            // doubled; "+2646112" ends as "06112". Null or empty input is returned unchanged.
            cleaned = cleaned.replaceAll("(^\\+2640)", "0").replaceAll("(^\\+264)"
                    , "0");
        }

        return cleaned;
    }

    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target)
                && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean connectionAvailable(Context context){

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as available; no active network gives
        // false.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        return isConnected;
    }
}
