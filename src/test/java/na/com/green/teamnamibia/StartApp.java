package na.com.green.teamnamibia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import na.com.green.teamnamibia.ui.MainActivity;
import standin.StandInServer;

/**
 * The start, not a test (the default test run leaves it out): a fresh install started from the
 * launcher, with the stand-in servers on 127.0.0.1 behind the app's web settings. Prints the
 * texts the first screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppDriver.install(server);
            MainActivity activity = AppDriver.launch().get();
            RecyclerView list = (RecyclerView) activity.findViewById(android.R.id.list);
            AppDriver.idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
            DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
            AppDriver.settleDrawer(drawer);
            for (String text : AppDriver.visibleTexts(activity)) {
                System.out.println(text);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
