/*
 * Shows one YouTube playlist as a list. newInstance stores the playlist id in the arguments and
 * onCreate reads it back. onCreateView binds the views, attaches an empty adapter and builds the
 * no-connection dialog. onActivityCreated then reads the SHOW_DIALOG preference and starts the
 * loader. onCreateLoader checks connectivity, switches the recycler between its connected and
 * no-connection states and may show the dialog, and onLoadFinished hands the Playlist to the
 * adapter. A retry from the dialog or the try button restarts the loader under the same id.
 * Tapping a row opens VideoDetailView with that item.
 */
package na.com.green.teamnamibia.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.YoutubePlaylistLoader;
import na.com.green.teamnamibia.model.Playlist;
import na.com.green.teamnamibia.model.PlaylistItem;
import na.com.green.teamnamibia.utils.Utilities;

import org.parceler.Parcels;

public class TnTvPage extends Fragment implements LoaderManager.LoaderCallbacks<Playlist> {
    // the fragment initialization parameter
    private static final String ARG_PLAYLISTID = "playlist_id";
    private static final String TAG = TnTvPage.class.getSimpleName();
    /**
     * Public because TnTvFragment uses the same key. Here it serves both as the preference key and
     * as the saved-state key.
     */
    public static final String SHOW_DIALOG = "show_dialog";
    private static final String YOUTUBE_VIDEO_ID = "youtube_video_id";
    @InjectView(R.id.playlist)
    YoutubeRecycler mPlaylistRecycler;
    @InjectView(R.id.loading)
    LinearLayout mEmptyView;
    @InjectView(R.id.progress)
    ProgressBar progress;
    @InjectView(R.id.no_connection)
    LinearLayout mNoConView;
    private String mPlaylistId;
    private OnPlaylistItemSelectedListener mListener;
    private YoutubePlaylistAdapter mYoutubePlaylistAdapter;
    private AlertDialog.Builder builder;
    private LoaderManager loaderManager;
    /**
     * Loaded from the preference in onActivityCreated and set to false by the dialog's Cancel
     * button. While it is false, onCreateLoader only logs and does not show the dialog.
     */
    private boolean mShowDialog;
    /**
     * Set only when onCreateLoader shows the dialog, so it stays null if the dialog has never been
     * shown.
     */
    private AlertDialog mAlertDialog;
    /**
     * Fetched lazily by whichever of onActivityCreated or the Cancel handler runs first.
     */
    private SharedPreferences sp;

    /**
     * The id goes into the arguments so that it is still there when the system recreates the
     * fragment through the empty constructor.
     */
    public static TnTvPage newInstance(String playlistid) {
        TnTvPage fragment = new TnTvPage();
        Bundle args = new Bundle();
        args.putString(ARG_PLAYLISTID, playlistid);
        fragment.setArguments(args);
        return fragment;
    }

    public TnTvPage() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment is created without newInstance. mPlaylistId
        // then stays null and is passed to the loader as is.
        if (getArguments() != null) {
            mPlaylistId = getArguments().getString(ARG_PLAYLISTID);
            Log.i(TAG, "playlist id " + mPlaylistId + " received");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tn_tv_page, container, false);
        ButterKnife.inject(this, rootView);
        mPlaylistRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with a null playlist, so it reports no rows until onLoadFinished
        // supplies data.
        mYoutubePlaylistAdapter = new YoutubePlaylistAdapter(getActivity(), null);
        // The recycler gets the loading and no-connection layouts before onCreateLoader or
        // onResume call noConnection() or connected() on it.
        mPlaylistRecycler.setEmptyView(mEmptyView);
        mPlaylistRecycler.setNoConView(mNoConView);
        mPlaylistRecycler.setAdapter(mYoutubePlaylistAdapter);
        final Drawable progressDrawable = progress.getIndeterminateDrawable();

        //wrap the drawable so it can be tinted on older api levels
        Drawable wrapped = DrawableCompat.wrap(progressDrawable);

        //set a custom green color on the drawable
        DrawableCompat.setTint(wrapped, getResources().getColor(R.color.team_nam_green)
        );
        //set the drawable back to the progress bar

