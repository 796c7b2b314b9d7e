/*
 * Builds rows for the home task list: each row shows a title, description, points text and an icon
 * that is either a Lottie animation or a Glide-loaded picture. onBindViewHolder casts each list
 * element to C_HomeDataItemModel, picks the icon URL, shows the matching view and hides the
 * spinner when the icon is ready or fails. HomeTaskListViewHolder forwards taps as adapter
 * positions to the HomeTaskItemClick passed in.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Models.C_HomeDataItemModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class C_HomeTasksListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * A raw List; every element must be a C_HomeDataItemModel or the casts in onBindViewHolder
     * throw ClassCastException.
     */
    public final List items;
    public final HomeTaskItemClick listener;

    public C_HomeTasksListAdapter(Context context, List items, HomeTaskItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

	@NonNull
	@Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.c_layout_home_tasks_item, parent, false);
		return new HomeTaskListViewHolder(view);
	}

	public class HomeTaskListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final TextView title;
		public final TextView description;
		public final TextView points;
		public final RoundedImageView icon;
		public final LottieAnimationView lottieView;
		public final ProgressBar progressBar;

		/**
		 * Views are found once per holder, and the click listener is set on the whole row view.
		 */
		public HomeTaskListViewHolder(View itemView) {
			super(itemView);
			LinearLayout rewardLayout = itemView.findViewById(R.id.rewardLayout);
			points = itemView.findViewById(R.id.points);
			title = itemView.findViewById(R.id.title);
			description = itemView.findViewById(R.id.description);
			icon = itemView.findViewById(R.id.icon);
			progressBar = itemView.findViewById(R.id.progressBar1);
			lottieView = itemView.findViewById(R.id.lottieView);
			RelativeLayout mainlayout = itemView.findViewById(R.id.linear_layout);
			LinearLayout left = itemView.findViewById(R.id.left);
			itemView.setOnClickListener(this);

		}

		@Override
		public final void onClick(View view) {
			// Passes the current adapter position, which is -1 when the row is no longer in the
			// adapter.
			listener.onItemClick(getAdapterPosition());
		}

	}

	public interface HomeTaskItemClick {
		void onItemClick(int position);
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		final HomeTaskListViewHolder homeTaskListViewHolder = (HomeTaskListViewHolder) holder;
		// getJsonImage wins over getIcon: with both set the JSON value is used, and when
		// C_Constant.isNullOrEmpty is true for both, icon stays null.
		String icon = null;
		if (!C_Constant.isNullOrEmpty(((C_HomeDataItemModel) items.get(position)).getJsonImage())) {
			icon = ((C_HomeDataItemModel) items.get(position)).getJsonImage();
		} else if (!C_Constant.isNullOrEmpty(((C_HomeDataItemModel) items.get(position)).getIcon())) {
			icon = ((C_HomeDataItemModel) items.get(position)).getIcon();
		}
		// With no icon, the icon views and the spinner are hidden.
		if (icon != null) {
			// This adapter uses endsWith: anim.json picks Lottie, but anim.json?v=2 falls through
			// to Glide.
			if (icon.endsWith(".json")) {
				homeTaskListViewHolder.icon.setVisibility(View.GONE);
				homeTaskListViewHolder.lottieView.setVisibility(View.VISIBLE);
				homeTaskListViewHolder.lottieView.setAnimationFromUrl(icon);
				homeTaskListViewHolder.lottieView.setRepeatCount(ValueAnimator.INFINITE);
				// The Lottie branch hides the spinner at once instead of waiting for the
				// animation.
				homeTaskListViewHolder.progressBar.setVisibility(View.GONE);
			} else {
				// The still-image branch shows the icon and leaves the spinner to the Glide
				// callbacks below.
				homeTaskListViewHolder.icon.setVisibility(View.VISIBLE);
				homeTaskListViewHolder.lottieView.setVisibility(View.GONE);
				// Glide is tied to the adapter's context; into() on the same ImageView replaces
				// the request from the row's earlier bind.
				Glide.with(context).load( icon).listener(new RequestListener<Drawable>() {
					@Override
					public final boolean onLoadFailed(
							GlideException e,
							Object model,
							Target<Drawable> target,
							boolean isFirstResource) {
						// Returning false keeps Glide's default failure handling, such as an error
						// drawable if one is set.
						homeTaskListViewHolder.progressBar.setVisibility(View.GONE);
						return false;
					}

					@Override
					public final boolean onResourceReady(
							Drawable resource,
							Object model,
							Target<Drawable> target,
							DataSource dataSource,
							boolean isFirstResource) {
						// Returning false still lets the drawable be set.
						homeTaskListViewHolder.progressBar.setVisibility(View.GONE);
						return false;
					}
				}).into(homeTaskListViewHolder.icon);
			}
		} else {
			homeTaskListViewHolder.icon.setVisibility(View.GONE);
			homeTaskListViewHolder.lottieView.setVisibility(View.GONE);
			homeTaskListViewHolder.progressBar.setVisibility(View.GONE);
		}
		// Text fields are set on every bind, so a recycled row never keeps an earlier item's
		// texts; a null value shows as empty text.
		homeTaskListViewHolder.title.setText(((C_HomeDataItemModel) items.get(position)).getTitle());
		String text = ((C_HomeDataItemModel) items.get(position)).getDescription();
        homeTaskListViewHolder.description.setText(text);
		String points = ((C_HomeDataItemModel) items.get(position)).getPoints();
		homeTaskListViewHolder.points.setText(points);
	}

	/**
	 * Size is read from the list on each call.
	 */
	@Override
	public final int getItemCount() {
		return items.size();
	}
}
