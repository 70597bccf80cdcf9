/*
 * Robolectric tests of the TV screen and of the Playlist parser. Choosing TV in the drawer shows a
 * TnTvFragment whose tabs each hold a TnTvPage listing a playlist from the StandInServer. Tapping
 * a video opens VideoDetailView, whose YouTubePlayerSupportFragment must cue the tapped video.
 * Without a connection, a page shows no_connection and a dialog, governed by the
 * TnTvPage.SHOW_DIALOG preference. openTv fills the activity field that pick, tv and showTab read,
 * so it must run first, and every wait passes WAIT to AppDriver.idleUntil.
 */
package na.com.green.teamnamibia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import na.com.green.teamnamibia.model.Playlist;
import na.com.green.teamnamibia.ui.MainActivity;
import na.com.green.teamnamibia.ui.TnTvFragment;
import na.com.green.teamnamibia.ui.TnTvPage;
import na.com.green.teamnamibia.ui.VideoDetailView;
import na.com.green.teamnamibia.utils.Utilities;
import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoChannelTest {
    private static final long WAIT = 20000;
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        AppDriver.install(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Drawer TV shows four tabs; each page lists its playlist's videos from the stand-in. */
    @Test
    public void tvTabsListEachPlaylist() {
        openTv();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // Each row is a tab title followed by the texts expected, in order, at the start of that
        // tab's first item.
        String[][] firsts = {{"Interviews", "Meet the makers: Swakop Coast Dairy", "2016-03-02",
                "How a coastal family dairy grew from one cow to a weekly market stall."},
                {"Corporate", "Directory launch event"}, {"Membership", "How to register your business"},
                {"Reports", "Quarterly report: buying local"}};
        for (String[] first : firsts) {
            RecyclerView list = showTab(first[0]);
            assertTrue(AppDriver.idleUntil(() -> list.getChildCount() > 0, WAIT));
            List<String> texts = AppDriver.visibleTexts(list.getChildAt(0));
            // Only the first length-1 visible texts are compared, so later texts may differ. For
            // Interviews three are checked (title, date, description); for the other tabs one is
            // checked.
            assertEquals(Arrays.asList(first).subList(1, first.length), texts.subList(0, first.length - 1));
        }
        ImageView thumb = (ImageView) showTab("Interviews").getChildAt(0).findViewById(R.id.thumbnail);
        // Passes once the first thumbnail's drawable is a TransitionDrawable; any other drawable,
        // or none, fails the wait.
        assertTrue(AppDriver.idleUntil(() -> thumb.getDrawable() instanceof TransitionDrawable, WAIT));
    }

    /** Tapping a video opens its detail, and the player cues its id. */
    @Test
    public void tappingVideoOpensDetailAndCuesIt() {
        openTv();
        RecyclerView list = showTab("Interviews");
        assertTrue(AppDriver.idleUntil(() -> list.getChildCount() == 3, WAIT));
        // A tap while the list is rebuilt after a data change opens nothing.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once idling lets the list rebind, a click on the same child records the intent for
        // VideoDetailView.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        VideoDetailView detail = Robolectric.buildActivity(VideoDetailView.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The player fragment reports success only after onStart, posting it when initialize comes
        // later. The looper must therefore be idled before the cued id is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.visibleTexts(detail).containsAll(Arrays.asList(
                "Meet the makers: Quiver Tree Saddlery", "2016-02-15",
                "A leather worker talks about buying hides from local farms.")));
        Fragment detailFragment = detail.getSupportFragmentManager().findFragmentById(R.id.content_pane);
        // The player is a child fragment of the detail fragment in content_pane. getCuedVideoId
        // returns the id last passed to cueVideo, which here must be the second item's.
        YouTubePlayerSupportFragment player = (YouTubePlayerSupportFragment)
                detailFragment.getChildFragmentManager().findFragmentById(R.id.youtube_fragment);
        assertEquals("standin-i02", player.getCuedVideoId());
    }

    /** Offline: no-connection view and dialog at once; its try button reloads, showing the dialog until Cancel. */
    @Test
    public void offlinePageRetriesAndDialogUntilCancelled() throws Exception {
        server.stop();
        // Both the stopped server and a DISCONNECTED active network are set up before TV opens. As
        // a result, the page must show no_connection, show neither loading nor the list, and show
        // a dialog at once.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager)
                AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        openTv();
        RecyclerView list = showTab("Interviews");
        View page = (View) list.getParent();
        View noCon = page.findViewById(R.id.no_connection), loading = page.findViewById(R.id.loading);
        assertTrue(noCon.isShown());
        assertFalse(loading.isShown() || list.isShown());
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        View tryBtn = page.findViewById(R.id.try_btn);
        // Each offline try must show a new dialog, and the dialog's positive button shows yet
        // another. Its negative button stores SHOW_DIALOG as false, which is read with a default
        // of true so that a missing key fails.
        click(tryBtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != first && dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        click(again.getButton(DialogInterface.BUTTON_NEGATIVE));
        SharedPreferences prefs = activity.getSharedPreferences(Utilities.PREF_FILE_NAME, 0);
        assertFalse(prefs.getBoolean(TnTvPage.SHOW_DIALOG, true));
        click(tryBtn);
        // With SHOW_DIALOG false, a try adds no dialog, so the latest is still the cancelled one.
        assertSame(again, ShadowDialog.getLatestDialog());
        // Connected, stand-in still down: the empty view.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Connected but with no server, a try shows loading and hides both no_connection and the
        // list.
        click(tryBtn);
        assertTrue(loading.isShown());
        assertFalse(noCon.isShown() || list.isShown());
        // The new server replaces the field, so tearDown stops this one. It must be given to
        // AppDriver before the try that fills the list with three items.
        server = StandInServer.start(0);
        AppDriver.install(server);
        click(tryBtn);
        assertTrue(AppDriver.idleUntil(() -> list.getChildCount() == 3, WAIT));
        assertTrue(list.isShown() && !loading.isShown());
        // A fresh TnTvFragment (TV chosen again) allows the dialog again.
        pick(R.id.nav_directory, () -> tv() == null);
        pick(R.id.nav_teamtv, () -> tv() != null);
        // The preference is read with a default of false here, so the key must exist and be true.
        assertTrue(prefs.getBoolean(TnTvPage.SHOW_DIALOG, false));
    }

    /** PlaylistItem: a missing key throws; newest first; an unparsable date keeps the order. */
    @Test
    public void playlistReadsItemsNewestFirst() throws JSONException {
        // "new" is published nine hours after "old" yet listed second, so it must come first.
        Playlist p = playlist(item("old", "2015-12-31T23:00:00.000+0000"), item("new", "2016-01-01T08:00:00.000+0000"));
        assertEquals("new", p.getItem(0).videoId);
        p = playlist(item("old", "last year"), item("new", "2016-01-01T08:00:00.000+0000"));
        assertEquals("old", p.getItem(0).videoId);
        try {
            // The replace removes exactly the "position":1, text that item writes, so the
            // constructor must throw JSONException. fail runs only if it does not.
            playlist(item("a", "2016-01-01T08:00:00.000Z").replace("\"position\":1,", ""));
            fail("an item without position was read");
        } catch (JSONException expected) {
        }
    }

    private static Playlist playlist(String... items) throws JSONException {
        return new Playlist(new JSONObject("{\"items\":[" + String.join(",", items) + "]}"));
    }

    private static String item(String id, String date) {
        // The id is written both as the item id and as resourceId.videoId, which the tests read
        // back as videoId. All other snippet fields are fixed.
        return "{\"id\":\"" + id + "\",\"snippet\":{\"position\":1,\"title\":\"t\",\"description\":\"d\","
                + "\"thumbnails\":{\"medium\":{\"url\":\"u\"}},\"resourceId\":{\"videoId\":\""
                + id + "\"},\"publishedAt\":\"" + date + "\"}}";
    }

    private static void click(View view) {
        // Runs the tasks posted by the click, such as dialogs and reloads, before the next
        // assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openTv() {
        activity = AppDriver.launch().get();
        pick(R.id.nav_teamtv, () -> tv() != null);
    }

    /** Opens the drawer, picks the item and lets the drawer close, as a user's tap does. */
    private void pick(int itemId, BooleanSupplier shown) {
        AppDriver.choose(activity, itemId);
        // Fails the test when idleUntil reports that shown never became true.
        assertTrue(AppDriver.idleUntil(shown, WAIT));
    }

    private TnTvFragment tv() {
        // Null for any other fragment or an empty pane, so pick can wait for the swap in either
        // direction.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.content_pane);
        return f instanceof TnTvFragment ? (TnTvFragment) f : null;
    }

    /** Selects the tab with the title and returns the shown page's list. */
    private RecyclerView showTab(String title) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getText returns a CharSequence, so contentEquals compares it to the title; a title
            // matching no tab selects nothing.
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        // Idled so that work posted by the selection runs before the pages are scanned for their
        // user-visible hint.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : tv().getChildFragmentManager().getFragments()) {
            if (page instanceof TnTvPage && page.getUserVisibleHint()) {
                return (RecyclerView) page.getView().findViewById(R.id.playlist);
            }
        }
        throw new AssertionError("no page shown for " + title);
    }
}
