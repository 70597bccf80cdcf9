package na.com.green.teamnamibia.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import na.com.green.teamnamibia.MyApplication;

/**
 * Fragment with no view that a screen adds (usually as a child fragment) to send one screen view,
 * named by the screen, through the application's tracker.
 */
public class AnalyticsHelper extends Fragment {

    private static final String TAG = AnalyticsHelper.class.getSimpleName();
    private static final String ARG_SCREEN_NAME = "screen_name";
    private static final String SCREEN_VIEW_SENT = "screen_view_sent";
    private boolean mScreenViewSent = false;

    public AnalyticsHelper() {
        // Required empty public constructor
    }

    /**
     * The name goes into the arguments so it survives when the framework re-creates the fragment.
     */
    public static AnalyticsHelper newInstance(String name) {
        AnalyticsHelper fragment = new AnalyticsHelper();
        Bundle args = new Bundle();
        args.putString(ARG_SCREEN_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A helper restored after recreation has already sent its screen view.
        if (savedInstanceState != null) {
            mScreenViewSent = savedInstanceState.getBoolean(SCREEN_VIEW_SENT, false);
        }
    }

    /**
     * Sends the screen view the first time the fragment starts; later starts send nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mScreenViewSent && getActivity() != null) {
            String name = getArguments() != null ? getArguments().getString(ARG_SCREEN_NAME) : null;
            Tracker t = ((MyApplication) getActivity().getApplication()).getTracker();
            t.setScreenName(name);
            t.send(new HitBuilders.ScreenViewBuilder().build());
            mScreenViewSent = true;
            Log.i(TAG, "Screen view sent: " + name);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SCREEN_VIEW_SENT, mScreenViewSent);
        super.onSaveInstanceState(outState);
    }
}
