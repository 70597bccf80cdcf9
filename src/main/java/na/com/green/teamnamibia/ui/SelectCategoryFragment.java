package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import na.com.green.teamnamibia.R;

/**
 * Detail-pane placeholder shown beside the membership categories until one is picked. The public
 * no-argument constructor lets the framework recreate it.
 */
public class SelectCategoryFragment extends Fragment {
    public SelectCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_category, container, false);
    }

}
