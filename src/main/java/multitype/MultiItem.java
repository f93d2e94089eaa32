package multitype;

/**
 * Implemented by entries that report their own item type as an int.
 */
public interface MultiItem {


    /**
     * 获取条目类型。
     *
     * @return 条目类型。
     */
    int getItemType();
}
