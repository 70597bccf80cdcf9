package na.com.green.teamnamibia;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import na.com.green.teamnamibia.ui.MainActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** J1: a fresh install loads the bundled members and the directory lists them. */
    @Test
    public void firstRunLoadsBundledDataIntoTheDirectory() {
        AppDriver.install(null);
        MainActivity activity = AppDriver.launch().get();
        AppDriver.directory(activity);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(AppDriver.visibleTexts(activity).contains("7 Members Listed"));
    }
}
