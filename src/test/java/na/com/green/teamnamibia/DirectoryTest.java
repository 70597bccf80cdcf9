/*
 * Drives the directory screens under Robolectric and then checks the rules that the bundled load,
 * the member model and the content provider keep. The static helpers chain together. launched()
 * starts the main activity with its bundled members, and card() finds a row by adapter position.
 * detail() and open() build the next activity from the intent that the previous click recorded,
 * and clickNavigation() presses a toolbar's Up button. UpShadow takes the place of
 * NavUtils.navigateUpTo and keeps the up intent in a static field, which callers clear before a
 * press and read after it. The later tests parse a JSON literal with Gson, round-trip a member
 * list through a Parcel and query the provider after running the initial-load service directly.
 */
package na.com.green.teamnamibia;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import na.com.green.teamnamibia.AppDriver.UpShadow;
import na.com.green.teamnamibia.background.DBOperations;
import na.com.green.teamnamibia.database.TeamNamibiaContract.MemberSectors;
import na.com.green.teamnamibia.database.TeamNamibiaContract.Members;
import na.com.green.teamnamibia.database.TeamNamibiaContract.Products;
import na.com.green.teamnamibia.database.TeamNamibiaContract.Sectors;
import na.com.green.teamnamibia.database.TeamNamibiaContract.SubSectors;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.ui.DirectoryDetailActivity;
import na.com.green.teamnamibia.ui.LocationActivity;
import na.com.green.teamnamibia.ui.MainActivity;
import na.com.green.teamnamibia.ui.ProductActivity;
import na.com.green.teamnamibia.utils.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * While these tests run, the shadow's navigateUpTo runs instead of the one in NavUtils, so Up in
 * any activity here records its intent and goes nowhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpShadow.class)
public class DirectoryTest {

    /**
     * This is the exact visible text the location screen shows for the member at position 0: its
     * camera and its marker both sit at the member's coordinates, at zoom 17.
     */
    static final String ACACIA_MAP = "Map (stand-in)\nCamera: -22.56000, 17.08300  zoom 17\n"
            + "Marker: Acacia Fresh Produce at -22.56000, 17.08300";

    /**
     * Passing a null server leaves the URL preferences untouched, so only the permissions are
     * granted. launch() then runs the services the activity started, which fills the database
     * before any list is read.
     */
    static MainActivity launched() {
        AppDriver.install(null);
        return AppDriver.launch().get();
    }

    /**
     * Robolectric removes the intent it returns, so each call consumes one recorded activity start
     * and yields null once none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup() takes the activity through its whole start-up. Anything thrown in onCreate reaches
     * the caller, and the unknown-action checks depend on that.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * AppDriver.directory first waits for all seven rows. Scrolling and then idling lays out the
     * requested position, so findViewHolderForAdapterPosition has a holder even for rows below the
     * first screen.
     */
    static View card(MainActivity activity, int position) {
        RecyclerView list = AppDriver.directory(activity);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The result of idleUntil is ignored. With products it waits up to 5 s for the product card,
     * and without them it gives up after 1 s and returns anyway, so callers check prod_card
     * themselves.
     */
    static DirectoryDetailActivity detail(MainActivity activity, int position, boolean withProducts) {
        card(activity, position).findViewById(R.id.member_info).performClick();
        DirectoryDetailActivity detail = open(DirectoryDetailActivity.class, next(activity));
        AppDriver.idleUntil(() -> detail.findViewById(R.id.prod_card).isShown(), withProducts ? 5000 : 1000);
        return detail;
    }

    /**
     * The navigation button has no id, so it is found as the ImageButton whose drawable is the
     * same object as the toolbar's navigation icon. Every match is clicked.
     */
    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
    }

    /** Scrolls the directory down: name and map button (1 shown) of each card. */
    static Map<String, Integer> mapButtons(MainActivity activity) {
        // The keys keep the order in which rows were first seen during the scroll, which is list
        // order. Each card's flag is taken the first time its name appears.
        return AppDriver.scrollThrough(AppDriver.directory(activity), R.id.member_name, R.id.location_action);
    }

