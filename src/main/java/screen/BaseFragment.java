/*
 * Gives the filter drawer's pages access to their host. getScreenPanel checks the activity's type,
 * and getGoodsWords reads the shared goods words through it. Both return null when the fragment is
 * detached or hosted by another activity.
 */
package screen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvotro.ytt.bean.common.GoodsWords;

import panel.ScreenPanel;

/**
 * Base of the filter drawer's pages: the hosting activity is the ScreenPanel that owns the goods
 * words.
 */
public class BaseFragment extends Fragment {

    /**
     * The hosting activity when it is a ScreenPanel, else null.
     */
    public ScreenPanel getScreenPanel() {
        // getActivity is null while detached, and instanceof is false for null, so that case also
        // gives null.
        FragmentActivity activity = getActivity();
        return activity instanceof ScreenPanel ? (ScreenPanel) activity : null;
    }

    /**
     * The panel's goods words, null without a panel.
     */
    public GoodsWords getGoodsWords() {
        ScreenPanel panel = getScreenPanel();
        return panel == null ? null : panel.getGoodsWords();
    }
}
