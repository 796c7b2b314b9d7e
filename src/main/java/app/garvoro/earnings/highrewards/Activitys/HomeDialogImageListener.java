package app.garvoro.earnings.highrewards.Activitys;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide RequestListener that hides the progress bar when the home dialog image loads or fails.
 */
class HomeDialogImageListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;
    public HomeDialogImageListener(ProgressBar progressBar) { this.progressBar = progressBar; }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hides the spinner on a failure too. Returning false leaves Glide's normal failure
        // handling in place.
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Hides the spinner once the image is ready. Returning false still lets Glide set the
        // image.
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
