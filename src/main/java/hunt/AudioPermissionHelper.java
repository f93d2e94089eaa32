/*
 * Checks for the record-audio permission and requests it. checkRecordPermission answers at once:
 * it returns true when the permission is granted, and otherwise opens an XXPopup and returns
 * false. Tapping the popup calls requestRecordPermission, which asks through PermissionUtils and
 * only shows a tip when the user refuses. The cast in requestRecordPermission makes it throw
 * ClassCastException when the Context is not a FragmentActivity.
 */
package hunt;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.tools.CommonUtils;

import java.util.List;

import app.permission.ScopeResultCallback;
import app.ui.PermissionUtils;
import toast.ToastUtil;

/**
 * 录音权限帮助类
 */
public class AudioPermissionHelper {

    /**
     * 请求权限,Context需要为FragmentActivity上下文环境
     *
     * @param context 上下文环境
     */
    public static void requestRecordPermission(Context context) {
        //请求权限
        PermissionUtils.forActivity(((FragmentActivity) context))
                .permissions(Manifest.permission.RECORD_AUDIO)
                .request(new ScopeResultCallback() {
                    @Override
                    public void onScopeResult(boolean granted, List<String> grantedList, List<String> deniedList) {
                        // A grant triggers nothing here, so the caller must check again to
                        // continue.
                        if (!granted) {
                            ToastUtil.showTip(context, "请开启录音权限");
                        }
                    }
                });
    }


    /**
     * 验证录音权限,未授权时弹窗提示并请求权限
     *
     * @param context 上下文环境(需为FragmentActivity上下文环境)
     * @return 已授权返回true
     */
    public static boolean checkRecordPermission(Context context) {
        if (!CommonUtils.isAllPermissionsGranted(context, new String[]{Manifest.permission.RECORD_AUDIO})) {
            new XXPopup(context, "即将使用录音\n需要使用录音权限读取语音数据", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRecordPermission(context);
                }
            }).showPopup();
            // Returns before the user has answered, so false means not yet granted, not refused.
            return false;
        }
        return true;
    }
}
