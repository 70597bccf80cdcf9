package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import na.com.green.teamnamibia.R;

/**
 * Shows the sync settings of res/xml/preferences.xml: the network type (pref_data_key) and the
 * sync frequency in seconds (pref_sync_frequency_key). They are stored in the default
 * SharedPreferences, where SyncAdapter and SyncUtils read them.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    private static final String TAG = SettingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_data_key)),
                getString(R.string.pref_data_default));
        bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_sync_frequency_key)),
                getString(R.string.pref_sync_frequency_default));
    }

    /**
     * Shows the stored value (or the default) as the summary and keeps it current on each change.
     */
    private void bindPreferenceSummaryToValue(Preference preference, String defaultValue) {
        preference.setOnPreferenceChangeListener(this);
        String value = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(preference.getKey(), defaultValue);
        showSummary(preference, value);
    }

    private void showSummary(Preference preference, String value) {
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(value);
            listPreference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
            preference.setSummary(value + " seconds");
        }
    }

    /**
     * A frequency must be a positive whole number of seconds, because SyncUtils parses it with
     * Long.parseLong; any other value is not stored.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = newValue.toString();
        if (preference.getKey().equals(getString(R.string.pref_sync_frequency_key))) {
            try {
                if (TextUtils.isEmpty(value) || Long.parseLong(value) <= 0) {
                    Log.w(TAG, "Sync frequency rejected: " + value);
                    return false;
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "Sync frequency rejected: " + value);
                return false;
            }
        }
        showSummary(preference, value);
        return true;
    }
}
