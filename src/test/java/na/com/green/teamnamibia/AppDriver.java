package na.com.green.teamnamibia;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NavUtils;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import na.com.green.teamnamibia.ui.MainActivity;
import standin.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as Android would: the manifest's normal permissions granted at
 * install, started services run, background loaders given time to deliver to the main thread.
 */
public final class AppDriver {

    public static final String[] NORMAL_PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.GET_ACCOUNTS",
            "android.permission.AUTHENTICATE_ACCOUNTS",
            "android.permission.READ_SYNC_SETTINGS",
            "android.permission.WRITE_SYNC_SETTINGS"};

    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants the install-time permissions and points the app's web settings at the stand-in. */
    public static void install(StandInServer server) {
        shadowOf(app()).grantPermissions(NORMAL_PERMISSIONS);
        if (server != null) {
            PreferenceManager.getDefaultSharedPreferences(app()).edit()
                    .putString("directory_api_url", server.directoryUrl())
                    .putString("youtube_api_url", server.playlistUrl())
                    .commit();
        }
    }

    /** Starts the launcher activity the way the home screen does and lets its first load finish. */
    public static ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity.class);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher).setup();
        runStartedServices();
        return controller;
    }

    /** Runs every service the app has started so far, as the system would, one intent each. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<?> cls = Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService((Class<IntentService>) cls, intent)
                            .create().handleIntent().destroy();
                } else {
                    Robolectric.buildService((Class<Service>) cls, intent).create().startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Idles the main looper in short steps until the condition holds; false at the deadline. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of every shown TextView below the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The directory list, once it shows the seven bundled members. */
    public static RecyclerView directory(MainActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(android.R.id.list);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 7, 5000));
        return list;
    }

    /** Picks a drawer item as a user does: open the drawer, tap the item, the drawer closes. */
    public static void choose(MainActivity activity, int itemId) {
        choose(activity, itemId, () -> {
        });
    }

    /** The same; whileClosing runs right after the tap, before the drawer has closed. */
    public static void choose(MainActivity activity, int itemId, Runnable whileClosing) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        activity.openDrawer();
        settleDrawer(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        whileClosing.run();
        settleDrawer(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Plays the drawer's animation out: 60 frames of 16 ms, each drawn (computeScroll). */
    public static void settleDrawer(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Scrolls a list down as a finger would: each row's text at nameId, and 1 where shownId shows. */
    public static Map<String, Integer> scrollThrough(ViewGroup list, int nameId, int shownId) {
        Map<String, Integer> seen = new LinkedHashMap<>();
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                seen.putIfAbsent(((TextView) row.findViewById(nameId)).getText().toString(),
                        row.findViewById(shownId).isShown() ? 1 : 0);
            }
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(100);
            } else {
                list.scrollBy(0, 100);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen;
    }

    /** Android's side of Up, left out by Robolectric: records the up intent NavUtils hands over. */
    @Implements(NavUtils.class)
    public static class UpShadow {
        public static Intent up;

        @Implementation
        public static void navigateUpTo(Activity source, Intent upIntent) {
            up = upIntent;
        }
    }
}
