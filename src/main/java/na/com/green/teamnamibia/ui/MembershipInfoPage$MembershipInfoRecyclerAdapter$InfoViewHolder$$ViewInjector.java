/*
 * Binds the number and text views of a MembershipInfoPage row holder from the root that
 * ButterKnife's Finder searches. Each view must exist or findRequiredView throws. reset nulls both
 * fields.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MembershipInfoPage$MembershipInfoRecyclerAdapter$InfoViewHolder$$ViewInjector<T extends MembershipInfoPage.MembershipInfoRecyclerAdapter.InfoViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_txt, "field 'numberTextField'");
    target.numberTextField = finder.castView(view, R.id.number_txt, "field 'numberTextField'");
    // The quoted text uses the field's own name and appears only in the error thrown when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.text_txt, "field 'text_txt'");
    target.text_txt = finder.castView(view, R.id.text_txt, "field 'text_txt'");
  }

  @Override public void reset(T target) {
    target.numberTextField = null;
    target.text_txt = null;
  }
}
