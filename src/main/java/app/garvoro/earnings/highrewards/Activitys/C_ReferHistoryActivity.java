/*
 * Shows the referral history screen: the balance header and a ViewPager of history tabs backed by
 * C_ViewPagerReferHistoryAdapter. showHistoryPage takes a loaded history model and routes it by
 * type to one of the adapter's two fragments, then recomputes the balance text.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.garvoro.earnings.highrewards.Adapter.C_ViewPagerReferHistoryAdapter;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class C_ReferHistoryActivity extends AppCompatActivity {
    public TextView balanceText;
    public RelativeLayout walletLayout;
    public ImageView backButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public C_ViewPagerReferHistoryAdapter adapter;
    public C_MainResponsModel homeData;

    @Override
    public final void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_layout_refer_history);

        backButton = findViewById(R.id.backButton);
        tabLayout = findViewById(R.id.tabLayout);
        walletLayout = findViewById(R.id.walletLayout);
        balanceText = findViewById(R.id.balanceText);
        viewPager = findViewById(R.id.viewPager);

        homeData = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);

        backButton.setOnClickListener(view -> onBackPressed());

        // Same balance rule as the referral screen: the rupee part is added only for logged-in
        // users whose homeData has a task balance.
        if (C_Prefs.getInstance().getBoolean("isLogin")&&homeData.getTaskBalance()!=null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }

        walletLayout.setOnClickListener(view -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, C_WalletActivity.class));
            } else {
                C_Constant.showLoginDialog(this);
            }
        });
        // The adapter is attached before setupWithViewPager, so the tabs are built from its pages.
        adapter = new C_ViewPagerReferHistoryAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Type "13" binds the model into pointHistoryFragment, and any other type goes to
     * usersHistoryFragment. Both are fields of the adapter created in onCreate, so this must run
     * after onCreate.
     */
    public final void showHistoryPage(String type, C_EarnedPointHistoryModel model) {
        if (type.equals("13")) {
            adapter.pointHistoryFragment.bindpoint(model);
        } else adapter.usersHistoryFragment.showUserHistory(model);
        if (C_Prefs.getInstance().getBoolean("isLogin")&&homeData.getTaskBalance()!=null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }

    }
}
