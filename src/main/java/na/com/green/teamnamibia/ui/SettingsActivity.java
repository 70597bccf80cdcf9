package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import na.com.green.teamnamibia.R;

/**
 * Shows the sync settings of res/xml/preferences.xml: the network type (pref_data_key) and the
 * sync frequency in seconds (pref_sync_frequency_key). They are stored in the default
 * SharedPreferences, where SyncAdapter and SyncUtils read them.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
