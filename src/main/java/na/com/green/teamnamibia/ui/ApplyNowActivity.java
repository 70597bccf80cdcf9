package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import na.com.green.teamnamibia.R;

/**
 * Hosts ApplyNowFragment, the membership application form, under a toolbar with an up arrow that
 * goes back to the screen that opened it.
 */
public class ApplyNowActivity extends AppCompatActivity {

    private static final String TAG = ApplyNowActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_now);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("Apply Now");
        }

        // After recreation the fragment manager restores the form with what was typed, so the
        // fragment is only added on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.apply_now_container, new ApplyNowFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The manifest names no parent, so the up arrow works like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
