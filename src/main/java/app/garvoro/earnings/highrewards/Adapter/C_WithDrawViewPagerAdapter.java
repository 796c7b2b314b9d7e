/*
 * Supplies ViewPager pages, one for each C_HomeSliderModel, and each page shows the item's image
 * loaded with Glide beneath a progress bar. instantiateItem inflates c_withdraw_viewpager_item,
 * starts the image load and wires a click that reports the page position to the ItemClick
 * listener. It then adds the page to the container and returns the page view itself as the key.
 * isViewFromObject and destroyItem both rely on that key being the page view.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawListActivity;
import app.garvoro.earnings.highrewards.Models.C_HomeSliderModel;
import app.garvoro.earnings.highrewards.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class C_WithDrawViewPagerAdapter extends PagerAdapter {

    /**
     * Not final and not set by the constructor. It is read only when a page is clicked, so it has
     * to be assigned before the first tap.
     */
    public ItemClick listener;
    public final Context context;
    public final LayoutInflater inflater;
    public final List<C_HomeSliderModel> items;


    public C_WithDrawViewPagerAdapter(C_WithdrawListActivity context, List items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    public interface ItemClick {
        void onItemClick(int position);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int position) {
        View itemView = this.inflater.inflate(R.layout.c_withdraw_viewpager_item, viewGroup, false);
        final ImageView imageView = itemView.findViewById(R.id.sliderImage);
        final ProgressBar bar = itemView.findViewById(R.id.progressBar);
        // The spinner is hidden whether the load succeeds or fails. Returning false lets Glide
        // still place the image or its failure drawable.
        Glide.with(this.context).load(this.items.get(position).getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                bar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                bar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the page was built, because pager pages are
                // created per position and not rebound.
                listener.onItemClick(position);
            }
        });
        // PagerAdapter requires instantiateItem to add the page to the container itself. The
        // returned view becomes the key that is handed back to isViewFromObject and destroyItem.
        viewGroup.addView(itemView);
        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The key is the page view, so it is cast back and removed directly. The cast expects the
        // inflated layout's root to be a RelativeLayout.
        viewGroup.removeView((RelativeLayout) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page matches its key only by identity, because the key is the same view object.
        return view == ((RelativeLayout) obj);
    }
}
