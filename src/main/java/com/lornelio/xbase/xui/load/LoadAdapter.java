package com.lornelio.xbase.xui.load;

import loadstyle.LoadStyle;

/**
 * 加载提供者：a LoadStyle given to the list views and fragments through setLoad(LoadAdapter).
 */
public abstract class LoadAdapter extends LoadStyle {
}
