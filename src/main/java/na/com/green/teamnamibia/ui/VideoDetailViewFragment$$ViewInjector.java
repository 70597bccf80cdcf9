/*
 * Binds the three detail TextViews of VideoDetailViewFragment to views found by id in the source,
 * and clears those bindings again in reset.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class VideoDetailViewFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.VideoDetailViewFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so the layout
   * must contain all three ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc_text, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.published_date, "field 'mPublishedDate'");
    target.mPublishedDate = finder.castView(view, R.id.published_date, "field 'mPublishedDate'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mDesc = null;
    target.mPublishedDate = null;
  }
}
