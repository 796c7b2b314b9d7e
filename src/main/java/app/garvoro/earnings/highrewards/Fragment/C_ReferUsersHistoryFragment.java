package app.garvoro.earnings.highrewards.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_ReferUserHistoryAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_PointHistoryAsync;
import app.garvoro.earnings.highrewards.R;

import java.util.ArrayList;

/**
 * Pages referred users with type "16". It reuses the point history layout and its view ids.
 */
public class C_ReferUsersHistoryFragment extends Fragment {

    public RecyclerView rvAllreward;
    public LinearLayout topAdslayout, noItemFound;
    public WebView tvpointdes;

    public NestedScrollView scUsers_history;

    public int pageno = 1;
    public final ArrayList walletList = new ArrayList<>();
    /**
     * Starting at 0 keeps pageno < totalpage false, so scrolling requests no further page until
     * something assigns totalpage.
     */
    public long totalpage = 0;
    public boolean isHomeData = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fragment_point_history, container, false);

        // Initialize views
        rvAllreward = view.findViewById(R.id.rv_allreward);
        scUsers_history = view.findViewById(R.id.sc_point_history);
        tvpointdes = view.findViewById(R.id.tv_pointDes);
        topAdslayout = view.findViewById(R.id.topAds);
        noItemFound = view.findViewById(R.id.noItemFound);

        C_ReferUserHistoryAdapter adapter = new C_ReferUserHistoryAdapter(getActivity(), walletList);
        rvAllreward.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvAllreward.setAdapter(adapter);


        scUsers_history.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // This fires only at the exact bottom, when scrollY equals the content height minus
            // the viewport height.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // Scroll to the bottom of the NestedScrollView
                if (pageno < totalpage) {
                    new C_PointHistoryAsync(getActivity(), "16", String.valueOf(pageno + 1));
                }
            }
        });

        // Requests page 1 through the same call as point history, with type "16" instead of "13".
        new C_PointHistoryAsync(getActivity(), "16", String.valueOf(pageno));


        return view;
    }

}