        progress.setIndeterminateDrawable(wrapped);
        Log.e(TAG, "No connection available");
        // The dialog must be built here, because onCreateLoader uses builder. onActivityCreated,
        // which starts the loader, always runs after onCreateView.
        buildDialog();
        return rootView;
    }

    /**
     * Only configures the builder. Each time onCreateLoader finds no connection, show() creates a
     * new dialog from this builder.
     */
    private void buildDialog() {
        builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle("No Connection");
        builder.setMessage("Sorry in order to see the videos you need an internet connection.Please check your connection and try again");
        builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Restarting runs onCreateLoader again, which rechecks connectivity and can show
                // the dialog again.
                restartLoader();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // mAlertDialog is assigned only after show() returns. Cancel saves false, so no
                // page shows the dialog again until TnTvFragment is freshly created and resets the
                // preference.
                if (mAlertDialog != null) {
                    Log.i(TAG, "SEtting to false");
                    mShowDialog = false;
                    // Hiding keeps the dialog object; onDestroyView dismisses it later.
                    mAlertDialog.hide();
                    if (sp == null) {
                        sp = getActivity().getSharedPreferences(Utilities.PREF_FILE_NAME, Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean(SHOW_DIALOG, mShowDialog);
                    editor.apply();
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "loader initialization call");
        // Kept in a field so that restartLoader can tell whether the loader has been started yet.
        loaderManager = getLoaderManager();
        if (sp == null) {
            sp = getActivity().getSharedPreferences(Utilities.PREF_FILE_NAME, Context.MODE_PRIVATE);
        }
        // Defaults to true when the key has never been written. Read before initLoader, which may
        // call onCreateLoader straight away.
        mShowDialog = sp.getBoolean(SHOW_DIALOG, true);
        // The same id is used in restartLoader, so a retry replaces this loader instead of
        // adding another. If a loader with this id already exists, initLoader reuses it and does
        // not call onCreateLoader.
        loaderManager.initLoader(Utilities.YOUTUBE_LOADER_ID, null, this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current flag under the same key as the preference.
        outState.putBoolean(SHOW_DIALOG, mShowDialog);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The loader is created whatever the connectivity is. The check below only changes which
        // views show and whether the dialog appears.
        Loader<Playlist> loader = new YoutubePlaylistLoader(getActivity(), mPlaylistId);
        if (!Utilities.connectionAvailable(getActivity())) {
            mPlaylistRecycler.noConnection();

            // For example, once Cancel has saved false, an offline load only logs here and leaves
            // just the no-connection view.
            if (mShowDialog) {
                Log.i(TAG, "Show dialog");
                // mAlertDialog always points to the most recently shown dialog.
                mAlertDialog = builder.show();
            } else {
                Log.i(TAG, "cant Show dialog");
            }
        } else {
            mPlaylistRecycler.connected();
        }

        return loader;
    }

    @Override
    public void onDestroyView() {
        // A dialog left showing would leak its window.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "Resumed");
        // Rechecked on every resume so the views reflect a connectivity change made while the
        // screen was away. The loader is not restarted here.
        if (Utilities.connectionAvailable(getActivity())) {
            mPlaylistRecycler.connected();
        } else {

            mPlaylistRecycler.noConnection();
        }
        super.onResume();
    }

    private void restartLoader() {
        // Null until onActivityCreated has run, so a retry that comes earlier does nothing.
        if (loaderManager != null) {
            getLoaderManager().restartLoader(Utilities.YOUTUBE_LOADER_ID, null, this);
        }
    }

    @OnClick(R.id.try_btn)
    public void tryConnection() {
        restartLoader();

    }

    @Override
    public void onLoadFinished(Loader<Playlist> loader, Playlist data) {
        Log.i(TAG, "loader finished");
        // The adapter treats a null playlist as empty and rebinds all rows.
        mYoutubePlaylistAdapter.setPlaylist(data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's reference to the data of the loader being reset.
        mYoutubePlaylistAdapter.setPlaylist(null);
    }

    public class YoutubePlaylistAdapter extends RecyclerView.Adapter<YoutubePlaylistAdapter.PlaylistItemViewHolder> {
        private final TypedValue mTypedValue = new TypedValue();
        /**
         * Adapter position of the row last tapped; NO_POSITION means none.
         */
        private int selectedAdapterPosition = RecyclerView.NO_POSITION;
        /**
         * Previously selected position, which is rebound when the selection moves.
         */
        private int mOldSelectedPos = RecyclerView.NO_POSITION;
        /**
         * Resolved in the constructor; the bind step checks it against 0.
         */
        private int activeIndicatorBackground = 0;
        private Playlist mPlaylist;
        private long selectedItemId;
        private int newLayoutPos;

        public YoutubePlaylistAdapter(Context context, Playlist playlist) {
            mPlaylist = playlist;
            activeIndicatorBackground = context.getResources().getColor(R.color.team_nam_orange);
        }

        @Override
        public PlaylistItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_team_nam_tv, parent, false);
            return new PlaylistItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlaylistItemViewHolder holder, int position) {
            // With a null playlist the count is 0, so this is reached only when data is present.
            if (mPlaylist != null) {
                Log.i(TAG, "in playlist");
                PlaylistItem item = mPlaylist.getItem(position);
                holder.titleText.setText(item.title);
                holder.descText.setText(item.description);

                // Define a format for the input date.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                // The formatted date
                String date = item.publishedAt;

                // Parse the input string with the input format, and then format the resulting date.
                try {
                    Date d = format.parse(item.publishedAt);
                    date = format.format(d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.publishedDate.setText(date);
                // Glide shows the placeholder while the thumbnail URL loads, then cross-fades to
                // the image.
                Glide.with(holder.mThumbnailView.getContext())
                        .load(item.thumbnailUrl)
                        .crossFade()
                        .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                        .into(holder.mThumbnailView);
                if (selectedAdapterPosition == position && activeIndicatorBackground != 0) {
                }

            }
            Log.i(TAG, "Position in onbind view " + position);
        }

        @Override
        public int getItemCount() {
            // A null playlist gives 0 rows.
            return (mPlaylist != null) ? mPlaylist.getCount() : 0;
        }

        public void setPlaylist(Playlist playlist) {
            mPlaylist = playlist;
            // Rebinds every visible row; passing null empties the list.
            notifyDataSetChanged();
        }

        /**
         * A non-static inner class, so each holder reads and updates the adapter's selection
         * fields and calls its notify methods directly.
         */
        class PlaylistItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @InjectView(R.id.indicator_strip)
            View indicatorStrip;
            @InjectView(R.id.thumbnail)
            YouTubeThumbnailView mThumbnailView;
            @InjectView(R.id.desc_text)
            TextView descText;
            @InjectView(R.id.published_date)
            TextView publishedDate;
            @InjectView(R.id.title_text)
            TextView titleText;

            public PlaylistItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                // The whole row is clickable, not just the thumbnail.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // While the list is rebuilt after a data change the row's position is unknown.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Log.i(TAG, "selected item with position in storage " + mOldSelectedPos);
                // For example, the first tap on row 2 finds old -1, so it only sets old to 2 and
                // rebinds row 2. A later tap on row 5 rebinds row 2, sets old to 5 and rebinds row
                // 5. Tapping row 5 again rebinds only row 5.
                selectedAdapterPosition = getAdapterPosition();

                if (mOldSelectedPos != selectedAdapterPosition) {
                    if (mOldSelectedPos != RecyclerView.NO_POSITION) {
                        Log.i(TAG, "Notify on old");
                        notifyItemChanged(mOldSelectedPos);
                    }
                    mOldSelectedPos = selectedAdapterPosition;
                }
                Log.i(TAG, "selected item with position in adapter " + selectedAdapterPosition);
                notifyItemChanged(selectedAdapterPosition);
                Log.i(TAG, "selected item with position in adapter " + getAdapterPosition());
                Intent intent = new Intent(v.getContext(), VideoDetailView.class);
                // The item is wrapped with Parcels so it can travel in the Intent. VideoDetailView
                // unwraps it using the same key.
                intent.putExtra(VideoDetailView.PLAYLIST_ITEM, Parcels.wrap(mPlaylist.getItem(selectedAdapterPosition)));
                // Calls the enclosing fragment's startActivity.
                startActivity(intent);
            }

            private void clearPreviousSelections() {
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Implemented by TnTvFragment.
     */
    public interface OnPlaylistItemSelectedListener {
        void onPlaylistItemSelected(String videoItemId);
    }

}
