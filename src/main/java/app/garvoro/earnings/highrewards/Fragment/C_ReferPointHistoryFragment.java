package app.garvoro.earnings.highrewards.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_PointHistoryAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_PointHistoryAsync;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_WalletListItemModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * Shows paged point history. The list grows one page per response, and the note and ads are set up
 * once, from the first non-empty response.
 */
public class C_ReferPointHistoryFragment extends Fragment {

    // UI Components
    public RecyclerView rvAllreward;

    public NestedScrollView scPoint_history;
    public LinearLayout topAdslayout, noItemFound;
    public WebView tvpointdes;

    // Mini Ad Layout Components
    public RelativeLayout miniAdslayout;
    public LottieAnimationView miniAdAnimation;
    public ImageView miniAdImage;
    public ImageView closeMiniAds;
    public ProgressBar miniAdprogressbar;

    // Pagination and Data Management
    public int pageno = 1;
    /**
     * bindpoint only appends to this list and never replaces it, so the adapter keeps the same
     * list it was given.
     */
    public final ArrayList<C_WalletListItemModel> walletList = new ArrayList<>();
    /**
     * This is 0 until the first response arrives, so the scroll check cannot ask for more pages
     * before then.
     */
    public long totalpage;
    public boolean isHomeData = false;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fragment_point_history, container, false);  // Inflate the fragment layout

        // Initialize UI components
        rvAllreward = view.findViewById(R.id.rv_allreward);
        scPoint_history = view.findViewById(R.id.sc_point_history);
        tvpointdes = view.findViewById(R.id.tv_pointDes);
        topAdslayout = view.findViewById(R.id.topAds);
        noItemFound = view.findViewById(R.id.noItemFound);

        // Mini Ad layout components
        miniAdslayout = view.findViewById(R.id.miniAdslayout);
        miniAdprogressbar = view.findViewById(R.id.progressbar);
        miniAdAnimation = view.findViewById(R.id.miniAdAnimation);
        miniAdImage = view.findViewById(R.id.miniAdImage);

        closeMiniAds = view.findViewById(R.id.closeMiniAds);

        // Load home data
        C_MainResponsModel model = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);

        C_PointHistoryAdapter adapter = new C_PointHistoryAdapter(getActivity(), walletList, "13", () -> {
            // Handle item click, currently empty
        });
        rvAllreward.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvAllreward.setAdapter(adapter);  // Set adapter to RecyclerView

        // Set listener for scroll events to handle pagination
        scPoint_history.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is true only at the exact bottom. For example, a 2400px child in an 1800px
                // viewport triggers at scrollY 600.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // For example, with page 2 of 3 bound, this requests page 3. pageno changes
                    // only in bindpoint, so the next page is always one past the last bound page.
                    if (pageno < totalpage) {
                        // Load more data if needed
                        new C_PointHistoryAsync(getActivity(), "13", String.valueOf(pageno + 1));
                    }
                }
            }
        });
        // Requests page 1 for type "13". The response is bound through bindpoint.
        new C_PointHistoryAsync(getActivity(), "13", String.valueOf(pageno));  // Load point history

        return view;
    }

    // Method to bind point history data to the UI
    public final void bindpoint(C_EarnedPointHistoryModel homedata) {
        if (homedata.getWalletList() != null && homedata.getWalletList().size() > 0) {
            // A page already bound (asked for again while its reply was on the way) is not
            // appended a second time.
            if (isHomeData && Integer.parseInt(homedata.getCurrentPage()) <= pageno) return;
            int insertIndex = walletList.size();  // Get the current size of the list
            walletList.addAll(homedata.getWalletList());  // Add new data to the list

            // Update RecyclerView accordingly
            if (insertIndex == 0) {
                rvAllreward.getAdapter().notifyDataSetChanged();  // If list was empty, notify all data changed
            } else {
                rvAllreward.getAdapter().notifyItemRangeInserted(insertIndex, homedata.getWalletList().size());  // Notify only inserted range
            }

            // Update pagination data
            pageno = Integer.parseInt(homedata.getCurrentPage());
            totalpage = homedata.getTotalPage();

            // Set up the note and advertisements on the first load
            if (!isHomeData) {
                // Load the point history note (HTML content)
                if (homedata.getHomeNote() != null) {
                    tvpointdes.setVisibility(View.VISIBLE);
                    tvpointdes.getSettings().setJavaScriptEnabled(true);  // Enable JavaScript
                    tvpointdes.loadDataWithBaseURL(null, homedata.getHomeNote(), "text/html", "UTF-8", null);
                } else {
                    tvpointdes.setVisibility(View.GONE);
                }

                // Load top advertisements if available
                try {
                    if (homedata.getTopAds() != null && !C_Constant.isNullOrEmpty(homedata.getTopAds().getImage())) {
                        C_Constant.showTopAd(getActivity(), topAdslayout, homedata.getTopAds());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Handle mini advertisement display with a daily check
                if (homedata.getMiniAds() != null && !C_Constant.isNullOrEmpty(homedata.getMiniAds().getImage()) &&
                        (C_Prefs.getInstance().getString("pointHistoryMiniAdShownDate" + homedata.getMiniAds().getId()).length() == 0
                                || !C_Prefs.getInstance().getString("pointHistoryMiniAdShownDate" + homedata.getMiniAds().getId()).equals(C_Constant.getCurrentDate()))) {
                    // This is reached only for a mini ad with an image whose stored shown-date for
                    // its id is empty or differs from today. That limits each ad id to one showing
                    // per date value.
                    try {
                        if (homedata.getMiniAds() != null) {
                            // Check if the mini ad is an animated JSON (Lottie) or an image
                            if (homedata.getMiniAds().getImage().endsWith(".json")) {
                                // An image ending in ".json" is played as a looping Lottie
                                // animation. Anything else is loaded as an image.
                                miniAdAnimation.setVisibility(View.VISIBLE);
                                miniAdAnimation.setAnimationFromUrl(homedata.getMiniAds().getImage());
                                miniAdAnimation.setRepeatCount(LottieDrawable.INFINITE);
                                // Handle click on the animation

                                miniAdAnimation.setOnClickListener(v -> {
                                    C_Constant.handleDeepLink(getActivity(), homedata.getMiniAds().getScreenNo(),
                                            homedata.getMiniAds().getTitle(), homedata.getMiniAds().getUrl(),
                                            homedata.getMiniAds().getId(), homedata.getMiniAds().getTaskId(), homedata.getMiniAds().getImage());
                                });

                                // The animation has no load callback here, so the progress bar is
                                // hidden at once.
                                miniAdprogressbar.setVisibility(View.GONE);  // Hide progress bar for animation

                            } else {
                                // Handle click on the image ad
                                miniAdImage.setOnClickListener(view1 -> {
                                    C_Constant.handleDeepLink(getActivity(), homedata.getMiniAds().getScreenNo(),
                                            homedata.getMiniAds().getTitle(), homedata.getMiniAds().getUrl(),
                                            homedata.getMiniAds().getId(), homedata.getMiniAds().getTaskId(), homedata.getMiniAds().getImage());
                                });

                                RequestBuilder<Drawable> builder =
                                        Glide.with(this).load(homedata.getMiniAds().getImage())
                                                .override(getResources().getDimensionPixelSize(R.dimen._80sdp),
                                                        getResources().getDimensionPixelSize(R.dimen._55sdp));

                                // Apply transformations like center crop and rounded corners
                                final Transformation[] transformationArr = new Transformation[2];
                                // The crop runs first, so the rounded corners apply to the final
                                // cropped bounds.
                                transformationArr[0] = new CenterCrop();
                                transformationArr[1] = new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.margin_start_end));

                                builder.apply(new RequestOptions().transform(new MultiTransformation(transformationArr))).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        miniAdprogressbar.setVisibility(View.GONE);  // Hide progress bar when the image is loaded
                                        miniAdImage.setVisibility(View.VISIBLE);  // Show the mini ad image
                                        // Returning false lets Glide set the drawable into
                                        // miniAdImage as usual.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // On failure, the progress bar is hidden and the image
                                        // stays hidden.
                                        miniAdprogressbar.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(miniAdImage);
                            }

                            // Handle close button click to hide the mini ad
                            closeMiniAds.setOnClickListener(view1 -> miniAdslayout.setVisibility(View.GONE));
                            miniAdslayout.setVisibility(View.VISIBLE);  // Show the mini ad layout
                            // The date is saved as soon as the layout is shown, even if the image
                            // later fails. The ad then does not come back that day.
                            C_Prefs.getInstance().putString("pointHistoryMiniAdShownDate" + homedata.getMiniAds().getId(), C_Constant.getCurrentDate());  // Save the date mini ad shown
                        } else {
                            miniAdslayout.setVisibility(View.GONE);  // Hide mini ad layout if not available
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // This is set only after a non-empty response. An empty first page leaves the note and
            // ads to the next one.
            isHomeData = true;
        }

        // Show/hide the "No Items Found" layout based on the list content
        noItemFound.setVisibility(walletList.isEmpty() ? View.VISIBLE : View.GONE);
        rvAllreward.setVisibility(walletList.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
