package na.com.green.teamnamibia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import na.com.green.teamnamibia.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each screen sends one screen view under its name through the app's tracker (dry run). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screensSendOneScreenViewEach() {
        AppDriver.install(null);
        MainActivity activity = AppDriver.launch().get();
        assertTrue(AppDriver.idleUntil(() -> hits("Directory List") == 1, 10000));
        AppDriver.choose(activity, R.id.nav_aboutus);
        assertTrue(AppDriver.idleUntil(() -> hits("About Us") == 1, 10000));
        assertEquals(1, hits("Directory List"));
        SearchTest.next(SearchTest.openSearch(), R.id.radio_sector);
        assertTrue(AppDriver.idleUntil(() -> hits("Search By Sector") == 1, 10000));
    }

    /** Screen views the tracker would have sent (GoogleAnalytics dry run logs them under GAv4). */
    private static int hits(String screen) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            if (item.msg.contains("Would have sent hit") && item.msg.contains("t=screenview")
                    && item.msg.contains("cd=" + screen + ",")) {
                n++;
            }
        }
        return n;
    }
}
