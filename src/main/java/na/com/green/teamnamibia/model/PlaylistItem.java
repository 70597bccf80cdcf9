/*
 * Models one playlist entry built from a JSON object, ordered newest first by publish time. The
 * JSON constructor takes id from the top level and reads position, title, description, publish
 * time, the medium thumbnail URL and the video id from the nested snippet object. The public
 * fields are what PlaylistItem$$Parcelable reads and writes.
 */
package na.com.green.teamnamibia.model;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class PlaylistItem implements Comparable<PlaylistItem> {
    private static final String TAG = "PlaylistItem";

    public String id;
    public int position;
    public String description;
    public String thumbnailUrl;
    public String videoId;
    public String publishedAt;
    public String title;

    public PlaylistItem() {
    }

    public PlaylistItem(JSONObject obj) throws JSONException {

        // Every lookup uses a throwing getter, so any missing key, such as
        // snippet.thumbnails.medium, aborts construction with a JSONException.
        id = obj.getString("id");

        JSONObject snip = obj.getJSONObject("snippet");

        position = snip.getInt("position");


        title = snip.getString("title");


        description = snip.getString("description");

        thumbnailUrl = snip.getJSONObject("thumbnails").getJSONObject("medium").getString("url");

        videoId = snip.getJSONObject("resourceId").getString("videoId");

        publishedAt = snip.getString("publishedAt");


    }


    // Newest first: an earlier publish date sorts after a later one.
    @Override
    public int compareTo(PlaylistItem another) {
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        try {
            Date date = sdf.parse(publishedAt);
            Date otherDate = sdf.parse(another.publishedAt);

            if (date.before(otherDate)) {
                result = 1;
            } else if (date.after(otherDate)) {
                result = -1;
            }
        } catch (ParseException e) {
            // A timestamp that fails to parse is logged, and result stays 0, so the pair compares
            // as equal.
            Log.e(TAG, e.getLocalizedMessage());
        }
        return result;
    }
}
