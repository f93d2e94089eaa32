/*
 * Serializable record whose public fields LoanAdapter reads to fill one list row.
 */
package loan;

import java.io.Serializable;

public class LoanInfo implements Serializable {
    public int clientid;
    public String type;
    public String business_name;
    public String address;
    public String sh_address;
    public String create_time;
    public int auth_state;
}
