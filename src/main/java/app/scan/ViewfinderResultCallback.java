/*
 * Connects ZXing decoding to the scan overlay. The decoder reports each candidate point as it
 * finds it, and each point is forwarded unchanged to the view passed in at construction.
 */
package app.scan;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.ralvotro.ytt.module.qr.view.ViewfinderView;

/*
* 把扫描中找到的可能结果点交给扫描框显示
* */
public final class ViewfinderResultCallback implements ResultPointCallback {

    /**
     * This is set once, and every reported point goes to this single view.
     */
    private final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}
