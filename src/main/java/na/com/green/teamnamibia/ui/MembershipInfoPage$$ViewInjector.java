/*
 * Binds the RecyclerView of a MembershipInfoPage from the root that ButterKnife's Finder searches;
 * reset clears it.
 */
package na.com.green.teamnamibia.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MembershipInfoPage$$ViewInjector<T extends MembershipInfoPage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_list, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.info_list, "field 'mRecycler'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
  }
}
