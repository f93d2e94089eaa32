/*
 * Holds a numeric state, 1 by default, and applies it to three views of a BaseViewHolder through
 * setGone. Subclasses supply the view ids, where a first id of 0 means that view is absent.
 */
package app.state;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SwitchState {

    private int state = 1;

    private boolean locked = false;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public abstract int fallbackCode();

    /**
     * With no first view the state counts as complete; otherwise the locked flag decides.
     */
    public final boolean isComplete() {
        if (firstCode() == 0) {
            return true;
        }
        return locked;
    }

    protected abstract int firstCode();

    protected abstract int secondCode();

    protected abstract int thirdCode();

    private void applyFirstIfSet(BaseViewHolder binder, boolean value) {
        int code = firstCode();
        // Id 0 marks the first view as absent, so it is left alone.
        if (code != 0) {
            binder.setGone(code, value);
        }
    }

    private void applySecond(BaseViewHolder binder, boolean value) {
        binder.setGone(secondCode(), value);
    }

    private void applyThird(BaseViewHolder binder, boolean value) {
        binder.setGone(thirdCode(), value);
    }

    // 状态 1 全部关闭，状态 2/3/4 分别只开启第三、第二、第一个
    public void applyTo(BaseViewHolder holder) {
        // Every case writes all three views, so a recycled holder keeps nothing from an earlier
        // state; any value outside 1 to 4 leaves the views untouched.
        switch (state) {
            case 1:
                applyThird(holder, false);
                applySecond(holder, false);
                applyFirstIfSet(holder, false);
                return;
            case 2:
                applyThird(holder, true);
                applySecond(holder, false);
                applyFirstIfSet(holder, false);
                return;
            case 3:
                applyThird(holder, false);
                applySecond(holder, true);
                applyFirstIfSet(holder, false);
                return;
            case 4:
                applyThird(holder, false);
                applySecond(holder, false);
                applyFirstIfSet(holder, true);
                return;
            default:
                return;
        }
    }
}
