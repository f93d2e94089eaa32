/*
 * Serializable page holder with total, page size, current and last page numbers, and the item
 * data.
 */
package app.http.model;

import java.io.Serializable;
import java.util.List;

public class PageResult2<T> implements Serializable {
    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<T> data;
}
