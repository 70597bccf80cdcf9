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

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.utils.AnalyticsHelper;

/**
 * Search page for members by town, built like SearchByNameFragment. Its layout uses the same view
 * ids as fragment_search_by_name; the views are looked up with ButterKnife.findById.
 */
public class SearchByTownFragment extends SearchPageFragment {

    private static final String TAG = SearchByTownFragment.class.getSimpleName();
    Button searchBtn;
    EditText searchText;
    Toolbar mToolbar;
    Button backBtn;
    TextInputLayout inputLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Search By Town");
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analytics").commit();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search_by_town, container, false);
        searchBtn = ButterKnife.findById(rootView, R.id.search_btn);
        searchText = ButterKnife.findById(rootView, R.id.search_name_txt);
        mToolbar = ButterKnife.findById(rootView, R.id.toolbar);
        backBtn = ButterKnife.findById(rootView, R.id.back_btn);
        inputLayout = ButterKnife.findById(rootView, R.id.text_input_layout);

        // Enables the error line so validateTownField can show its message under the field.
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
                // Only non-empty input starts a search. The field is cleared after search is
                // called, so the uri and message still hold the typed town.
                if (validateTownField()) {
                    String town = searchText.getText().toString();
                    final Uri uri = TeamNamibiaContract.Members.buildMembersFromTownUri(town);
                    // Typing "Rundu" gives "Sorry there is no member in the town Rundu".
                    final String emptyMessage = "Sorry there is no member in the town " + town;
                    search(uri, emptyMessage);
                    searchText.setText("");
                }
            }
        });
    }

    /**
     * Returns true and clears the error for any non-empty text. Empty text shows the error and
     * returns false.
     */
    private boolean validateTownField() {
        boolean isValid = false;
        if (!TextUtils.isEmpty(searchText.getText().toString())) {
            isValid = true;
            inputLayout.setError(null);
        } else {
            inputLayout.setError("Please enter a town");

        }
        return isValid;
    }
}
