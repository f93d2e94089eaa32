/*
 * Only gives BaseFragment the console layout; the fragment keeps no state and requests nothing
 * itself. newInstance attaches an empty arguments Bundle.
 */
package kzt;

import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;

/**
 * 业务员控制台: the user card, my and team sales summaries and the three rankings. Each console
 * view in the layout loads its own data once laid out.
 */
public class KztFragment extends BaseFragment {

    public static KztFragment newInstance() {
        Bundle args = new Bundle();

        KztFragment fragment = new KztFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kzt;
    }
}
