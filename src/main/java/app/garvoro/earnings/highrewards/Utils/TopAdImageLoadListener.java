/*
 * Reacts to the outcome of a Glide image request for a top ad, changing only view visibility and
 * leaving drawable handling to Glide.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class TopAdImageLoadListener implements RequestListener<Drawable> {
    /**
     * The ad's outer layout, hidden as a whole when the image cannot be loaded; GONE means it
     * takes no layout space.
     */
    public final LinearLayout container;
    /**
     * Spinner shown while the image loads; on failure it is left as it is, since the whole
     * container is gone.
     */
    public final ProgressBar progressBar;

    public TopAdImageLoadListener(LinearLayout linearLayout, ProgressBar progressBar) {
        this.container = linearLayout;
        this.progressBar = progressBar;
    }

    /**
     * On failure the whole container is hidden; returning false still lets Glide apply its own
     * error handling.
     */
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.container.setVisibility(View.GONE);
        return false;
    }

    /**
     * On success only the spinner is hidden; false lets Glide set the drawable on the target.
     */
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        return false;
    }
}
