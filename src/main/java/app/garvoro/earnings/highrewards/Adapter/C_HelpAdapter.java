package app.garvoro.earnings.highrewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_ReferActivity;
import app.garvoro.earnings.highrewards.Models.C_HowToWorkModel;
import app.garvoro.earnings.highrewards.R;

import java.util.List;

/**
 * Shows each C_HowToWorkModel's description as one text row. All items must be C_HowToWorkModel,
 * or binding throws ClassCastException.
 */
public class C_HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final List<C_HowToWorkModel> items;

    // data is passed into the constructor
    public C_HelpAdapter(C_ReferActivity context, List items) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so later changes to it need a notify call on
        // this adapter.
        this.items = items;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.c_item_how_to_work, parent, false);
        return new HowToWorkViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HowToWorkViewHolder recyclerViewHolder = (HowToWorkViewHolder) holder;
        recyclerViewHolder.text.setText(items.get(position).getDescription());
    }

    // total number of rows
    @Override
    public final int getItemCount() {
        return items.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class HowToWorkViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public HowToWorkViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

}
