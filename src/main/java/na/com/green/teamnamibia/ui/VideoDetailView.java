/*
 * Shows one playlist item. onCreate unwraps the PlaylistItem from the PLAYLIST_ITEM extra, which
 * TnTvPage writes on a row tap, and puts a VideoDetailViewFragment for that item into the content
 * pane. Without that extra, the pane stays empty.
 */
package na.com.green.teamnamibia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.PlaylistItem;

import org.parceler.Parcels;

public class VideoDetailView extends AppCompatActivity {

    /**
     * The extra key must match the one TnTvPage uses when it starts this activity.
     */
    public static final String PLAYLIST_ITEM = "playlist item";
    private PlaylistItem mPlaylistItem;
    private View contentPaneDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail_view);
        Intent intent = getIntent();
        if (intent.hasExtra(PLAYLIST_ITEM)) {
            mPlaylistItem = Parcels.unwrap(intent.getParcelableExtra(PLAYLIST_ITEM));
            // replace runs on every onCreate, so after a recreation a new fragment takes the place
            // of any restored one.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_pane, VideoDetailViewFragment.newInstance(mPlaylistItem)).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video_detail_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action. Every other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
