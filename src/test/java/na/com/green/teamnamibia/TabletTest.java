/*
 * Robolectric tests of the sw600dp layouts. In landscape, member taps, membership categories and
 * search results fill the content_pane_detail fragment slot in the same activity. In portrait, a
 * member tap starts DirectoryDetailActivity instead. Each test starts a fresh StandInServer, hands
 * it to AppDriver, and drives the UI through the static helpers below. It idles the main looper
 * after each click so fragment transactions run before the next assertion.
 */
package na.com.green.teamnamibia;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import na.com.green.teamnamibia.ui.DirectoryDetailActivity;
import na.com.green.teamnamibia.ui.DirectoryDetailFragment;
import na.com.green.teamnamibia.ui.MainActivity;
import na.com.green.teamnamibia.ui.MembershipInfoDetailFragment;
import na.com.green.teamnamibia.ui.MembershipInfoListFragment;
import na.com.green.teamnamibia.ui.SearchActivity;
import na.com.green.teamnamibia.ui.SearchResultsFragment;
import na.com.green.teamnamibia.ui.SelectMemberFragment;
import na.com.green.teamnamibia.ui.SelectSearchOptionFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sw600dp layouts put lists and details side by side. */
@RunWith(RobolectricTestRunner.class)
public class TabletTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new process: the list's static selection starts at row 0.
        ReflectionHelpers.setStaticField(MembershipInfoListFragment.class, "selectedPosition", 0);
        server = StandInServer.start(0);
        AppDriver.install(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void landscapeMemberTapShowsDetailBesideDirectory() {
        MainActivity activity = launchDirectory();
        // Before any tap the slot holds SelectMemberFragment. The name read from the first card
        // must then appear in the DirectoryDetailFragment that replaces it.
        assertTrue(detail(activity) instanceof SelectMemberFragment);
        String name = tapFirstMember(activity);
        assertTrue(detail(activity) instanceof DirectoryDetailFragment);
        assertTrue(AppDriver.visibleTexts(detail(activity).getView()).contains(name));
        // No started activity is recorded, because in landscape the member opens in the pane
        // rather than in DirectoryDetailActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void membershipShowsFirstCategoryThenTappedOneInDetailPane() {
        MainActivity activity = launchDirectory();
        AppDriver.choose(activity, R.id.nav_membership);
        String[] criteria = activity.getResources().getStringArray(R.array.qualification_criteria);
        // criteria[11] must be visible as soon as membership is chosen. After rows 1 then 4 are
        // tapped, the pane must show the "Criteria" heading and criteria[0].
        assertTrue(AppDriver.visibleTexts(detail(activity).getView()).contains(criteria[11]));
        ListView categories = (ListView) activity.findViewById(R.id.list);
        for (int row : new int[]{1, 4}) {
            // performItemClick needs a row view, so getView builds one, and the row index serves
            // as both position and id. Idling after each tap commits that pane change before the
            // next tap.
            categories.performItemClick(categories.getAdapter().getView(row, null, categories), row, row);
            idle();
        }
        assertTrue(detail(activity) instanceof MembershipInfoDetailFragment);
        List<String> texts = AppDriver.visibleTexts(detail(activity).getView());
        assertTrue(texts.contains("Criteria"));
        assertTrue(texts.contains(criteria[0]));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void searchShowsResultsThenMemberInDetailPane() {
        MainActivity main = launchDirectory();
        main.findViewById(R.id.search_fab).performClick();
        // Robolectric records the started intent instead of launching it, so SearchActivity is
        // built from that intent by hand.
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        assertTrue(detail(search) instanceof SelectSearchOptionFragment);
        SearchTest.next(search, R.id.radio_name);
        // After arrow, the text "Search members by" must be visible. The name option is then
        // advanced once more before "Kalahari" is typed.
        SearchTest.arrow(search);
        assertTrue(AppDriver.visibleTexts(search).contains("Search members by"));
        SearchTest.next(search, R.id.radio_name);
        ((EditText) search.findViewById(R.id.search_name_txt)).setText("Kalahari");
        search.findViewById(R.id.search_btn).performClick();
        idle();
        assertTrue(detail(search) instanceof SearchResultsFragment);
        ListView results = (ListView) detail(search).getView().findViewById(android.R.id.list);
        // Results load asynchronously, so the test idles until the list holds exactly one entry.
        assertTrue(AppDriver.idleUntil(() -> results.getAdapter().getCount() == 1, 5000));
        // The row is built straight from the adapter rather than taken from the ListView's
        // children. Clicking its member_info must still put DirectoryDetailFragment in the pane.
        results.getAdapter().getView(0, null, results).findViewById(R.id.member_info).performClick();
        idle();
        assertTrue(detail(search) instanceof DirectoryDetailFragment);
        assertTrue(AppDriver.visibleTexts(detail(search).getView()).contains("Kalahari Leather Works"));
    }

    /** Rules: the detail pane per screen in landscape (hidden for TV and About Us). */
    @Test
    @Config(qualifiers = "sw600dp-land")
    public void landscapeDetailPanePerScreen() {
        MainActivity activity = launchDirectory();
        assertTrue(paneShown(activity));
        AppDriver.choose(activity, R.id.nav_membership);
        assertTrue(paneShown(activity));
        AppDriver.choose(activity, R.id.nav_teamtv);
        assertFalse(paneShown(activity));
        AppDriver.choose(activity, R.id.nav_directory);
        assertTrue(paneShown(activity));
        AppDriver.choose(activity, R.id.nav_aboutus);
        assertFalse(paneShown(activity));
    }

    /** Rules: in portrait the directory runs full width and a member tap opens its own screen. */
    @Test
    @Config(qualifiers = "sw600dp-port")
    public void portraitDetailPanePerScreenAndMemberTap() {
        MainActivity activity = launchDirectory();
        assertFalse(paneShown(activity));
        String name = tapFirstMember(activity);
        // The tap records an intent rather than filling the pane. The test builds
        // DirectoryDetailActivity from it to check the same name.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DirectoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        DirectoryDetailActivity shown = Robolectric.buildActivity(DirectoryDetailActivity.class, detail).setup().get();
        assertTrue(AppDriver.visibleTexts(shown).contains(name));
        // Membership shows the pane even in portrait, while About Us and the directory hide it.
        AppDriver.choose(activity, R.id.nav_membership);
        assertTrue(paneShown(activity));
        AppDriver.choose(activity, R.id.nav_aboutus);
        assertFalse(paneShown(activity));
        AppDriver.choose(activity, R.id.nav_directory);
        assertFalse(paneShown(activity));
    }

    private static MainActivity launchDirectory() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.directory(activity);
        return activity;
    }

    /** Taps the first card's info area and returns the member name it shows. */
    private static String tapFirstMember(MainActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(android.R.id.list);
        // Rows are bound after the data loads, so the test waits for a view holder at position 0.
        // The name is read before the click so it can be matched in the detail that opens.
        assertTrue(AppDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000));
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) card.findViewById(R.id.member_name)).getText().toString();
        card.findViewById(R.id.member_info).performClick();
        idle();
        return name;
    }

    private static boolean paneShown(MainActivity activity) {
        // isShown is true only when the pane and every ancestor are visible.
        return activity.findViewById(R.id.content_pane_detail).isShown();
    }

    private static Fragment detail(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_pane_detail);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as pending fragment transactions, so the
        // following assertions see their result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
