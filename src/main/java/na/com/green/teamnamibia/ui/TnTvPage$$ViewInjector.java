/*
 * Binds TnTvPage's playlist recycler, loading view, progress bar and no-connection view into its
 * fields, and sets the retry button's click handler to tryConnection.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import na.com.green.teamnamibia.R;

public class TnTvPage$$ViewInjector<T extends TnTvPage> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playlist, "field 'mPlaylistRecycler'");
    target.mPlaylistRecycler = finder.castView(view, R.id.playlist, "field 'mPlaylistRecycler'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.loading, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.no_connection, "field 'mNoConView'");
    target.mNoConView = finder.castView(view, R.id.no_connection, "field 'mNoConView'");
    // The button is not kept in a field; only its click listener is set.
    view = finder.findRequiredView(source, R.id.try_btn, "method 'tryConnection'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls tryConnection only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tryConnection();
        }
      });
  }

  /**
   * Nulls the four view fields. The click listener stays on the button view, which is released
   * together with the layout.
   */
  @Override public void reset(T target) {
    target.mPlaylistRecycler = null;
    target.mEmptyView = null;
    target.progress = null;
    target.mNoConView = null;
  }
}
