/*
 * Builds each slider page on demand: it inflates a slide layout, loads the image with Glide behind
 * a spinner and wires a tap to report the page position. instantiateItem adds the page to the
 * container and returns the page view itself as the page key. isViewFromObject compares that key
 * by identity, and destroyItem removes it again. Taps go through the public listener field, which
 * the constructor does not set, so the caller assigns it before any page is tapped.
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

import app.garvoro.earnings.highrewards.Activitys.C_TaskListActivity;
import app.garvoro.earnings.highrewards.Models.C_HomeSliderModel;
import app.garvoro.earnings.highrewards.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Pager of slider images from C_HomeSliderModel.
 */
public class C_ViewPagerTaskAdapter extends PagerAdapter {

    public final List<C_HomeSliderModel> sliders;
    public final Context context;
    public ItemClick listener;

    public interface ItemClick {
        void onItemClick(int pos);
    }

    public C_ViewPagerTaskAdapter(C_TaskListActivity activity, List slider) {
        this.context = activity;
        this.sliders = slider;
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view, so identity comparison is enough. The cast requires the slide
        // layout's root to be a RelativeLayout, as destroyItem also does.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.c_list_item_task_slider, container, false);
        ImageView imageView = itemView.findViewById(R.id.task_slider_img);
        final ProgressBar progressBar = itemView.findViewById(R.id.home_progess_bar);
        progressBar.setVisibility(View.VISIBLE);

        Glide.with(context).load(sliders.get(position).getImage()).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false keeps Glide's default target handling.
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reports the position captured when the page was created, not a recomputed one.
                listener.onItemClick(position);
            }
        });
        // PagerAdapter requires instantiateItem to add the view to the container itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
