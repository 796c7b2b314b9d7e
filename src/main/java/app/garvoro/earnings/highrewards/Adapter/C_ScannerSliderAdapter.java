/*
 * Feeds a ViewPager with one image page per C_HomeSliderModel, inflating a page in instantiateItem
 * and removing it in destroyItem. Each page loads its image URL through Glide and shows a spinner
 * until the load finishes. A tap reports the page position through the itemClick field. The page
 * view itself is the key object returned to the pager, and isViewFromObject compares it by
 * identity.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Models.C_HomeSliderModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class C_ScannerSliderAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Not set by the constructor, so it must be assigned before any page is tapped; otherwise
     * onClick throws NullPointerException.
     */
    public ItemClick itemClick;
    public final List<C_HomeSliderModel> items;


    public C_ScannerSliderAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, final int position) {

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater
                .inflate(R.layout.c_scanner_slider_items, container, false);

        final ImageView imageView = view.findViewById(R.id.imageView);
        final ProgressBar progressBar = view.findViewById(R.id.progress);
        // The spinner stays visible until Glide reports a ready drawable or a failed load.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(items.get(position).getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this page was created.
                itemClick.onItemClick(position);
            }
        });
        // PagerAdapter expects instantiateItem to add the page to the container itself; the
        // returned view is the key later passed to destroyItem and isViewFromObject.
        container.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the page layout's root view to be a RelativeLayout; any other root
        // type throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == (RelativeLayout) object);
    }

    // Click Listner
    public interface ItemClick {
        void onItemClick(int position);
    }
}
