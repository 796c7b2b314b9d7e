/*
 * Lists referred users from C_WalletListItemModel entries, each row showing a built name, the
 * settle amount in points and the formatted entry date. The name joins non-empty first and last
 * names with one space: "First" and "Last" give "First Last", only "Last" gives "Last", and
 * neither gives "". Rows do not handle clicks.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Models.C_WalletListItemModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import java.util.ArrayList;
import java.util.List;

public class C_ReferUserHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Raw list kept by reference; each element is cast to C_WalletListItemModel where it is read.
     */
    public final List items;

    public C_ReferUserHistoryAdapter(FragmentActivity context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.c_refer_user_history_item, parent, false);
        return new ReferUserViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ReferUserViewHolder viewHolder = (ReferUserViewHolder) holder;

        // Starts empty so that null or empty name parts add nothing, and the space is added only
        // when both parts are present.
        String name = "";
        if (((C_WalletListItemModel) items.get(position)).getFirstName() != null && ((C_WalletListItemModel) items.get(position)).getFirstName().length() > 0) {
            name = ((C_WalletListItemModel) items.get(position)).getFirstName();
        }
        if (((C_WalletListItemModel) items.get(position)).getLastName() != null && ((C_WalletListItemModel) items.get(position)).getLastName().length() > 0) {
            if (name.length() > 0) {
                name = name + " " + ((C_WalletListItemModel) items.get(position)).getLastName();
            } else {
                name = ((C_WalletListItemModel) items.get(position)).getLastName();
            }
        }

        viewHolder.nameText.setText(name);


        // A settle amount of "120" shows as "120 Points"; a null amount leaves the amount text as
        // it is.
        if (((C_WalletListItemModel) items.get(position)).getSettleAmount() != null) {
            String amount = ((C_WalletListItemModel) items.get(position)).getSettleAmount() + " Points";
            viewHolder.amountText.setText(amount);
        }


        // The entry date goes through C_Constant.formatDate, and a null date leaves the date text
        // unchanged.
        if (((C_WalletListItemModel) items.get(position)).getEntryDate() != null) {
            String dateText = C_Constant.formatDate(((C_WalletListItemModel) items.get(position)).getEntryDate());
            viewHolder.dateText.setText(dateText);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    public class ReferUserViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView amountText;
        public final TextView nameText;

        public ReferUserViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.dateText);
            // The name is shown in the view with id titleText.
            nameText = itemView.findViewById(R.id.titleText);
            amountText = itemView.findViewById(R.id.amountText);
        }
    }
}