    /**
     * The phone view must start a dial intent whose URI holds the number in the form
     * cleanPhoneNumber gives. The email view must start a chooser that wraps a send intent; only
     * its first recipient is compared.
     */
    static void assertDialAndMail(Activity activity, int phone, int email) {
        activity.findViewById(phone).performClick();
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL + " tel:0615550101", dial.getAction() + " " + dial.getDataString());
        activity.findViewById(email).performClick();
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("info@acaciafreshproduce.example.na", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** Opens the map, checks it, taps Up: the activity gone up to. */
    static String showMap(Intent intent, String title, String map) {
        // The visible texts must be exactly the title and the map text, so any other shown text
        // fails. Clearing up first keeps a stale intent from an earlier Up from passing; if Up
        // never reaches navigateUpTo, the return line throws NullPointerException.
        LocationActivity activity = open(LocationActivity.class, intent);
        assertEquals(Arrays.asList(title, map), AppDriver.visibleTexts(activity));
        UpShadow.up = null;
        clickNavigation((Toolbar) activity.findViewById(R.id.toolbar));
        return UpShadow.up.getComponent().getShortClassName();
    }

    @Test
    public void directoryListsMembersOpensDrawerAndSearch() {
        MainActivity activity = launched();
        // The key order checks that the seven members come in list order, and the scroll reaches
        // every one of them.
        assertEquals(Arrays.asList("Acacia Fresh Produce", "Desert Trails Tours", "Dune Stone Bricks",
                "Highland Cattle Ranch", "Kalahari Leather Works", "Lagoon View Guesthouse",
                "Oshana Print Shop"), new ArrayList<>(mapButtons(activity).keySet()));
        assertTrue(AppDriver.visibleTexts(activity).contains("7 Members Listed"));

        // A first launch leaves the drawer open, so it is closed and settled first. Without that,
        // the open check would pass without the toolbar click.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        drawer.closeDrawers();
        AppDriver.settleDrawer(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        clickNavigation((Toolbar) activity.findViewById(R.id.categoryToolbar));
        AppDriver.settleDrawer(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The floating search button must start the search screen, which is checked by its class
        // name relative to the package.
        activity.findViewById(R.id.search_fab).performClick();
        assertEquals(".ui.SearchActivity", next(activity).getComponent().getShortClassName());
    }

    @Test
    public void cardActionsDialMailAndMap() {
        MainActivity activity = launched();
        card(activity, 0).findViewById(R.id.location_action).performClick();
        Intent map = next(activity);
        // Class name and action are joined with a space so that one assertion covers both.
        assertEquals(".ui.LocationActivity from_dir_list",
                map.getComponent().getShortClassName() + " " + map.getAction());
        assertDialAndMail(activity, R.id.call_action, R.id.email_action);
        // Highland Cattle Ranch and Oshana Print Shop have no coordinates.
        assertEquals("[1, 1, 1, 0, 1, 1, 0]", mapButtons(activity).values().toString());
    }

    @Test
    public void cardInfoOpensMemberDetail() {
        MainActivity activity = launched();
        DirectoryDetailActivity detail = detail(activity, 0, true);
        // These are the exact shown texts in layout order; the phone number is shown unformatted,
        // but the dial intent gets the cleaned form.
        assertEquals(Arrays.asList("Acacia Fresh Produce", "Agriculture and Food", "+264 61 555 0101",
                "info@acaciafreshproduce.example.na", "12 Example Street, Windhoek", "Show on map",
                "Grows and packs fresh vegetables for shops in the central region.", "Products",
                "View products"), AppDriver.visibleTexts(detail));
        assertDialAndMail(detail, R.id.phone_txt, R.id.email_txt);
        // Cleared first so that only this Up press can set it; the detail screen must go up to the
        // main activity.
        UpShadow.up = null;
        clickNavigation((Toolbar) detail.findViewById(R.id.toolbar));
        assertEquals(MainActivity.class.getName(), UpShadow.up.getComponent().getClassName());

        // Highland Cattle Ranch has neither coordinates nor products.
        DirectoryDetailActivity other = detail(activity, 3, false);
        // The second detail is opened from the same main activity; next() has already consumed the
        // first card's intent, so this opens the fourth member.
        assertTrue(AppDriver.visibleTexts(other).contains("Family-run beef cattle farm."));
        assertFalse(other.findViewById(R.id.map_button).isShown());
        assertFalse(other.findViewById(R.id.prod_card).isShown());
    }

    @Test
    public void productsButtonListsProducts() {
        DirectoryDetailActivity detail = detail(launched(), 0, true);
        detail.findViewById(R.id.prod_button).performClick();
        Intent intent = next(detail);
        ProductActivity products = open(ProductActivity.class, intent);
        RecyclerView list = (RecyclerView) products.findViewById(R.id.products_recycler);
        // Two rows are the first member's own products. The first row's image must end up with a
        // drawable.
        assertTrue(AppDriver.idleUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals(Arrays.asList("Products", "Tomato Relish", "Sauces", "AFP-001", "Dried Herbs",
                "Spices", "AFP-002"), AppDriver.visibleTexts(products));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.product_image)).getDrawable());

        // Twelve more, every third without a category: a reused row shows each product's own.
        Member member = Parcels.unwrap(intent.getParcelableExtra(ProductActivity.INFO_PARCEL));
        Map<String, Integer> expected = new LinkedHashMap<>();
        expected.put("Tomato Relish", 1);
        expected.put("Dried Herbs", 1);
        for (int i = 0; i < 12; i++) {
            // Indexes 0, 3, 6 and 9 get a null category and expect flag 0. For example, i = 1
            // gives "Category 1" and flag 1.
            String category = i % 3 == 0 ? null : "Category " + i;
            ContentValues values = new ContentValues();
            values.put(Products.NAME, "Product " + i);
            values.put(Products.CAT, category);
            values.put(Products.MEMBER_ID, member.getId());
            AppDriver.app().getContentResolver().insert(Products.CONTENT_URI, values);
            expected.put("Product " + i, category == null ? 0 : 1);
        }
        // A second activity from the same intent reloads the list, now with fourteen products.
        RecyclerView more = (RecyclerView) open(ProductActivity.class, intent).findViewById(R.id.products_recycler);
        assertTrue(AppDriver.idleUntil(() -> more.getChildCount() > 2, 5000));
        // Map equality ignores order, so this checks that every product was reached within
        // scrollThrough's 30 steps and shows its category only when it has one.
        assertEquals(expected, AppDriver.scrollThrough(more, R.id.prod_title, R.id.product_category));
    }

    @Test
    public void cardMapShowsMemberAndGoesUpToDirectory() {
        MainActivity activity = launched();
        card(activity, 0).findViewById(R.id.location_action).performClick();
        assertEquals(".ui.MainActivity", showMap(next(activity), "Find Us Here", ACACIA_MAP));
    }

    /** The location map's other actions. */
    @Test
    public void detailAndContactUsMapsAndUnknownActions() {
        MainActivity activity = launched();
        DirectoryDetailActivity detail = detail(activity, 0, true);
        detail.findViewById(R.id.map_button).performClick();
        // The detail's map button gives the same map, but Up leads back to the detail screen
        // rather than the directory.
        assertEquals(".ui.DirectoryDetailActivity", showMap(next(detail), "Find Us Here", ACACIA_MAP));

        // The About Us pager's third page holds the office map button; idling lets that page
        // attach before its button is looked up.
        AppDriver.choose(activity, R.id.nav_aboutus);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.map_button).performClick();
        assertEquals(".ui.MainActivity", showMap(next(activity), "Our Office", "Map (stand-in)\n"
                + "Camera: -22.54763, 17.09013  zoom 17\nMarker: Our Office at -22.54763, 17.09013"));

        // An explicit intent with no action, and then one with an action the screen doesn't
        // handle, both make the location screen throw during setup.
        Intent intent = new Intent(activity, LocationActivity.class);
        assertThrows(UnsupportedOperationException.class, () -> open(LocationActivity.class, intent));
        assertThrows(UnsupportedOperationException.class,
                () -> open(LocationActivity.class, intent.setAction("from_elsewhere")));
    }

