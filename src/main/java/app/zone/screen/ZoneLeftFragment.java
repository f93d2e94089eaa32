/*
 * Hosts the left-side filter panel as child fragments that share one container. A
 * ScreenFilterFragment is added when the view is first created. A category fragment and a
 * manufacturer fragment are created lazily and added hidden the first time they are shown. Callers
 * toggle these overlays with showCate and showPt, with or without a slide animation, and
 * handleBack hides whichever overlay is open. The base filter fragment must exist before reset,
 * refresh or either show method runs, because they call it directly.
 */
package app.zone.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import screen.ScreenFilterFragment;
import app.screen2.ScreenManufactorFragment;
import app.zone.cate.ZoneCateFragment;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.NewCateBean;

import screen.BaseFragment;

public class ZoneLeftFragment extends BaseFragment {
    private ScreenFilterFragment screenFragment;
    private app.zone.cate.ZoneCateFragment cateFragment;
    private ScreenManufactorFragment ptFragment;

    /**
     * Shows or hides without animation. The fragment stays added, so its state survives.
     */
    private void toggleFragment(Fragment f, boolean show) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (show) ft.show(f);
        else ft.hide(f);
        ft.commit();
    }

    private void switchFragmentWithAnim(Fragment f, boolean show) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The animations are set before show or hide in the same transaction so that they apply to
        // that change.
        ft.setCustomAnimations(R.anim.anim_screen_right_in, R.anim.anim_screen_right_out);
        if (show) ft.show(f);
        else ft.hide(f);
        ft.commit();
    }

    private void initScreenFragment() {
        screenFragment = ScreenFilterFragment.newInstance();
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment, screenFragment)
                .commit()
        ;
    }

    public static ZoneLeftFragment newInstance() {
        ZoneLeftFragment fragment = new ZoneLeftFragment();
        return fragment;
    }

    /**
     * Clears the shared filter words when they exist, then refreshes the base screen so it shows
     * the cleared state. The manufacturer list reloads only if it has been created.
     */
    public void reset() {
        GoodsWords goodsWords = getGoodsWords();
        if (goodsWords != null) goodsWords.reset();
        screenFragment.refresh();
        if (ptFragment != null) ptFragment.onReload();
    }

    public void refresh() {
        screenFragment.refresh();
    }

    private View rootView;

    /**
     * The root view is kept across calls, so a repeat onCreateView returns the same view and the
     * base fragment is added only once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_left_screen, container, false);
            initScreenFragment();
        }
        return rootView;
    }

    public void showCate(boolean bool, NewCateBean newCateBean, boolean needAnim) {
        // On first use the category fragment is added hidden to the same container, so the show
        // call below is what makes it visible.
        if (cateFragment == null) {
            cateFragment = app.zone.cate.ZoneCateFragment.newInstance();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment, cateFragment)
                    .hide(cateFragment).commit()
            ;
        }
        // Hiding the overlay refreshes the base screen so it reflects any choices made in the
        // overlay.
        if (!bool) {
            screenFragment.refresh();
        }
        // The bean is passed on every call, hide calls included.
        cateFragment.setCateBean(newCateBean);
        if (needAnim) switchFragmentWithAnim(cateFragment, bool);
        else toggleFragment(cateFragment, bool);
    }


    public void showPt(boolean bool, boolean needAnim) {
        if (ptFragment == null) {
            ptFragment = ScreenManufactorFragment.newInstance();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment, ptFragment)
                    .hide(ptFragment)
                    .commit()
            ;
        }
        if (!bool) {
            screenFragment.refresh();
        }
        if (needAnim) switchFragmentWithAnim(ptFragment, bool);
        else toggleFragment(ptFragment, bool);
    }

    /**
     * The manufacturer overlay is checked first, so if both overlays are visible one back press
     * closes only it. Returns false when neither is open, so the caller can handle back itself.
     */
    public boolean handleBack() {
        if (ptFragment != null && !ptFragment.isHidden()) {
            switchFragmentWithAnim(ptFragment, false);
            return true;
        }
        if (cateFragment != null && !cateFragment.isHidden()) {
            switchFragmentWithAnim(cateFragment, false);
            return true;
        }
        return false;
    }
}
