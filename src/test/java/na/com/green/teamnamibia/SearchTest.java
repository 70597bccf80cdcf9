/*
 * Drives SearchActivity through Robolectric the way a user would. openSearch launches
 * MainActivity, waits for its directory and builds SearchActivity from the intent its search
 * button fires. It keeps the controller in a static field so a test can recreate that activity
 * later. The helpers next, arrow, click and search push and pop the fragment pages, idling after
 * every tap so loads and clicks settle before the visible texts are read. Tests clear UpShadow.up
 * before each up-navigation and then read the intent found there. The last test skips the screens
 * and queries the content provider directly.
 */
package na.com.green.teamnamibia;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import na.com.green.teamnamibia.database.TeamNamibiaContract.MemberSectors;
import na.com.green.teamnamibia.database.TeamNamibiaContract.Members;
import na.com.green.teamnamibia.database.TeamNamibiaContract.SubSectors;
import na.com.green.teamnamibia.ui.DirectoryDetailActivity;
import na.com.green.teamnamibia.AppDriver.UpShadow;
import na.com.green.teamnamibia.ui.MainActivity;
import na.com.green.teamnamibia.ui.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpShadow.class)
public class SearchTest {

    /** The menu opens each page on the back stack; cancel and the arrow go up to MainActivity. */
    @Test
    public void searchMenuOpensEachPageAndGoesUpToTheDirectory() {
        SearchActivity search = openSearch();
        int[] radios = {R.id.radio_sector, R.id.radio_town, R.id.radio_name};
        String[] titles = {"Search by sector", "Search by town", "Search by name"};
        // Radio buttons and page titles pair by index. Next must push exactly one back-stack
        // entry, and the arrow must pop it back to the options page, whose text includes "Search
        // members by".
        for (int i = 0; i < radios.length; i++) {
            next(search, radios[i]);
            // The page title is the first visible text, so only index 0 is compared.
            assertEquals(titles[i], AppDriver.visibleTexts(search).get(0));
            assertEquals(1, search.getSupportFragmentManager().getBackStackEntryCount());
            arrow(search);
            assertTrue(AppDriver.visibleTexts(search).contains("Search members by"));
        }
        // Cleared first so the check after cancel cannot pass on an intent left by an earlier
        // navigation.
        UpShadow.up = null;
        click(search, R.id.cancel_btn);
        assertEquals(MainActivity.class.getName(), UpShadow.up.getComponent().getClassName());
        UpShadow.up = null;
        // The back stack is empty here, so the arrow on the options page navigates up to
        // MainActivity instead of popping a page.
        arrow(search);
        assertEquals(MainActivity.class.getName(), UpShadow.up.getComponent().getClassName());
    }

