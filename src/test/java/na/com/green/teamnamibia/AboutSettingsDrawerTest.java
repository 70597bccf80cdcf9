/*
 * Robolectric tests that drive MainActivity through its navigation drawer. They cover the About Us
 * pages, the Contact Us intents, the settings screen, and how the chosen screen survives an Up
 * return and recreation. All tests but the pager test call AppDriver.install first and then launch
 * MainActivity through AppDriver. The drawer-item test also runs a StandInServer and stops it in a
 * finally block. Settings are checked end to end: values picked in SettingsActivity are read back
 * through SyncUtils.setupSync's periodic sync and through a SyncAdapter run on a Wi-Fi connection.
 * The main looper is idled by hand so that pending drawer and pager work runs before each
 * assertion.
 */
package na.com.green.teamnamibia;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import na.com.green.teamnamibia.sync.SyncAdapter;
import na.com.green.teamnamibia.sync.SyncUtils;
import na.com.green.teamnamibia.ui.*;
import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsDrawerTest {

    /** Robolectric has no task stack, so the Up intent the map sends is kept here. */
    public static class UpLocation extends LocationActivity {
        /**
         * Set by navigateUpTo; it stays null until the home item is clicked.
         */
        Intent up;

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            up = upIntent;
            // Finishing here lets the test assert isFinishing after the Up click.
            finish();
            return true;
        }
    }

    /** Taps a drawer item; the screen may change only once the drawer has closed. */
    private static void choose(MainActivity activity, int itemId) {
        // This is captured before the tap so that the callback can prove the tap alone has not
        // swapped the screen yet.
        Fragment before = screen(activity);
        // After the main looper idles, the tapped item must already be checked while the content
        // pane still holds the earlier fragment.
        AppDriver.choose(activity, itemId, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
            assertTrue(nav.getMenu().findItem(itemId).isChecked());
            assertSame(before, screen(activity));
        });
    }

    /** Opens the drawer with the toolbar icon and closes it with no pick. */
    private static void openAndClose(MainActivity activity) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        // Each drawer change is settled before the next, so the close happens with no item picked;
        // callers then check that nothing changed.
        activity.openDrawer();
        AppDriver.settleDrawer(drawer);
        drawer.closeDrawers();
        AppDriver.settleDrawer(drawer);
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_pane);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppDriver.app());
    }

    /** About Us tabs and pages; Contact Us mails, dials and maps; Up lands on About Us again. */
    @Test
    public void aboutUsPagesContactActionsAndReturnFromMap() throws Exception {
        AppDriver.install(null);
        ActivityController<MainActivity> main = AppDriver.launch();
        MainActivity activity = main.get();
        choose(activity, R.id.nav_aboutus);
        assertTrue(AppDriver.visibleTexts(activity).containsAll(Arrays.asList("Overview",
                "Why Buy Local?", "Contact Us", "About this directory", "Why buy local?")));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Position 2 is Contact Us. Idling lets the pager build that page so its views exist
        // before they are clicked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.email_txt).performClick();
        // getNextStartedActivity takes each intent off the queue, so every check sees only the
        // intent from the click just before it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email click opens a chooser, and the SEND intent with the address is wrapped inside
        // it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"info@company.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        activity.findViewById(R.id.phone_txt).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:061000000", dial.getDataString());

        activity.findViewById(R.id.map_button).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("from_about_us", map.getAction());
        assertEquals("Our Office", map.getStringExtra("title"));
        assertEquals(-22.547625, map.getDoubleExtra("latitude", 0), 0);
        assertEquals(17.0901308, map.getDoubleExtra("longitude", 0), 0);
        // MainActivity is paused and stopped, as when the map screen covers it, so that it can be
        // restarted when Up returns to it.
        main.pause().stop();
        // The map is built from the intent MainActivity sent, so it receives the title and
        // coordinate extras checked above.
        UpLocation location = Robolectric.buildActivity(UpLocation.class, map).setup().get();
        assertTrue(AppDriver.visibleTexts(location).contains("Our Office"));

        shadowOf(location).clickMenuItem(android.R.id.home);
        Intent up = location.up;
        assertTrue(location.isFinishing());
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // singleTop: Android hands Up to the MainActivity below instead of starting a new one.
        ActivityInfo info = activity.getPackageManager().getActivityInfo(up.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        // newIntent hands the Up intent to the same activity object, as Android does for a
        // singleTop activity. That object must still show About Us with the pager on Contact Us.
        main.newIntent(up).restart().resume();
        assertTrue(screen(activity) instanceof AboutUsFragment);
        // pager is the view found before the map opened, so this also shows that the page view was
        // kept.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppDriver.visibleTexts(activity).contains("Show on map"));
    }

    /** Settings from the drawer stores the chosen network and frequency where sync reads them. */
    @Test
    public void settingsStoreWhatSyncReads() {
        AppDriver.install(null);
        MainActivity activity = AppDriver.launch().get();
        choose(activity, R.id.nav_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListPreference network = (ListPreference) settings.findPreference("pref_data_key");
        assertArrayEquals(new CharSequence[]{"WIFI", "MOBILE", "ALL"}, network.getEntryValues());
        pick(network, "MOBILE");
        ListPreference frequency = (ListPreference) settings.findPreference("pref_sync_frequency_key");
        // 3600 seconds is one hour, which both the summary and the periodic sync reflect.
        pick(frequency, "3600");
        assertEquals("Mobile", network.getSummary());
        assertEquals("Every hour", frequency.getSummary());

        // setupSync reads the stored frequency. With MOBILE chosen, a run on Wi-Fi must not start
        // the database sync.
        SyncUtils.setupSync(activity.getContentResolver(), activity);
        assertEquals(3600, periodicSync());
        assertFalse(syncsOnWifi());
    }

    /** The settings' keys and defaults are the ones SyncUtils and SyncAdapter read. */
    @Test
    public void settingsDefaultsAreTheSyncDefaults() {
        AppDriver.install(null);
        AppDriver.launch();
        // After launch alone, sync already runs daily (86400 seconds) and allows Wi-Fi.
        assertEquals(86400, periodicSync());
        assertTrue(syncsOnWifi());
        // Opening settings stores the preference defaults. They must equal the values sync used
        // above: ALL and 86400.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals("ALL", prefs().getString("pref_data_key", null));
        assertEquals("86400", prefs().getString("pref_sync_frequency_key", null));
    }

    /** Each drawer item shows its screen once the drawer closes, only on a new pick; rotation restores it. */
    @Test
    public void drawerItemsShowTheirScreenAndRotationRestoresIt() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppDriver.install(server);
            ActivityController<MainActivity> main = AppDriver.launch();
            // items and screens are parallel arrays, so index i pairs a drawer item with the
            // fragment class it shows.
            int[] items = {R.id.nav_membership, R.id.nav_aboutus, R.id.nav_directory, R.id.nav_teamtv};
            Class<?>[] screens = {MembershipInfoListFragment.class, AboutUsFragment.class,
                    DirectoryListFragment.class, TnTvFragment.class};
            for (int i = 0; i < items.length; i++) {
                choose(main.get(), items[i]);
                assertEquals(screens[i], screen(main.get()).getClass());
            }
            Fragment tv = screen(main.get());
            // Opening and closing the drawer with no pick must keep the very same fragment
            // instance.
            openAndClose(main.get());
            assertSame(tv, screen(main.get()));
            choose(main.get(), R.id.nav_settings);
            assertEquals(SettingsActivity.class.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
            // Settings opens an activity, so the content pane keeps the TV screen.
            assertTrue(screen(main.get()) instanceof TnTvFragment);
            openAndClose(main.get());
            // Closing the drawer without a pick starts no activity either.
            assertNull(shadowOf(main.get()).getNextStartedActivity());
            // Recreation restores the TV screen and does not replay the earlier settings pick.
            main.recreate();
            assertTrue(screen(main.get()) instanceof TnTvFragment);
            assertNull(shadowOf(main.get()).getNextStartedActivity());
        } finally {
            // Stopped in finally, so a failed assertion still leaves no server running.
            server.stop();
        }
    }

    /** The drawer position is stored and restored on recreation; -1 and 0 mean none (the screen stays). */
    @Test
    public void storedDrawerPositionRestoresAndMinusOneOrZeroMeanNone() {
        AppDriver.install(null);
        ActivityController<MainActivity> main = AppDriver.launch();
        choose(main.get(), R.id.nav_aboutus);
        SharedPreferences sp = main.get().getPreferences(Context.MODE_PRIVATE);
        // The stored value is the menu item id, not an index.
        assertEquals(R.id.nav_aboutus, sp.getInt("selected position", 0));
        // Both -1 and 0 count as none: the screen stays the one already shown, and the stored
        // value is left unchanged (the default 9 would show if it had been removed).
        for (int none : new int[]{-1, 0}) {
            sp.edit().putInt("selected position", none).commit();
            main.recreate();
            assertTrue(screen(main.get()) instanceof AboutUsFragment);
            assertEquals(none, sp.getInt("selected position", 9));
        }
        // A real item id restores that item's screen on recreation.
        sp.edit().putInt("selected position", R.id.nav_membership).commit();
        main.recreate();
        assertTrue(screen(main.get()) instanceof MembershipInfoListFragment);
    }

    /** AboutUsFragment's pager: Overview, Why Buy Local?, Contact Us; a fourth position throws. */
    @Test
    public void aboutUsPagerHasThreePositions() {
        // The adapter gets a null fragment manager; only getCount, getItem and getPageTitle are
        // called on it.
        AboutUsFragment.AboutUsPagerAdapter adapter = new AboutUsFragment().new AboutUsPagerAdapter(null);
        assertEquals(3, adapter.getCount());
        Class<?>[] pages = {OverviewFragment.class, SupportUsFragment.class, ContactUsFragment.class};
        String[] titles = {"Overview", "Why Buy Local?", "Contact Us"};
        for (int i = 0; i < 3; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
            assertEquals(titles[i], adapter.getPageTitle(i));
        }
        // Position 3 is past the last page, so both lookups throw.
        assertThrows(UnsupportedOperationException.class, () -> adapter.getItem(3));
        assertThrows(UnsupportedOperationException.class, () -> adapter.getPageTitle(3));
    }

    private static long periodicSync() {
        // get(0) needs at least one periodic sync for the account and authority; the period is in
        // seconds.
        return ContentResolver.getPeriodicSyncs(new Account(SyncUtils.ACCOUNT, SyncUtils.ACCOUNT_TYPE),
                SyncUtils.AUTHORITY).get(0).period;
    }

    /** Runs the sync adapter on a Wi-Fi connection; true when it starts the database sync. */
    private static boolean syncsOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        while (shadowOf(AppDriver.app()).getNextStartedService() != null) ;
        // Only the SyncResult is real; the account, extras, authority and provider client are
        // passed as null.
        new SyncAdapter(AppDriver.app(), true, false).onPerformSync(null, null, null, null, new SyncResult());
        // A newly started service counts as the database sync having begun.
        return shadowOf(AppDriver.app()).getNextStartedService() != null;
    }

    private static void pick(ListPreference preference, String value) {
        // setValue stores the value in SharedPreferences without opening the list dialog.
        preference.setValue(value);
    }
}
