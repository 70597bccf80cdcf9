/*
 * Base fragment that sends a screen-view hit named mName to the application's analytics tracker
 * each time its view is created. Subclasses must implement setName, and mName should be set before
 * onCreateView runs.
 */
package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import na.com.green.teamnamibia.MyApplication;

public abstract class AnalyticsEnabledFragment extends Fragment {

    protected String mName;

    public abstract void setName(String name);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an attached activity whose application is MyApplication; otherwise the cast or
        // getActivity fails.
        Tracker t = ((MyApplication) getActivity().getApplication()).getTracker();
        t.setScreenName(mName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Fragment's own onCreateView returns null, so subclasses override it, build their view
        // and call super to send the hit.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