    /** A name lists the members containing it, whatever the case, or says none has it. */
    @Test
    public void searchByNameListsMatchesOrSaysNone() {
        SearchActivity search = openSearch();
        next(search, R.id.radio_name);
        // search returns the results page's texts: its title, then each listed member name.
        assertEquals(Arrays.asList("Search Results", "Dune Stone Bricks"), search(search, "sTONE"));
        arrow(search);
        // Highland Cattle Ranch has no coordinates and Eenhana Crafts is stored without them: a
        // reused card shows no other member's map button.
        ContentValues row = new ContentValues();
        row.put(Members.NAME, "Eenhana Crafts");
        AppDriver.app().getContentResolver().insert(Members.CONTENT_URI, row);
        search(search, "e");
        // Seven members contain "e". Eenhana Crafts and Highland Cattle Ranch, the two members
        // without coordinates, are the only ones mapped to 0.
        assertEquals("{Acacia Fresh Produce=1, Desert Trails Tours=1, Dune Stone Bricks=1, Eenhana Crafts=0, "
                + "Highland Cattle Ranch=0, Kalahari Leather Works=1, Lagoon View Guesthouse=1}",
                AppDriver.scrollThrough(search.findViewById(android.R.id.list), R.id.member_name,
                        R.id.location_action).toString());
        arrow(search);
        assertEquals(Arrays.asList("Search Results", "Sorry there is no member with the name Zebra"),
                search(search, "Zebra"));
        // Once the no-results message shows, the loading view must be hidden.
        assertFalse(shown(search, R.id.loading));
        // A rotation keeps the results and the back stack.
        SearchActivity rotated = controller.recreate().get();
        AppDriver.idleUntil(() -> true, 0);
        assertEquals(Arrays.asList("Search Results", "Sorry there is no member with the name Zebra"),
                AppDriver.visibleTexts(rotated));
        // Two entries: the name page and the results page, both above the options page.
        assertEquals(2, rotated.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** A town lists its members, or says no member is in it. */
    @Test
    public void searchByTownListsMatchesOrSaysNone() {
        SearchActivity search = openSearch();
        next(search, R.id.radio_town);
        // A lowercase fragment of a town name is enough, and two members match it.
        assertEquals(Arrays.asList("Search Results", "Desert Trails Tours", "Dune Stone Bricks"),
                search(search, "swakop"));
        arrow(search);
        assertEquals(Arrays.asList("Search Results", "Sorry there is no member in the town Rundu"),
                search(search, "Rundu"));
    }

    /** Sectors from the database; a sector reloads its sub-sectors; a sub-sector lists its members. */
    @Test
    public void searchBySectorListsTheSubSectorsMembers() {
        SearchActivity search = openSearch();
        next(search, R.id.radio_sector);
        // The sub-sectors Services loads, in spinner order. Each pickSector call below waits for
        // exactly this list.
        List<String> services = Arrays.asList("Consulting", "Printing", "Transport");
        pickSector(search, "Services", services);
        // The sector spinner holds five names from the database, including All. That is the count
        // pickSector waits for.
        assertEquals(Arrays.asList("Agriculture And Food", "All", "Manufacturing", "Services",
                "Tourism And Hospitality"), names(search.findViewById(R.id.sector_spinner)));
        // No sub-sector is chosen, so the spinner stays at its first entry, Consulting, and no
        // member is listed.
        assertEquals(Arrays.asList("Search Results",
                "Sorry there are no registered members within this sector"), search(search, null));
        arrow(search);
        // pickSector returns the reloaded sub-sector spinner, so Transport is picked from the
        // Services list; it holds only Desert Trails Tours.
        pick(pickSector(search, "Services", services), "Transport");
        assertEquals(Arrays.asList("Search Results", "Desert Trails Tours"), search(search, null));
        arrow(search);
        // Transport is selected first, so the switch to All below has an earlier sub-sector to
        // drop.
        pick(pickSector(search, "Services", services), "Transport");
        // A sector without sub-sectors leaves none of the earlier sector's picked.
        pickSector(search, "All", Collections.emptyList());
        assertEquals(Arrays.asList("Search Results",
                "Sorry there are no registered members within this sector"), search(search, null));
    }

    /** Tapping a result opens DirectoryDetailActivity with that member. */
    @Test
    public void tappingAResultOpensItsDetail() {
        SearchActivity search = openSearch();
        next(search, R.id.radio_town);
        // Walvis Bay is expected to list Lagoon View Guesthouse in the first row.
        search(search, "Walvis Bay");
        ListView results = search.findViewById(android.R.id.list);
        // The click goes to the member_info view inside the first row, not to the row itself.
        results.getChildAt(0).findViewById(R.id.member_info).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DirectoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric only records the start, so the intent is built into a fresh activity to
        // check that it carries the member.
        Activity shown = Robolectric.buildActivity(DirectoryDetailActivity.class, detail).setup().get();
        AppDriver.idleUntil(() -> true, 0);
        List<String> texts = AppDriver.visibleTexts(shown);
        assertTrue(texts.toString(), texts.contains("Lagoon View Guesthouse"));
    }

    /** Rules: Next forgets the option it passed on; empty name and town fields search nothing. */
    @Test
    public void nextForgetsTheOptionAndEmptyFieldsSearchNothing() {
        SearchActivity search = openSearch();
        next(search, R.id.radio_name);
        // Searching with an empty name shows the prompt and stays on the page, so there is still
        // one entry.
        click(search, R.id.search_btn);
        assertTrue(AppDriver.visibleTexts(search).contains("Please enter a name"));
        assertEquals(1, search.getSupportFragmentManager().getBackStackEntryCount());
        arrow(search);
        // The earlier choice was forgotten when Next passed it on, so Next with no option chosen
        // pushes nothing.
        click(search, R.id.next_btn);
        assertEquals(0, search.getSupportFragmentManager().getBackStackEntryCount());
        next(search, R.id.radio_town);
        click(search, R.id.search_btn);
        assertTrue(AppDriver.visibleTexts(search).contains("Please enter a town"));
        assertEquals(1, search.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Rules: the provider's name and town queries match substrings; sub-sector links join on local ids. */
    @Test
    public void providerMatchesSubstringsAndJoinsOnLocalSubSectorIds() {
        ContentResolver resolver = AppDriver.app().getContentResolver();
        // Sub-sectors with api ids 41 and 42 under parent sector 1. Their local row ids are
        // separate from these api ids.
        ContentValues[] subs = {sub(41, "Crafts"), sub(42, "Fishing")};
        resolver.bulkInsert(SubSectors.CONTENT_URI, subs);
        ContentValues member = new ContentValues();
        member.put(Members.NAME, "Joanne Crafts");
        member.put(Members.TOWN, "Walvis Bay");
        Uri joanne = resolver.insert(Members.CONTENT_URI, member);
        ContentValues link = new ContentValues();
        // The member's local id comes from the last path segment of the URI the insert returned.
        link.put(MemberSectors.MEMBER_ID, Long.parseLong(joanne.getLastPathSegment()));
        // The link names Fishing by its api id, 42. The queries below find it only under local id
        // 2.
        link.put(MemberSectors.SECTORS_ID, 42);
        resolver.insert(MemberSectors.CONTENT_URI, link);
        link.put(MemberSectors.SECTORS_ID, 43);
        // No inserted sub-sector has api id 43, so the insert gives null.
        assertNull(resolver.insert(MemberSectors.CONTENT_URI, link));

        // "ANN" is found inside "Joanne" whatever the case. "Jo Crafts" is not a contiguous part
        // of the name, so it finds nothing.
        assertEquals(1, count(resolver, Members.buildMembersWithNameUri("ANN")));
        assertEquals(0, count(resolver, Members.buildMembersWithNameUri("Jo Crafts")));
        // "vis b" spans the space in "Walvis Bay".
        assertEquals(1, count(resolver, Members.buildMembersFromTownUri("vis b")));
        assertEquals(0, count(resolver, Members.buildMembersFromTownUri("Rundu")));
        // Local id 2 is Fishing, the second sub-sector inserted. Id 1, Crafts, has no link, and 42
        // is an api id, not a local id.
        assertEquals(1, count(resolver, MemberSectors.buildMembersBySubSectorsUri(2)));
        assertEquals(0, count(resolver, MemberSectors.buildMembersBySubSectorsUri(1)));
        assertEquals(0, count(resolver, MemberSectors.buildMembersBySubSectorsUri(42)));
    }

    /**
     * Builds a sub-sector row with the given api id and name, always under parent sector 1.
     */
    private static ContentValues sub(int apiId, String name) {
        ContentValues values = new ContentValues();
        values.put(SubSectors.API_ID, apiId);
        values.put(SubSectors.NAME, name);
        values.put(SubSectors.PARENT_SECTOR_ID, 1);
        return values;
    }

    private static int count(ContentResolver resolver, Uri uri) {
        // try-with-resources closes the cursor once its rows are counted.
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Set by each openSearch call so a test can recreate the SearchActivity it opened last.
     */
    private static ActivityController<SearchActivity> controller;

    /** Launches the app, waits for the directory and opens what its search button starts. */
    static SearchActivity openSearch() {
        AppDriver.install(null);
        MainActivity main = AppDriver.launch().get();
        AppDriver.directory(main);
        main.findViewById(R.id.search_fab).performClick();
        // Robolectric records the start without launching, so the recorded intent is built into an
        // activity here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        return controller.get();
    }

    /** Idles even when the click throws: ButterKnife's debounced clicks stay off until it does. */
    private static void click(Activity activity, int id) {
        try {
            activity.findViewById(id).performClick();
        } finally {
            AppDriver.idleUntil(() -> true, 0);
        }
    }

    /**
     * Picks an option on the options page and presses Next, which pushes that option's page.
     */
    static void next(SearchActivity search, int radio) {
        click(search, radio);
        click(search, R.id.next_btn);
    }

    /** Taps the navigation arrow of the toolbar on screen. */
    static void arrow(SearchActivity search) {
        ViewGroup toolbar = search.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation arrow is found as an ImageButton child of the toolbar.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppDriver.idleUntil(() -> true, 0);
    }

    /** Types the text (if any) on the page, presses search and returns the results screen's texts. */
    private static List<String> search(SearchActivity search, String text) {
        // Null leaves the field untouched, for the sector page, which has no text to type.
        if (text != null) {
            ((EditText) search.findViewById(R.id.search_name_txt)).setText(text);
        }
        click(search, R.id.search_btn);
        // Waits up to 5000 ms for either the result list or the no-results view. If neither shows
        // in time, the test fails.
        assertTrue(AppDriver.idleUntil(() -> shown(search, android.R.id.list)
                || shown(search, R.id.no_results), 5000));
        return AppDriver.visibleTexts(search);
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor visible, so a view on a hidden page does not count.
        return view != null && view.isShown();
    }

    /** Picks the sector once the sectors are loaded; returns the sub-sector spinner once reloaded. */
    private static Spinner pickSector(SearchActivity search, String sector, List<String> subs) {
        Spinner sectors = search.findViewById(R.id.sector_spinner);
        // Five is the sector count the sector test asserts. Picking before the load would find no
        // index.
        assertTrue(AppDriver.idleUntil(() -> sectors.getCount() == 5, 5000));
        pick(sectors, sector);
        Spinner subSectors = search.findViewById(R.id.sub_sector_spinner);
        // Waits until the names equal the expected list exactly, so no stale list from the
        // previous sector is picked from.
        assertTrue(AppDriver.idleUntil(() -> names(subSectors).equals(subs), 5000));
        return subSectors;
    }

    private static void pick(Spinner spinner, String name) {
        spinner.setSelection(names(spinner).indexOf(name));
        AppDriver.idleUntil(() -> true, 0);
    }

    private static List<String> names(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each item is a cursor moved to that row, and its "name" column is read.
            Cursor row = (Cursor) spinner.getItemAtPosition(i);
            names.add(row.getString(row.getColumnIndex("name")));
        }
        return names;
    }
}
