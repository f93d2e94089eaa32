/*
 * Pages a fixed list of fragments with titles in a ViewPager. Every page is reported as changed,
 * and any fragment the FragmentManager restores that is not the list's own instance gets replaced.
 * So after the list is swapped, calling notifyDataSetChanged shows the new fragments.
 */
package app.ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

  private ArrayList<Fragment> fragments = new ArrayList<>();
  private List<String> titles;
  private FragmentManager fragmentManager;

  public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> mlistTitle) {
    super(fm);
    this.fragments = fragments;
    this.titles = mlistTitle;
    this.fragmentManager = fm;
  }

    @Override
    public int getCount() {
        return fragments.size();
    }

  @Override
  public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments.
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super may return a fragment cached under the same item id. If that is not the list's
        // fragment, it is destroyed and instantiated again.
        if (fragment == fragments.get(position)) {
            return fragment;
        }
        destroyItem(container, position, fragment);
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        if (fragments == null || position >= fragments.size()) {
            return super.getItemId(position);
        }
        // Item ids come from the fragment's hashCode, so a different fragment at the same position
        // gets a new tag. Positions past the end of the list fall back to the position-based id.
        return fragments.get(position).hashCode();
    }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
