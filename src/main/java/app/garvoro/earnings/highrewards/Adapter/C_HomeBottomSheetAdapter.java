/*
 * Shows a grid of bottom-sheet items, each with one image that can be a Lottie animation, a GIF or
 * a still picture, chosen by substrings of its URL. onCreateViewHolder inflates a row, and
 * BottomListViewHolder finds its three media views and a spinner. onBindViewHolder then shows one
 * media view, starts the load, and hides the spinner when content starts or the load ends. A tap
 * on a row passes its adapter position to the BottomListItemClick given at construction, and items
 * are read from the list passed in, kept by reference.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Models.C_BottomGridModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class C_HomeBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the Glide requests; the inflater is derived from it once.
     */
    public final Context context;
    public final LayoutInflater inflater;
    public final BottomListItemClick listener;
    public final List<C_BottomGridModel> items;

    public C_HomeBottomSheetAdapter(Context context, List items, BottomListItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }

	@NonNull
	@Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.c_layout_home_bottomsheet_item, parent, false);
		return new BottomListViewHolder(view);
	}

	/**
	 * Holds the views of one row; all four are looked up once here and reused across binds.
	 */
	public class BottomListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final ImageView staticImage;
		public final ImageView gifImage;
		public final LottieAnimationView lottieView;
		public final ProgressBar progressBar;


		public BottomListViewHolder(View itemView) {
			super(itemView);
			staticImage = itemView.findViewById(R.id.image);
			progressBar = itemView.findViewById(R.id.progressBar);
			lottieView = itemView.findViewById(R.id.lottieAnimationView);
			gifImage = itemView.findViewById(R.id.gifImage);
			itemView.setOnClickListener(this);
		}

		/**
		 * Reports the holder's current adapter position, which is -1 (RecyclerView.NO_POSITION)
		 * while the row has no place in the adapter.
		 */
		@Override
		public final void onClick(View view) {
			listener.onItemClick(getAdapterPosition());
		}

	}

	public interface BottomListItemClick {
		void onItemClick(int position);
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final BottomListViewHolder bottomListViewHolder = (BottomListViewHolder) holder;
		// The spinner is shown on every bind because the row may be recycled. Each branch hides it
		// once its content starts or its load ends.
		bottomListViewHolder.progressBar.setVisibility(View.VISIBLE);
		// With a null image the three views and the spinner are hidden.
		if (items.get(position).getImage() != null) {
			// The checks use contains, not endsWith, and .json is tested first: a URL such as
			// a.json.gif goes to Lottie, a.gif?x=1 to the GIF view, and a.png to the still image.
			if (items.get(position).getImage().contains(".json")) {
				bottomListViewHolder.gifImage.setVisibility(View.GONE);
				bottomListViewHolder.staticImage.setVisibility(View.GONE);
				bottomListViewHolder.lottieView.setVisibility(View.VISIBLE);
				bottomListViewHolder.lottieView.setAnimationFromUrl(items.get(position).getImage());
				// The animation loops until the view is
				// reused.
				bottomListViewHolder.lottieView.setRepeatCount(ValueAnimator.INFINITE);
				// The listener of the holder's earlier bind is removed first.
				bottomListViewHolder.lottieView.removeAllAnimatorListeners();
				// The spinner is hidden only once the animation starts playing; the other three
				// callbacks do nothing.
				bottomListViewHolder.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
					@Override
					public final void onAnimationStart(final Animator animator) {
						if (bottomListViewHolder.progressBar != null) {
							bottomListViewHolder.progressBar.setVisibility(View.GONE);
						}
					}

					@Override
					public void onAnimationEnd(Animator animator) {

					}

					@Override
					public void onAnimationCancel(Animator animator) {

					}

					@Override
					public void onAnimationRepeat(Animator animator) {

					}
				});
			}else if (items.get(position).getImage().contains(".gif")){
				// GIFs go to their own ImageView; the two other media views are hidden so a
				// recycled row shows only this one.
				bottomListViewHolder.gifImage.setVisibility(View.VISIBLE);
				bottomListViewHolder.lottieView.setVisibility(View.GONE);
				bottomListViewHolder.staticImage.setVisibility(View.GONE);
				// Glide is bound to the adapter's context, and into() on the same ImageView
				// replaces the request from this holder's earlier bind.
				Glide.with(context).load(items.get(position).getImage())
						.addListener(new RequestListener<Drawable>() {
					@Override
					public final boolean onLoadFailed(
							GlideException e,
							Object model,
							Target<Drawable> target,
							boolean isFirstResource) {
						// Returning false keeps the default failure handling.
						bottomListViewHolder.progressBar.setVisibility(View.GONE);
						return false;
					}

					@Override
					public final boolean onResourceReady(
							Drawable resource,
							Object model,
							Target<Drawable> target,
							DataSource dataSource,
							boolean isFirstResource) {
						// Returning false lets Glide set the drawable on the target itself.
						if (bottomListViewHolder.progressBar != null) {
							bottomListViewHolder.progressBar.setVisibility(View.GONE);
						}
						return false;
					}
				})
						.into(bottomListViewHolder.gifImage);
			} else{
				// Any other URL is treated as a still image.
				bottomListViewHolder.gifImage.setVisibility(View.GONE);
				bottomListViewHolder.lottieView.setVisibility(View.GONE);
				bottomListViewHolder.staticImage.setVisibility(View.VISIBLE);
				// Same listener as the GIF branch, loading into staticImage instead.
				Glide.with(context).load(items.get(position).getImage())
						.addListener(new RequestListener<Drawable>() {
							@Override
							public final boolean onLoadFailed(
									GlideException e,
									Object model,
									Target<Drawable> target,
									boolean isFirstResource) {
								bottomListViewHolder.progressBar.setVisibility(View.GONE);
								return false;
							}

							@Override
							public final boolean onResourceReady(
									Drawable resource,
									Object model,
									Target<Drawable> target,
									DataSource dataSource,
									boolean isFirstResource) {
								if (bottomListViewHolder.progressBar != null) {
									bottomListViewHolder.progressBar.setVisibility(View.GONE);
								}
								return false;
							}
						})
						.into(bottomListViewHolder.staticImage);
			}
		} else {
			// Hiding the spinner here matters because it was made visible at the top of this bind.
			bottomListViewHolder.gifImage.setVisibility(View.GONE);
			bottomListViewHolder.lottieView.setVisibility(View.GONE);
			bottomListViewHolder.staticImage.setVisibility(View.GONE);
			bottomListViewHolder.progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Row count follows the list size read at each call, so the caller must notify the adapter
	 * after changing the list.
	 */
	@Override
	public final int getItemCount() {
		return items.size();
	}
}
