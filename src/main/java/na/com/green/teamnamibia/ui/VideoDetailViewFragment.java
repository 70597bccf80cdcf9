/*
 * Shows one playlist video. newInstance packs the item into the arguments, and onCreateView
 * unpacks it, fills in the title, description and publish date, and starts the embedded YouTube
 * player with this fragment as its listener. When the player is ready, onInitializationSuccess
 * cues the item's video id. The item is kept in mPlayListItem so that the player callback can
 * reach it.
 */
package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.PlaylistItem;

import org.parceler.Parcels;

/**
 * Fragment displaying video details
 */
public class VideoDetailViewFragment extends Fragment implements YouTubePlayer.OnInitializedListener{

    private PlaylistItem mPlayListItem;

    @InjectView(R.id.title) TextView mTitle;
    @InjectView(R.id.desc_text) TextView mDesc;
    @InjectView(R.id.published_date) TextView mPublishedDate;


    private static final String TAG = VideoDetailViewFragment.class.getSimpleName();


    public static VideoDetailViewFragment newInstance(PlaylistItem playlistItem){
        VideoDetailViewFragment fragment = new VideoDetailViewFragment();
        Bundle args = new Bundle();
        // The key "playlist item" must match the one read in onCreateView; Parcels.wrap makes the
        // model storable in a Bundle.
        args.putParcelable("playlist item", Parcels.wrap(playlistItem));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video_detail_view, container, false);
        // Views are injected before any setText below, because the annotated fields stay null
        // until then.
        ButterKnife.inject(this, rootView);

        ((YouTubePlayerSupportFragment)getChildFragmentManager().findFragmentById(R.id.youtube_fragment))
                .initialize("YOUR_YOUTUBE_API_KEY", this);

        Bundle bundle = getArguments();

        if(bundle != null){
            if(bundle.containsKey("playlist item")){
                mPlayListItem = Parcels.unwrap(bundle.getParcelable("playlist item"));

                if(mPlayListItem != null){
                    mTitle.setText(mPlayListItem.title);
                    mDesc.setText(mPlayListItem.description);
                    SimpleDateFormat sd  = new SimpleDateFormat("yyyy-MM-dd");
                    // The raw publishedAt text is the fallback that is shown when parsing fails.
                    String formattedDate = mPlayListItem.publishedAt;
                    try {

                        // parse reads only the leading yyyy-MM-dd text, so a timestamp with a time
                        // part after the date comes back as just the date when it is formatted
                        // again with the same pattern.
                        Date d = sd.parse(mPlayListItem.publishedAt);
                        formattedDate = sd.format(d);

                    } catch (ParseException e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                    mPublishedDate.setText(formattedDate);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        // When the player restored its own state, cueing again is skipped; otherwise the video is
        // cued, which loads it without starting playback.
        if(!wasRestored){

            // Relies on mPlayListItem having been set in onCreateView; without an item, only an
            // error is logged.
            if(mPlayListItem != null){
                Log.i(TAG, "Playlist parcel received with video id "+mPlayListItem.videoId);
                youTubePlayer.cueVideo(mPlayListItem.videoId);
            }else {
                Log.e(TAG, "Playlist item is null");
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
