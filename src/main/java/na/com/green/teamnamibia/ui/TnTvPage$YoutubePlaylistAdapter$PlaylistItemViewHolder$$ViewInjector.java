/*
 * Binds the five views of one playlist row into its view holder, and clears them again in reset.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeThumbnailView;

import na.com.green.teamnamibia.R;

public class TnTvPage$YoutubePlaylistAdapter$PlaylistItemViewHolder$$ViewInjector<T extends TnTvPage.YoutubePlaylistAdapter.PlaylistItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_strip, "field 'indicatorStrip'");
    // The field is a plain View, so it is assigned without a cast.
    target.indicatorStrip = view;
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'mThumbnailView'");
    target.mThumbnailView = finder.castView(view, R.id.thumbnail, "field 'mThumbnailView'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
    view = finder.findRequiredView(source, R.id.published_date, "field 'publishedDate'");
    target.publishedDate = finder.castView(view, R.id.published_date, "field 'publishedDate'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  /**
   * Nulls each of the five fields that inject set, so the holder stops referencing the row's child
   * views.
   */
  @Override public void reset(T target) {
    target.indicatorStrip = null;
    target.mThumbnailView = null;
    target.descText = null;
    target.publishedDate = null;
    target.titleText = null;
  }
}
