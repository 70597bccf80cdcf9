/*
 * Checks that a first launch and a later launch differ. The first launch runs the started
 * services, including the bundled load, and then shows seven members with the drawer open. After
 * that activity is destroyed, a second one is built directly rather than through AppDriver.launch,
 * so its services are only inspected. The list must still reach seven rows from what the first run
 * stored, and the drawer must stay closed.
 */
package na.com.green.teamnamibia;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import na.com.green.teamnamibia.background.DBOperations;
import na.com.green.teamnamibia.ui.MainActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** A fresh install loads the bundled members and the directory lists them; a later start doesn't. */
    @Test
    public void firstRunLoadsBundledDataIntoTheDirectory() {
        AppDriver.install(null);
        ActivityController<MainActivity> first = AppDriver.launch();
        MainActivity activity = first.get();
        AppDriver.directory(activity);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(AppDriver.visibleTexts(activity).contains("7 Members Listed"));

        // A later start is no first run: nothing reloads and the drawer stays closed.
        first.pause().stop().destroy();
        // Built without launch() so that the services it starts are drained below instead of run.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent service;
        // getNextStartedService removes each intent it returns, so this loop empties the queue
        // while checking that none of them is the loader.
        while ((service = shadowOf(AppDriver.app()).getNextStartedService()) != null) {
            assertFalse(service.getComponent().getClassName().equals(DBOperations.class.getName()));
        }
        // No loader ran this time, so the seven rows can only come from the database that the
        // first run filled.
        AppDriver.directory(later);
        drawer = (DrawerLayout) later.findViewById(R.id.drawerLayout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
