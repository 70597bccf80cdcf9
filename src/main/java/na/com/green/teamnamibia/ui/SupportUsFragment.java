package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import na.com.green.teamnamibia.R;

/**
 * The second About Us page ("Why Buy Local?"): static text, with no state or listeners.
 */
public class SupportUsFragment extends Fragment {
    public SupportUsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_support_us, container, false);
    }

}
