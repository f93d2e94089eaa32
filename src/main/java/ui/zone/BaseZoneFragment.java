package ui.zone;

import com.ralvotro.ytt.base.xxbase.BaseFragment;

/**
 * 分区Fragment
 */
public abstract class BaseZoneFragment extends BaseFragment {

}
