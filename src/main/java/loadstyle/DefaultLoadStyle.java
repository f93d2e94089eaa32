package loadstyle;

/**
 * 默认加载样式：the standard loading cover and grey texts; a LoadView starts with it.
 */
public class DefaultLoadStyle extends LoadStyle {
}
