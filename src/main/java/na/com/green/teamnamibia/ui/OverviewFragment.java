package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import na.com.green.teamnamibia.R;

/**
 * The first About Us page ("Overview"): static text about the directory, with no state or
 * listeners.
 */
public class OverviewFragment extends Fragment {
    public OverviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_overview, container, false);
    }

}
