/*
 * Abstract Dialog that passes its theme resource to Dialog. Each subclass supplies the label list,
 * the content view and the footer view.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 获取标签项
     */
    public abstract  List<String> getItemLabels();

    /**
     * 创建对话框内容布局
     */
    public abstract  View createContentView();


    /**
     * 创建底部按钮布局
     */
    public abstract  View createFooterView();
}
