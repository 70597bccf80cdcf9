/*
 * Shows one page of information as a numbered vertical list of text entries. newInstance stores
 * the string array in the fragment arguments, onCreate reads it back into mListData, and
 * onCreateView hands it to MembershipInfoRecyclerAdapter. InfoViewHolder binds the number and text
 * views of each row. Because the data lives in the arguments, the framework can rebuild the
 * fragment with the same content through the empty constructor.
 */
package na.com.green.teamnamibia.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.R;

/**
 * <p>Fragment to represent a pager item in the information</p>
 */
public class MembershipInfoPage extends Fragment {
    /**
     * Argument key for the string array shown as rows.
     */
    private static final String LIST_DATA = "list data";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.info_list)
    RecyclerView mRecycler;

    // TODO: Rename and change types of parameters
    private String[] mListData;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param listData parameter to be passed to the new object
     * @param param2   Parameter 2.
     * @return A new instance of fragment MembershipInfoPage.
     */
    public static MembershipInfoPage newInstance(String[] listData, String param2) {
        MembershipInfoPage fragment = new MembershipInfoPage();
        Bundle args = new Bundle();
        args.putStringArray(LIST_DATA, listData);
        args.putString(ARG_PARAM2, param2);
        // Arguments survive fragment recreation, unlike fields set on the instance.
        fragment.setArguments(args);
        return fragment;
    }

    public MembershipInfoPage() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mListData stays null.
        if (getArguments() != null) {
            mListData = getArguments().getStringArray(LIST_DATA);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_info_page, container, false);

        //injecting views
        ButterKnife.inject(this, view);

        mRecycler.setAdapter(new MembershipInfoRecyclerAdapter(mListData));
        // A RecyclerView shows no rows until it has a layout manager; this one stacks rows top to
        // bottom.
        mRecycler.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));

        return view;
    }

    private class InfoPageAdapter extends ArrayAdapter<String> {
        public InfoPageAdapter(Context context, int resource, String[] data) {
            super(context, resource, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.pager_item_tile, null);

            //initializing item views
            TextView text = view.findViewById(R.id.text_txt);
            TextView number = view.findViewById(R.id.number_txt);

            //setting views
            number.setText(String.valueOf(position + 1));
            text.setText(Html.fromHtml(getItem(position)));

            return view;
        }
    }

    /**
     * Binds each string in data to a pager_item_tile row, numbered from 1.
     */
    public class MembershipInfoRecyclerAdapter extends RecyclerView.Adapter<MembershipInfoRecyclerAdapter.InfoViewHolder> {


        String[] data = null;

        public MembershipInfoRecyclerAdapter(String[] data) {
            this.data = data;
        }

        @Override
        public InfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated against viewGroup but not attached, so the row takes its layout parameters
            // from the parent while RecyclerView adds it itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pager_item_tile, viewGroup, false);
            return new InfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InfoViewHolder infoViewHolder, int i) {
            // Position 0 shows "1." and position 4 shows "5.".
            infoViewHolder.numberTextField.setText(String.valueOf(i + 1) + ".");
            infoViewHolder.text_txt.setText(data[i]);
        }

        @Override
        public int getItemCount() {
            // One row for each array element.
            return data.length;
        }


        /**
         * Looks up the row's two text views once, when the holder is created, and keeps them for
         * every later bind.
         */
        public class InfoViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.number_txt)
            TextView numberTextField;
            @InjectView(R.id.text_txt)
            TextView text_txt;

            public InfoViewHolder(View itemView) {
                super(itemView);

                //injecting views
                ButterKnife.inject(this, itemView);

            }
        }
    }
}
