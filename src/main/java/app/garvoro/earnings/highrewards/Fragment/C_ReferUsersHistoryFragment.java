/*
 * Shows a paged list of referred users. onCreateView ties the adapter to walletList, requests page
 * 1 with type "16", and requests the next page when the scroll view reaches its bottom while
 * pageno is below totalpage. showUserHistory binds one page: it appends the items, sets pageno and
 * totalpage from the page, and on the first non-empty page sets up the note and top ad. The scroll
 * listener and showUserHistory share walletList, pageno, totalpage and isHomeData.
 */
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
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import java.util.ArrayList;

public class C_ReferUsersHistoryFragment extends Fragment {

    public RecyclerView rvAllreward;
    public LinearLayout topAdslayout, noItemFound;
    public WebView tvpointdes;

    public NestedScrollView scUsers_history;

    public int pageno = 1;
    /**
     * The adapter is given this same list, so items appended here appear once the adapter is
     * notified; replacing the list would leave the adapter showing the old one.
     */
    public final ArrayList walletList = new ArrayList<>();
    /**
     * Starting at 0 stops the scroll listener from paging before any page is bound, since pageno 1
     * < 0 is false.
     */
    public long totalpage = 0;
    /**
     * Set after the first non-empty page is bound; it gates the one-time note and ad setup and the
     * skip of already-bound pages.
     */
    public boolean isHomeData = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the point history layout, so the view ids below are the same ones that layout
        // defines.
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
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height, for example 2400 - 1600 = 800.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // Scroll to the bottom of the NestedScrollView
                if (pageno < totalpage) {
                    new C_PointHistoryAsync(getActivity(), "16", String.valueOf(pageno + 1));
                }
            }
        });

        new C_PointHistoryAsync(getActivity(), "16", String.valueOf(pageno));


        return view;
    }

    /**
     * Binds one page of referred users as C_ReferPointHistoryFragment.bindpoint binds points: the
     * list grows, paging follows the reply, and the note and top ad come from the first non-empty
     * page.
     */
    public final void showUserHistory(C_EarnedPointHistoryModel model) {
        if (model.getWalletList() != null && model.getWalletList().size() > 0) {
            // A page already bound (asked for again while its reply was on the way) is not
            // appended a second time.
            if (isHomeData && Integer.parseInt(model.getCurrentPage()) <= pageno) return;
            int insertIndex = walletList.size();
            walletList.addAll(model.getWalletList());
            // An empty list gets a full refresh; otherwise only the new rows are announced, for
            // example 20 existing plus 20 new gives notifyItemRangeInserted(20, 20).
            if (insertIndex == 0) {
                rvAllreward.getAdapter().notifyDataSetChanged();
            } else {
                rvAllreward.getAdapter().notifyItemRangeInserted(insertIndex, model.getWalletList().size());
            }
            pageno = Integer.parseInt(model.getCurrentPage());
            totalpage = model.getTotalPage();
            if (!isHomeData) {
                if (model.getHomeNote() != null) {
                    tvpointdes.setVisibility(View.VISIBLE);
                    tvpointdes.getSettings().setJavaScriptEnabled(true);
                    tvpointdes.loadDataWithBaseURL(null, model.getHomeNote(), "text/html", "UTF-8", null);
                } else {
                    tvpointdes.setVisibility(View.GONE);
                }
                if (model.getTopAds() != null && !C_Constant.isNullOrEmpty(model.getTopAds().getImage())) {
                    C_Constant.showTopAd(getActivity(), topAdslayout, model.getTopAds());
                }
            }
            isHomeData = true;
        }
        // An empty reply to the first request leaves walletList empty, so the empty-state layout
        // shows and the list hides.
        noItemFound.setVisibility(walletList.isEmpty() ? View.VISIBLE : View.GONE);
        rvAllreward.setVisibility(walletList.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
