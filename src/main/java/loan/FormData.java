/*
 * Plain mutable holder with public fields and no checks; a new instance has every id at -1 and an
 * empty name, meaning no filter.
 */
package loan;

/**
 * The salesman's customer-qualification filter: type, state, customer name and region (province,
 * city, district ids). An id of -1 or 0 means "any"; an empty name matches every customer.
 */
public class FormData {

    public int typeId = -1;

    public int stateId = -1;

    public String name = "";

    public int provinceId = -1;

    public int cityId = -1;

    public int districtId = -1;

    public FormData() {
    }
}
