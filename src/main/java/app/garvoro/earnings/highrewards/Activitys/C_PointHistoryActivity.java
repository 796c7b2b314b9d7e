/*
 * Shows a paged history of wallet or withdrawal rows of one type, with a note, a top ad and a mini
 * banner above the list. onCreate reads the cached home data and the intent extras, picks one of
 * two adapters by type (both read the shared items list), and starts a C_PointHistoryAsync call
 * for page 1. A scroll listener asks for the next page when the scroll view reaches its bottom.
 * showHistory appends each non-empty page to items, updates the paging counters, and runs the note
 * and ad setup only for the first page. Ticket screens opened from rows report back through
 * onActivityResult, which uses clickedPosition to find the row to update.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Adapter.C_PointHistoryAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_WithDrawHistoryAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_PointHistoryAsync;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_WalletListItemModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class C_PointHistoryActivity extends AppCompatActivity {

    public ImageView backButton;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public TextView titleView, balanceView;
    public WebView noteWebView;
    /**
     * Stays "0" unless the intent carries a "type" extra; "17" and "35" pick the withdrawal
     * adapter, any other value picks the point adapter.
     */
    public String type = "0";
    /**
     * False until the first non-empty page is shown; after that it turns on the duplicate-page
     * check and stops the one-time note and ad setup from running again.
     */
    public boolean loaded = false;
    public NestedScrollView scrollView;
    public C_MainResponsModel homeData;
    public C_EarnedPointHistoryModel history;
    /**
     * Final because the adapter holds this same list; pages are only ever appended to it, never
     * replaced.
     */
    public final ArrayList<C_WalletListItemModel> items = new ArrayList<>();
    public LinearLayout topAdLayout;

    /**
     * Zero until a page arrives, so the scroll listener asks for no further page before the first
     * reply.
     */
    public long totalPage;
    /**
     * The number of the last page appended; it starts at 1 for the first request and only changes
     * in showHistory.
     */
    public int currentPage = 1;
    /**
     * -1 means no ticket screen is pending; onTicketClick sets it and onActivityResult reads it
     * and then resets it.
     */
    public int clickedPosition = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_point_history_act);



        backButton = findViewById(R.id.back_iv_bck);
        titleView = findViewById(R.id.title_tv_bck);
        balanceView = findViewById(R.id.balance_tv_bck);
        noteWebView = findViewById(R.id.noteWv_gtu);
        emptyLayout = findViewById(R.id.emptyLayout_gtu);
        recyclerView = findViewById(R.id.recyclerView_gtu);
        scrollView = findViewById(R.id.scrollView_gtu);
        topAdLayout = findViewById(R.id.topAdLayout_gtu);
        // Parsed from the JSON string stored under "HomeData"; only its task balance is read in
        // this screen.
        homeData = new Gson().fromJson(C_Prefs.getInstance().getString("HomeData"), C_MainResponsModel.class);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // A "type" is read only when the key is present, so an intent with no extras keeps the
        // default.
        if(intent.getExtras() != null && intent.getExtras().containsKey("type")){
            type = intent.getStringExtra("type");
        }

        titleView.setText(intent.getStringExtra("title"));

        // When logged in with a task balance, the text gets a " + " prefix; otherwise it shows
        // only the formatted earning points.
        if(C_Prefs.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null){

            balanceView.setText(" + " + C_Constant.formatNumber(C_Prefs.getInstance().getEarningPointString()));
        }
        else {
            balanceView.setText(C_Constant.formatNumber(C_Prefs.getInstance().getEarningPointString()));
        }

        RecyclerView.Adapter adapter = null;
        // Withdrawal rows need ticket, coupon and detail callbacks; point rows only get an empty
        // item click, and that adapter also receives the type.
        if(type.equals("17") || type.equals("35")){
            adapter = new C_WithDrawHistoryAdapter(this, items, new C_WithDrawHistoryAdapter.ListItemClick() {
                @Override
                public void onItemClick() {}

                @Override
                public void onExtraClick(int position) {
                    try {
                        // This local type is the row's withdrawal type and hides the field of the
                        // same name; only "10" opens the scan-and-pay detail, and other values do
                        // nothing.
                        String type = items.get(position).getWithdraw_type();

                        if (type.equals("10")) {
                            Intent intent = new Intent(C_PointHistoryActivity.this, C_ScanAndPayDetailActivity.class);
                            intent.putExtra("withdrawID", items.get(position).getId());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTicketClick(int position) {
                    try {
                        // Saved before the launch so onActivityResult knows which row the returned
                        // ticket belongs to.
                        clickedPosition = position;

                        // A missing, empty or "0" ticket id opens the screen to raise a new
                        // ticket; any other id opens the status view and passes it on. Both use
                        // request code 1000, which onActivityResult checks.
                        if(C_Constant.isNullOrEmpty(items.get(position).getRaisedTicketId()) || items.get(position).getRaisedTicketId().equals("0")) {
                            C_PointHistoryActivity.this.startActivityForResult(new Intent(C_PointHistoryActivity.this, C_FeedBackActivity.class)
                                            .putExtra("withdrawId", items.get(position).getId().toString())
                                            .putExtra("transactionId", items.get(position).getTxnID())
                                            .putExtra("title", "Raise a Ticket"),
                                    1000);
                        }
                        else {
                            C_PointHistoryActivity.this.startActivityForResult(new Intent(C_PointHistoryActivity.this, C_FeedBackActivity.class)
                                            .putExtra("withdrawId", items.get(position).getId().toString())
                                            .putExtra("transactionId", items.get(position).getTxnID())
                                            .putExtra("title", "Check Ticket Status")
                                            .putExtra("ticketId", items.get(position).getRaisedTicketId()),
                                    1000);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActionClick(int position) {
                    try {
                        // A row with no coupon code copies nothing and shows no toast.
                        String text = items.get(position).getCouponeCode();

                        if (text != null) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", text);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(C_PointHistoryActivity.this, "Copied!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

        }
        else {
            adapter = new C_PointHistoryAdapter(this, items, type, new C_PointHistoryAdapter.HistoryItemClick() {
                @Override
                public void onItemClick() {}
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }

        // The first request passes "1", since currentPage starts at 1.
        new C_PointHistoryAsync(C_PointHistoryActivity.this, type, String.valueOf(currentPage));

        //pagination
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position equals the content height minus the viewport
                // height. For example, with 3000px of content in a 1200px view, it fires at
                // scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // currentPage is not raised here, so several bottom events before a reply can
                    // ask for the same page more than once; showHistory drops the repeats.
                    if (currentPage < totalPage) {
                        new C_PointHistoryAsync(C_PointHistoryActivity.this, type, String.valueOf(currentPage+1));
                    }
                }
            }
        });
    }

    /**
     * Keeps the model for the ad callbacks. A reply with both lists empty adds nothing, leaves the
     * counters and setup alone, and only refreshes the list and empty-view visibility at the end.
     */
    public final void showHistory(C_EarnedPointHistoryModel data) {
        this.history = data;
        if((data.getWalletList() != null && data.getWalletList().size() > 0) || (data.getData() != null && data.getData().size() > 0)) {

            // A page already shown (asked for again while its reply was on the way) is not
            // appended a second time.
            if(loaded && Integer.parseInt(data.getCurrentPage()) <= currentPage) return;

            // Taken before addAll so only the new rows are announced: with 20 rows shown and 20
            // arriving, the range inserted is 20 to 39. The first page uses a full refresh
            // instead.
            final int adapterStartPosition = items.size();
            // The rows come in the wallet list, or in the data list when the wallet list is empty.
            List<C_WalletListItemModel> rows = data.getWalletList() != null && data.getWalletList().size() > 0 ? data.getWalletList() : data.getData();
            items.addAll(rows);

            if(adapterStartPosition == 0)
                recyclerView.getAdapter().notifyDataSetChanged();
            else
                recyclerView.getAdapter().notifyItemRangeInserted(adapterStartPosition, rows.size());

            // Both counters come from the reply. A current page that is not a whole number makes
            // parseInt throw, and nothing here catches it.
            totalPage = data.getTotalPage();
            currentPage = Integer.parseInt(data.getCurrentPage());

            // Runs once, on the first non-empty page, so later pages do not reload the note or
            // ads.
            if(!loaded){
                if(history.getHomeNote() != null){
                    noteWebView.setVisibility(View.VISIBLE);

                    // JavaScript is turned on so scripts in the note HTML can run; the HTML is
                    // loaded as a string with no base URL.
                    noteWebView.getSettings().setJavaScriptEnabled(true);

                    noteWebView.loadDataWithBaseURL(null, history.getHomeNote(), "text/html","UTF-8",null);
                }
                else {
                    noteWebView.setVisibility(View.GONE);
                }

                try {
                    //top
                    if(history.getTopAds() != null && !C_Constant.isNullOrEmpty(history.getTopAds().getImage())) {
                        C_Constant.showTopAd(this, topAdLayout, history.getTopAds());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //show mini banner
                 if (history.getMiniAds() != null && !C_Constant.isNullOrEmpty(history.getMiniAds().getImage()) && (C_Prefs.getInstance().getString("pointHistoryMiniAdShownDate" + history.getMiniAds().getId()).length() == 0 || !C_Prefs.getInstance().getString("pointHistoryMiniAdShownDate" + history.getMiniAds().getId()).equals(C_Constant.getCurrentDate()))) {
                    // The mini banner shows at most once a day per ad id. The key
                    // "pointHistoryMiniAdShownDate" plus the id holds the last date it was shown,
                    // so for id 7 the banner appears when that stored value is empty or differs
                    // from the current date.
                    try {
                        RelativeLayout bannerAd = findViewById(R.id.bannerLayout_mcw);
                        ProgressBar bannerprogressBar = findViewById(R.id.bannerProgressb_mcw);

                        if (history.getMiniAds() != null) {
                            // An image URL ending in ".json" is played as a Lottie animation that
                            // loops forever; any other URL is loaded as a picture with Glide.
                            if (history.getMiniAds().getImage().endsWith(".json")) {
                                LottieAnimationView bannerLottie = findViewById(R.id.bannerLottie_mcw);

                                bannerLottie.setVisibility(View.VISIBLE);
                                bannerLottie.setAnimationFromUrl(history.getMiniAds().getImage());
                                bannerLottie.setRepeatCount(LottieDrawable.INFINITE);
                                bannerLottie.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every field of the mini ad is passed to handleDeepLink,
                                        // which decides where the tap leads.
                                        C_Constant.handleDeepLink(C_PointHistoryActivity.this, history.getMiniAds().getScreenNo(), history.getMiniAds().getTitle(), history.getMiniAds().getUrl(), history.getMiniAds().getId(), history.getMiniAds().getTaskId(), history.getMiniAds().getImage());
                                    }
                                });
                                // Hidden at once for the animation, because no load callback is
                                // attached on this path.
                                bannerprogressBar.setVisibility(View.GONE);
                            } else {
                                ImageView bannerImage = findViewById(R.id.bannerImg_mcw);

                                bannerImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        C_Constant.handleDeepLink(C_PointHistoryActivity.this, history.getMiniAds().getScreenNo(), history.getMiniAds().getTitle(), history.getMiniAds().getUrl(), history.getMiniAds().getId(), history.getMiniAds().getTaskId(), history.getMiniAds().getImage());
                                    }
                                });

                                RequestOptions requestOptions = new RequestOptions();

                                // The image is center-cropped first, and then its corners are
                                // rounded with a 10sdp radius.
                                MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen._10sdp)));

                                // The image is loaded at 280sdp by 148sdp. If the load fails, the
                                // progress bar is hidden and the image view is not made visible
                                // here.
                                Glide.with(C_PointHistoryActivity.this).load(history.getMiniAds().getImage()).override(getResources().getDimensionPixelSize(R.dimen._280sdp), getResources().getDimensionPixelSize(R.dimen._148sdp)).apply(requestOptions.transform(multiTransformation)).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        bannerprogressBar.setVisibility(View.GONE);
                                        // Returning false leaves Glide to finish its normal
                                        // handling of the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        bannerprogressBar.setVisibility(View.GONE);
                                        bannerImage.setVisibility(View.VISIBLE);

                                        return false;
                                    }
                                }).into(bannerImage);

                            }

                            // Closing hides the banner only on this screen. The date is already
                            // stored, so it does not come back today.
                            ImageView closeImg = findViewById(R.id.closeBtn_mcw);
                            closeImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bannerAd.setVisibility(View.GONE);
                                }
                            });

                            bannerAd.setVisibility(View.VISIBLE);

                            // The date is stored when the banner is set up, not when its image
                            // finishes loading, so a failed load still counts as shown for the
                            // day.
                            C_Prefs.getInstance().putString("pointHistoryMiniAdShownDate" + history.getMiniAds().getId(), C_Constant.getCurrentDate());
                        } else {
                            bannerAd.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Set only after a non-empty page, so a first reply with empty lists leaves the
            // first-page setup for a later reply.
            loaded = true;
        }

        // Based on the whole list, not on this reply, so an empty later page keeps the rows
        // already shown.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a ticket screen finishing with RESULT_OK updates a row. It stores the returned
        // ticket id, so the next tap on that row opens the status view. A -1 position or a null
        // intent throws here, and the exception is only logged.
        if(requestCode == 1000 && resultCode == RESULT_OK){
            try{
                items.get(clickedPosition).setRaisedTicketId(data.getStringExtra("ticketId"));

                recyclerView.getAdapter().notifyItemChanged(clickedPosition);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Reset after every result, including a cancel, so a stale position is never reused.
        clickedPosition = -1;
    }
}
