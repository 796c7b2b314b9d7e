/*
 * Lists step texts from C_FootSteps items, with a divider under each step except the last. The
 * compact flag, fixed at construction, picks between two row layouts in onCreateViewHolder, and
 * onBindViewHolder fills the text and the divider.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_TaskDetailActivity;
import app.garvoro.earnings.highrewards.Models.C_FootSteps;
import app.garvoro.earnings.highrewards.R;

import java.util.List;

public class C_OfferSimpleText extends RecyclerView.Adapter {

    public final List<C_FootSteps> items;
    public final Context context;
    public final boolean compact;

    public C_OfferSimpleText(C_TaskDetailActivity context, List items, boolean compact) {
        this.items = items;
        this.context = context;
        this.compact = compact;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView stepText;

        public ViewHolder(View view) {
            super(view);
            this.divider = view.findViewById(R.id.divider);
            this.stepText = view.findViewById(R.id.stepText);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Errors in the bind are printed and ignored, leaving the row as it was.
        try {
            viewHolder.stepText.setText(items.get(position).getSteps());
            // The divider shows for every row but the final one: with three items, positions 0 and
            // 1 show it and position 2 hides it.
            viewHolder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view;

        // ViewHolder reads divider and stepText from either layout; if one is missing the bind
        // throws, and the try block catches it.
        if (!compact)
            view = LayoutInflater.from(context).inflate(R.layout.c_item_steps, viewGroup, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.c_item_steps_compact, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

}
