package core.app.common.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.lib.common.adapter.core.FragmentAdapter;

/**
 * Pager adapter for a TabLayout: one fragment per page, with the page titles the tabs show. Only
 * the page shown is resumed.
 */
public class TabPagerAdapter extends FragmentAdapter {
    private String[] titles = new String[0];

    public TabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * A null titles array counts as no titles. Titles match fragments by index.
     */
    public void setData(String[] titles, List<Fragment> list) {
        this.titles = titles != null ? titles : new String[0];
        setFragments(list);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page beyond the end of titles gets a null title rather than an exception.
        return position < titles.length ? titles[position] : null;
    }
}
