/*
 * Binds a tile's title, description, type logo and indicator strip onto a MembershipInfoAdapter
 * from the root that ButterKnife's Finder searches. reset clears all four fields. The adapter
 * calls ButterKnife.inject again for every tile it builds, so these fields always point at the
 * latest tile.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MembershipInfoListFragment$MembershipInfoAdapter$$ViewInjector<T extends MembershipInfoListFragment.MembershipInfoAdapter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_title, "field 'categoryTitle'");
    target.categoryTitle = finder.castView(view, R.id.category_title, "field 'categoryTitle'");
    view = finder.findRequiredView(source, R.id.category_desc, "field 'categoryDesc'");
    target.categoryDesc = finder.castView(view, R.id.category_desc, "field 'categoryDesc'");
    view = finder.findRequiredView(source, R.id.category_type_logo, "field 'categoryTypeLogo'");
    target.categoryTypeLogo = finder.castView(view, R.id.category_type_logo, "field 'categoryTypeLogo'");
    // The indicator strip is held as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.indicator_strip, "field 'indicator'");
    target.indicator = view;
  }

  @Override public void reset(T target) {
    target.categoryTitle = null;
    target.categoryDesc = null;
    target.categoryTypeLogo = null;
    target.indicator = null;
  }
}
