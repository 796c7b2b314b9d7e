/*
 * Glide request listener that ties a spinner to one image load: the bar stays shown until the
 * image arrives, then goes GONE. The class is package-private, so only code in this package can
 * attach it.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AdDialogImageLoadListener implements RequestListener<Drawable> {
    /**
     * This class only ever hides the bar and never shows it, so making it visible before the load
     * starts is up to the caller.
     */
    public final ProgressBar progressBar;

    public AdDialogImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Failure leaves the progress bar visible; false lets Glide apply its own error handling.
     */
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Hides the spinner once the image is ready; false lets Glide still set it.
     */
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        return false;
    }
}
