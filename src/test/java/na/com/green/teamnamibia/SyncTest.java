/*
 * Exercises the sync path end to end. MainActivity registers the sync account and period. The sync
 * helper then binds SyncService as the framework would, sets the active network and calls
 * onPerformSync directly. Tests then run the started services and check the content provider and
 * the directory list. A server started by a test is stopped in the After method, and preferences
 * written through prefs choose the sync period and the allowed network.
 */
package na.com.green.teamnamibia;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Arrays;

import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.sync.SyncAdapter;
import na.com.green.teamnamibia.sync.SyncService;
import na.com.green.teamnamibia.sync.SyncUtils;
import na.com.green.teamnamibia.ui.MainActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Started only by tests that need it and null otherwise, so the After method checks before
     * stopping it.
     */
    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** MainActivity registers the sync; the bound adapter's sync replaces the directory. */
    @Test
    public void syncFromTheAdapterShowsTheServersMembers() throws Exception {
        server = StandInServer.start(0);
        AppDriver.install(server);
        // Written before launch so the activity can register 3600 as the sync period.
        prefs("pref_sync_frequency_key", "3600");
        MainActivity activity = AppDriver.launch().get();
        RecyclerView list = AppDriver.directory(activity);

        Account account = new Account(SyncUtils.ACCOUNT, SyncUtils.ACCOUNT_TYPE);
        assertEquals(account, AccountManager.get(AppDriver.app()).getAccountsByType(SyncUtils.ACCOUNT_TYPE)[0]);
        assertTrue(ContentResolver.getSyncAutomatically(account, SyncUtils.AUTHORITY));
        // Periodic sync periods are in seconds, matching the preference string.
        assertEquals(3600, ContentResolver.getPeriodicSyncs(account, SyncUtils.AUTHORITY).get(0).period);

        sync(ConnectivityManager.TYPE_WIFI);
        AppDriver.runStartedServices();
        // The list goes from the seven bundled members to the server's five, so the sync replaced
        // the data rather than adding to it.
        assertTrue(AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 5, 5000));
        assertTrue(AppDriver.visibleTexts(activity).containsAll(
                Arrays.asList("Etosha Gateway Safaris", "5 Members Listed")));
        try (Cursor m = query(TeamNamibiaContract.Members.CONTENT_URI, "name = ?", "Swakop Coast Dairy")) {
            assertTrue(m.moveToFirst());
            // Products are queried by the member's local row id, read from column 0.
            assertEquals(3, count(TeamNamibiaContract.Products.buildMembersProducts(m.getLong(0))));
        }
        try (Cursor sectors = query(TeamNamibiaContract.Sectors.CONTENT_URI, null)) {
            assertTrue(sectors.moveToFirst());
            assertEquals("All", sectors.getString(sectors.getColumnIndex("name")));
        }
    }

    /** A member's JSON: extra sub-sector fields, non-list sector values and null product fields are skipped. */
    @Test
    public void memberJsonSkipsUnknownAndNullValues() {
        // SECTORS maps group names to lists. The NOTE string is not a list, and the null product
        // fields must not stop parsing.
        Member m = new Gson().fromJson("{\"BUSINESS_NAME\":\"Etosha Gateway Safaris\","
                + "\"SECTORS\":{\"TOURISM\":[{\"ID\":\"7\",\"CODE\":\"T7\",\"NAME\":\"Tours\"}],\"NOTE\":\"n\"},"
                + "\"PRODUCTS\":[{\"PRODUCT_NAME\":\"Day Trip\",\"PRODUCT_IMAGE\":null,\"SKU\":null}]}", Member.class);
        assertEquals("Etosha Gateway Safaris", m.getName());
        assertEquals("Tours", m.getSubSectorList().get(0).getName());
        // The ID arrives as the string "7" and is read as the number 7.
        assertEquals(7, m.getSubSectorList().get(0).getApiId());
        assertEquals("Day Trip", m.getProducts().get(0).getName());
    }

    /** The sync runs only when connected, on the stored network type or with ALL. */
    @Test
    public void syncRunsOnlyOnTheChosenNetwork() throws Exception {
        // Each case holds the stored pref_data_key value, the active network type (-1 for none)
        // and whether a service start is expected.
        Object[][] cases = {{"WIFI", ConnectivityManager.TYPE_WIFI, true},
                {"MOBILE", ConnectivityManager.TYPE_WIFI, false},
                {"ALL", ConnectivityManager.TYPE_MOBILE, true},
                {"ALL", -1, false}};
        for (Object[] c : cases) {
            prefs("pref_data_key", (String) c[0]);
            sync((Integer) c[1]);
            // A started service shows the sync went ahead. getNextStartedService removes what it
            // returns, so each case sees only its own start.
            Intent started = shadowOf(AppDriver.app()).getNextStartedService();
            assertEquals(c[0] + " on " + c[1], c[2], started != null);
        }
    }

    /** A sync whose requests fail (a stopped server) leaves the bundled data in place. */
    @Test
    public void failedSyncLeavesTheData() throws Exception {
        // Started and then stopped, so every request to its address fails.
        StandInServer stopped = StandInServer.start(0);
        stopped.stop();
        AppDriver.install(stopped);
        AppDriver.launch();
        // Seven members are present right after launch.
        assertEquals(7, count(TeamNamibiaContract.Members.CONTENT_URI));
        sync(ConnectivityManager.TYPE_WIFI);
        AppDriver.runStartedServices();
        assertEquals(7, count(TeamNamibiaContract.Members.CONTENT_URI));
    }

    /** Binds the sync service as Android does and runs a sync on the given network (-1: none). */
    private static void sync(int networkType) throws Exception {
        // The static adapter is cleared so onBind builds a fresh one instead of reusing one from
        // an earlier test.
        Field field = SyncService.class.getDeclaredField("sSyncAdapter");
        field.setAccessible(true);
        field.set(null, null);
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        Object binder = service.onBind(new Intent("android.content.SyncAdapter"));
        SyncAdapter adapter = (SyncAdapter) field.get(null);
        assertSame(adapter.getSyncAdapterBinder(), binder);
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = null;
        if (networkType >= 0) {
            network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    networkType, 0, true, NetworkInfo.State.CONNECTED);
            // getTypeName() names the type as on a device
            ReflectionHelpers.setField(network, "mTypeName",
                    networkType == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // A negative type leaves this null, meaning no active network.
        shadowOf(cm).setActiveNetworkInfo(network);
        // The two nulls stand for the provider client and the sync result, which the sync gets
        // without.
        adapter.onPerformSync(new Account(SyncUtils.ACCOUNT, SyncUtils.ACCOUNT_TYPE), new Bundle(),
                SyncUtils.AUTHORITY, null, null);
    }

    private static void prefs(String key, String value) {
        // commit writes the value before the next step reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(AppDriver.app()).edit().putString(key, value).commit();
    }

    private static Cursor query(Uri uri, String where, String... args) {
        Cursor c = AppDriver.app().getContentResolver().query(uri, null, where, args, null);
        // Asserted non-null so callers can use the cursor at once. Callers close it.
        assertNotNull(c);
        return c;
    }

    private static int count(Uri uri) {
        try (Cursor c = query(uri, null)) {
            return c.getCount();
        }
    }
}
