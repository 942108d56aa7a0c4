/*
 * Maps a tab position straight to a page number for StatusListFragment.newInstance, so the tab
 * order must match the page numbers that the fragment checks. tabCount sets how many of those
 * pages exist.
 */
package statuslist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * StatusHome's pages, one a tab: 0 the status images, 1 the status videos, 2 the saved files.
 */
public class StatusPagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;

    public StatusPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        // Only the page on screen is resumed; the others go no further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return StatusListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    /**
     * Every page is built anew on notifyDataSetChanged, so the saved page reads its folder again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
