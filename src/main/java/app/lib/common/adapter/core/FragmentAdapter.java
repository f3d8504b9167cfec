package app.lib.common.adapter.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one per page. Each page's fragment is kept; only
 * the page shown is resumed (the others stop at STARTED), so a fragment's onResume runs each time
 * its page is shown.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(@NonNull FragmentManager fm) {
        // Only the current page reaches RESUMED, which is what makes BaseListFragment's
        // first-resume lazy load fire on first display.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> list) {
        fragments.clear();
        if (list != null) {
            // Copied, so later changes to the caller's list do not change the pages; null leaves
            // no pages.
            fragments.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
