/*
 * Extends RecyclerView to switch the visibility of itself, an empty view and a no-connection view,
 * based on the adapter's item count and a connection flag. An observer on the current adapter and
 * the noConnection/connected calls all funnel into updateEmptyView.
 */
package na.com.green.teamnamibia.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that toggles an empty view and a no-connection view
 */
public class YoutubeRecycler extends RecyclerView {

    private View mEmptyView;
    private View mNoConView;
    private boolean mConnected =  true;

    /**
     * Only onChanged is overridden, so only full data-set change notices refresh the views.
     */
    private AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    public YoutubeRecycler(Context context) {
        super(context);
    }

    public YoutubeRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YoutubeRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {

        // The old adapter is unregistered first, so its later changes no longer touch these views.
        if (getAdapter() != null){
            getAdapter().unregisterAdapterDataObserver(mDataObserver);
        }

        if (adapter != null)
            adapter.registerAdapterDataObserver(mDataObserver);
        super.setAdapter(adapter);
        updateEmptyView();
    }

    private void updateEmptyView(){

           // Does nothing until the empty view, the no-connection view and an adapter are all set;
           // setEmptyView and setNoConView alone do not refresh.
           if (mEmptyView != null && getAdapter() != null && mNoConView != null){

               boolean showEmptyView = getAdapter().getItemCount() == 0;

               if(mConnected) {
                   mNoConView.setVisibility(View.GONE);
                   mEmptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);

               }else {
                   mNoConView.setVisibility(View.VISIBLE);
                   mEmptyView.setVisibility(View.GONE);
               }
               // The list hides whenever the adapter is empty, whatever the connection state. For
               // example, disconnected with 5 items shows the no-connection view and the list,
               // while connected with 0 items shows only the empty view.
               setVisibility(showEmptyView ? View.GONE : View.VISIBLE);

           }
    }



    public void setEmptyView(View emptyView){
        mEmptyView = emptyView;
    }


    public void noConnection(){
        mConnected = false;
        updateEmptyView();
    }

    public void connected(){
        mConnected = true;
        updateEmptyView();
    }

    public void setNoConView(View noConView) {
        mNoConView = noConView;
    }
}