    // The rules the jobs rest on.

    static final String JSON = "[{'MEMBER_ID':'9','BUSINESS_NAME':'Salt Works','CATEGORY_NAME':'Mining',"
            + "'MY_CATEGORY':'CATEGORY 1','BUSINESS_EMAIL':null,'CITY':'Walvis Bay','LATITUDE':'',"
            + "'BUSINESS_TELEPHONE':'064 200','UPDATED_AT':'2016-01-15 09:30:00','SECTORS':{'MINING':"
            + "[{'ID':'3','NAME':'Salt'}],'SERVICES':[{'ID':'8','NAME':'Printing'}]},'PRODUCTS':"
            + "[{'PRODUCT_NAME':'Coarse Salt','SKU':'S-1','WEIGHT':5},{'PRODUCT_NAME':'','SKU':'S-2'}]}]";

    @Test
    public void cleanPhoneNumberDropsPunctuationAndCountryCode() {
        assertEquals("0615550101", Utilities.cleanPhoneNumber("+264 61 555 0101"));
        assertEquals("061123", Utilities.cleanPhoneNumber("+264 (0)61 123"));
        assertEquals("0811234567", Utilities.cleanPhoneNumber("081-123.45/67"));
        assertEquals("", Utilities.cleanPhoneNumber(""));
    }

