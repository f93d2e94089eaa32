package loadprovider;

import com.lornelio.xbase.xui.load.LoadAdapter;

/**
 * 默认加载提供者：the load views a list starts with, before it sets its own (see initLoadView).
 */
public class DefaultLoadProvider extends LoadAdapter {
}
