package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import na.com.green.teamnamibia.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelectSearchOptionFragment extends Fragment {

    /**
     * The framework recreates fragments through this constructor, so creating this one must never
     * need arguments.
     */
    public SelectSearchOptionFragment() {
        // Required empty public constructor
    }

    /**
     * Static layout with no listeners or state. It is inflated unattached because the fragment
     * manager adds it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_search_option, container, false);
    }

}
