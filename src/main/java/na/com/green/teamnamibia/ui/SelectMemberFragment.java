/*
 * Shows the fragment_select_member layout and adds no behaviour; the empty public constructor lets
 * the framework recreate the fragment after a restart.
 */
package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import na.com.green.teamnamibia.R;

public class SelectMemberFragment extends Fragment {
    public SelectMemberFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_member, container, false);
    }

}
