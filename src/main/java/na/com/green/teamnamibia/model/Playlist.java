package na.com.green.teamnamibia.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a YouTube playlistItems response: its "items", each read into a PlaylistItem.
 */
public class Playlist {

    private final ArrayList<PlaylistItem> mItems = new ArrayList<>();

    /**
     * Throws JSONException when an item lacks a key PlaylistItem needs, so a partial playlist is
     * never built. A response without "items" gives an empty playlist. The items are put newest
     * first (PlaylistItem's order); items whose dates cannot be compared keep the response's order.
     */
    public Playlist(JSONObject jsonObject) throws JSONException {
        JSONArray items = jsonObject.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                mItems.add(new PlaylistItem(items.getJSONObject(i)));
            }
        }
        Collections.sort(mItems);
    }

    public int getCount() {
        return mItems.size();
    }

    public PlaylistItem getItem(int position) {
        return mItems.get(position);
    }
}
