/*
 * Loads one page of up to 50 items from a YouTube playlist in the background and parses it into a
 * Playlist. Each start of loading forces a fresh load. loadInBackground builds the playlistItems
 * query, runs it synchronously with OkHttp, and passes the JSON body to the Playlist constructor.
 */
package na.com.green.teamnamibia;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import na.com.green.teamnamibia.model.Playlist;

import org.json.JSONException;
import org.json.JSONObject;

public class YoutubePlaylistLoader extends AsyncTaskLoader<Playlist> {

    private static final String TAG = YoutubePlaylistLoader.class.getSimpleName();

    private static final String YOUTUBE_PLAYLISTITEMS_URL
            = "https://www.googleapis.com/youtube/v3/playlistItems";
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * The fields filter narrows the response to these parts, which the Playlist constructor reads.
     */
    private static final String YOUTUBE_PLAYLIST_FIELDS = "etag,pageInfo,nextPageToken," +
            "items(id,snippet(title,description,position,thumbnails(medium,high),resourceId/videoId,publishedAt))";
    private static final String YOUTUBE_PLAYLIST_PART = "snippet";
    /**
     * Shared across all instances in the process; it counts loaders created and only feeds the log
     * message.
     */
    private static int noOfLoaders;
    private final OkHttpClient client;
    private final String mPlaylistId;
    private final int MAX_RESULTS = 50;
    private Uri.Builder mUriBuilder;

    public YoutubePlaylistLoader(Context context, String playlistId) {
        super(context);

        Log.i(TAG, String.format("Youtube loader %d created", noOfLoaders++));
        //initialise the instance vars:
        mPlaylistId = playlistId;
        client = new OkHttpClient();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        Log.i(TAG, "load started");

        // forceLoad runs loadInBackground on every start, including restarts, because no earlier
        // result is kept here.
        forceLoad();
    }

    @Override
    public Playlist loadInBackground() {

        Log.i(TAG, "Busy loading data");

        Playlist playlist = null;

        //query the youtube api
        mUriBuilder = Uri.parse(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("youtube_api_url", YOUTUBE_PLAYLISTITEMS_URL)).buildUpon();
        mUriBuilder.appendQueryParameter("part", YOUTUBE_PLAYLIST_PART)
                .appendQueryParameter("maxResults", Integer.toString(MAX_RESULTS))
                .appendQueryParameter("playlistId", mPlaylistId)
                .appendQueryParameter("key", YOUTUBE_API_KEY)
                .appendQueryParameter("fields", YOUTUBE_PLAYLIST_FIELDS);

        String youtubeQueryUrl = mUriBuilder.build().toString();

        Request request = new Request.Builder()
                .url(youtubeQueryUrl)
                .build();

        // A network failure or malformed JSON is only printed, and the method then returns null,
        // so consumers must handle a null playlist.
        try {
            Response response = client.newCall(request).execute();
            String json = response.body().string();

            Log.i(TAG, "REturned String " + json);

            playlist = new Playlist(new JSONObject(json));

            Log.i(TAG, String.format("Retrieved playlist containing %d data items",
                    playlist.getCount()));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //return the resulting object...
        return playlist;
    }
}
