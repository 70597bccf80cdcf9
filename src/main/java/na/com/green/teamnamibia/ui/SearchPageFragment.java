/*
 * Shows a single placeholder TextView and forwards navigation and search requests to a host
 * implementing SearchFragmentNavigationListener. search asks the host inDualPaneMode and calls
 * either the split-pane or the single-pane search callback with the same URI and message. back and
 * cancelSearch call the host directly. The listener is set in onAttach and cleared in onDetach,
 * and search does nothing while it is null.
 */
package na.com.green.teamnamibia.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import na.com.green.teamnamibia.R;

public class SearchPageFragment extends Fragment {


    private SearchFragmentNavigationListener mListener;

    public SearchPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code from a string resource, with no layout file inflated.
        TextView textView= new TextView(getActivity());
        textView.setText(R.string.hello_blank_fragment);
        return textView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface fails at attach time, with a message naming the
            // activity.
            mListener = (SearchFragmentNavigationListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SearchFragmentNavigationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity; search checks for
        // this null.
        mListener = null;
    }




    public void moveToNext(){

    }

    public void back(){
        mListener.back();
    }

    /**
     * Example: on a dual-pane host the URI and message go to onSearchSplitPane, otherwise they go
     * to onSearch.
     */
    public void search(Uri searchUri, String noResultMessage){
        if (mListener != null){
            if (mListener.inDualPaneMode())
                mListener.onSearchSplitPane(searchUri, noResultMessage);
            else
                mListener.onSearch(searchUri, noResultMessage);
        }
    }
    public void cancelSearch(){
            mListener.onSearchCancelled();
    }


    /**
     * Callbacks the host must provide; inDualPaneMode decides which search callback search uses.
     */
    public interface SearchFragmentNavigationListener{
        public void back();
        public void onCancel();
        public boolean inDualPaneMode();
        public void onSearch(Uri searchUri, String noResultsMessage);
        public void onSearchSplitPane(Uri searchUri, String noResultsMessage);
        public void onSearchCancelled();
    }
}
