/*
 * Supplies a two-tab pager for referral history: position 0 is the point history fragment titled
 * "Refer Income", and position 1 is the referred users fragment titled "Referred Users". Both
 * fragments are created once in the constructor and returned again on every getItem call. Any
 * other position gives a null title and a null fragment.
 */
package app.garvoro.earnings.highrewards.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.garvoro.earnings.highrewards.Fragment.C_ReferPointHistoryFragment;
import app.garvoro.earnings.highrewards.Fragment.C_ReferUsersHistoryFragment;

public class C_ViewPagerReferHistoryAdapter extends FragmentPagerAdapter {

    public final C_ReferPointHistoryFragment pointHistoryFragment;
    public final C_ReferUsersHistoryFragment usersHistoryFragment;

    public C_ViewPagerReferHistoryAdapter(FragmentManager fm) {
        super(fm);
        pointHistoryFragment = new C_ReferPointHistoryFragment();
        usersHistoryFragment = new C_ReferUsersHistoryFragment();
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getPageTitle and getItem.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        switch (pos) {
            case 0:
                return "Refer Income";
            case 1:
                return "Referred Users";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return pointHistoryFragment;
            case 1:
                return usersHistoryFragment;
        }
        return null;
    }
}
