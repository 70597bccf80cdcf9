/*
 * Lets Glide load an image for a Member by asking the member for a URL built for the requested
 * width and height in pixels.
 */
package na.com.green.teamnamibia.utils;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import na.com.green.teamnamibia.model.Member;

/**
 * model loader
 */
public class TimbThumbUrlLoader extends BaseGlideUrlLoader<Member>{

    public TimbThumbUrlLoader(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(Member model, int width, int height) {
        return model.buildUrl(width, height);
    }
}