    static List<Object> fields(Member m) {
        // Sub-sectors and products become "id name" and "name sku" strings, so lists compare by
        // content and not by object identity.
        return Arrays.asList(m.getId(), m.getApiId(), m.getName(), m.getSector(), m.getCategory(),
                m.getContactEmail(), m.getAddress(), m.getCity(), m.getContactNumber(), m.getLatitude(),
                m.getLongitude(), m.hasLocation(), Arrays.toString(m.getSubSectorList().stream()
                        .map(s -> s.getApiId() + " " + s.getName()).toArray()),
                Arrays.toString(m.getProducts().stream().map(p -> p.getName() + " " + p.getSku()).toArray()));
    }

    @Test
    public void memberTypeAdapterReadsMember() {
        // Reading through plain Gson gives these results. The id is 0 and MEMBER_ID becomes the
        // api id 9. A null email becomes "" and the absent address stays null. The empty latitude
        // gives -1.0 for both coordinates and no location. Both SECTORS keys flatten into one
        // list, and the product with an empty name is left out.
        assertEquals(Arrays.asList(0L, 9, "Salt Works", "Mining", "CATEGORY 1", "", null, "Walvis Bay",
                "064 200", -1.0, -1.0, false, "[3 Salt, 8 Printing]", "[Coarse Salt S-1]"),
                fields(new Gson().fromJson(JSON, Member.class)));
    }

    @Test
    public void memberListSurvivesParcel() {
        Member m = new Gson().fromJson(JSON, Member.class);
        // A nonzero id shows that the database id survives the parcel too. The read must start
        // from position 0, which setDataPosition restores.
        m.setId(42);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(new ArrayList<>(Arrays.asList(m))), 0);
        parcel.setDataPosition(0);
        List<Member> back = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
        assertEquals(fields(m), fields(back.get(0)));
        // The update date is not in fields(), so it is compared on its own.
        assertEquals(m.getUpdatedAtDate(), back.get(0).getUpdatedAtDate());
    }

    static List<String> names(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        // Every column is queried, and each row's value is read as a string; the cursor is closed
        // after the last row.
        Cursor c = AppDriver.app().getContentResolver().query(uri, null, null, null, null);
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndex(column)));
        }
        c.close();
        return values;
    }

    @Test
    public void providerQueriesBundledData() {
        // This runs the initial load without launching any activity, directly through the
        // started-service queue.
        DBOperations.startActionInitialLoad(AppDriver.app());
        AppDriver.runStartedServices();
        // A lower-case part of a name matches one member, and a part of a town name matches two.
        assertEquals("[Desert Trails Tours]",
                names(Members.buildMembersWithNameUri("trails"), "name").toString());
        assertEquals("[Desert Trails Tours, Dune Stone Bricks]",
                names(Members.buildMembersFromTownUri("Swakop"), "name").toString());
        // Ids come back as strings and are parsed. The first member, sector and sub-sector found
        // give the keys for the nested queries.
        long first = Long.parseLong(names(Members.CONTENT_URI, "_id").get(0));
        assertEquals("[Tomato Relish, Dried Herbs]",
                names(Products.buildMembersProducts(first), Products.NAME).toString());
        int sector = Integer.parseInt(names(Sectors.CONTENT_URI, "_id").get(0));
        long sub = Long.parseLong(names(SubSectors.buildSubSectorsFromSector(sector), "_id").get(0));
        assertEquals("[Acacia Fresh Produce]",
                names(MemberSectors.buildMembersBySubSectorsUri(sub), "name").toString());

        ContentResolver r = AppDriver.app().getContentResolver();
        Uri invalid = Uri.parse("content://na.com.green.teamnamibia/nothing");
        // An unknown path throws UnsupportedOperationException for query, insert and delete alike.
        assertThrows(UnsupportedOperationException.class, () -> r.query(invalid, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> r.insert(invalid, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> r.delete(invalid, null, null));
    }
}
