/*
 * Shows one directory member. The Member arrives as a Parceler-wrapped intent extra and, when a
 * toolbar exists, supplies the action bar title. It is then handed to a DirectoryDetailFragment
 * placed in the detail container. The toolbar setup needs the member already unwrapped. The
 * fragment transaction runs on every onCreate, and replace swaps out whatever fragment the
 * container already holds.
 */
package na.com.green.teamnamibia.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.Member;

import org.parceler.Parcels;

public class DirectoryDetailActivity extends AppCompatActivity {

    public static final String MEMBER_INFO_PACKAGE = "member_info_package";

    @InjectView(R.id.toolbar) @Optional Toolbar mToolbar;

    private static final String TAG = DirectoryDetailActivity.class.getSimpleName();

    CollapsingToolbarLayout col_toolbar;

    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_detail);
        ButterKnife.inject(this);

        Intent intent = getIntent();

        // The caller must put the Member, wrapped with Parcels, under MEMBER_INFO_PACKAGE; both
        // the title and the detail fragment read it.
        member = Parcels.unwrap(intent.getParcelableExtra(MEMBER_INFO_PACKAGE));

        // The toolbar is optional in this layout, so the support action bar is set up only when it
        // was found, and the Up arrow is enabled with it.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
             ab.setTitle(member.getName());

        }

            // Create the detail fragment and add it to the activity
            // using a fragment transaction.

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.directory_detail_container, DirectoryDetailFragment.newInstance(member))
                    .commit();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_directory_detail, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Loads the member's cover photo as a bitmap and shows the generic cover while it loads. The
     * result is set on the backdrop view through a ViewTarget tied to that view.
     */
    private void loadBackdrop() {
        final ImageView imageView = findViewById(R.id.backdrop);
        Glide.with(this).load(member.getBusinessCoverPhoto()).asBitmap().placeholder(R.drawable.generic_cover_small).into(new ViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                    glideAnimation) {
                imageView.setImageBitmap(resource);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action; all other items,
            // including Up, go to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
