/*
 * Name search page. The search button checks that a name was typed, then passes a member-by-name
 * Uri and a no-result message to the shared search call from SearchPageFragment. The toolbar arrow
 * and the back button leave the page. An analytics helper fragment for this screen is attached on
 * fresh creation.
 */
package na.com.green.teamnamibia.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.utils.AnalyticsHelper;

public class SearchByNameFragment extends SearchPageFragment {

    private static final String TAG = SearchByNameFragment.class.getSimpleName();
    @InjectView(R.id.search_btn) Button searchBtn;
    @InjectView(R.id.search_name_txt) EditText searchText;
    @InjectView(R.id.toolbar) Toolbar mToolbar;
    @InjectView(R.id.back_btn) Button backBtn;
    @InjectView(R.id.text_input_layout) TextInputLayout inputLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Search By Name");
        if (savedInstanceState == null) {
            // Added only on first creation, because the child fragment manager restores the helper
            // after recreation and adding it again would duplicate it.
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analytics").commit();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search_by_name, container, false);
        ButterKnife.inject(this, rootView);

        // Enabled up front so that validateNameField can show the empty-name message under the
        // field.
        inputLayout.setErrorEnabled(true);

        setupButtons();
        setupToolbar();
        return rootView;
    }

    /***
     * Setup the toolbar for the back navigation
     */
    private void setupToolbar() {

        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar arrow calls back() while the back button calls cancelSearch(); they
                // are separate calls of the base class.
                back();
            }
        });
    }

    private void setupButtons() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateNameField()) {
                    // For example, typing Smith builds the name Uri for Smith and the message
                    // "Sorry there is no member with the name Smith". The field is cleared only
                    // after search is called, so the text is already captured.
                    String memberName = searchText.getText().toString();
                    final Uri uri = TeamNamibiaContract.Members.buildMembersWithNameUri(memberName);
                    final String emptyMessage = "Sorry there is no member with the name " + memberName;
                    search(uri, emptyMessage);
                    searchText.setText("");
                }
            }
        });
    }

    private boolean validateNameField() {
        boolean isValid = false;
        // Only an empty string fails. A name of just spaces passes and is searched as typed.
        if (!TextUtils.isEmpty(searchText.getText().toString())) {
            isValid = true;
            inputLayout.setError(null);
        } else {
            inputLayout.setError("Please enter a name");

        }
        return isValid;
    }
}
