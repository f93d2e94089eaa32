/*
 * Binds LoanInfo rows to re_daike_item through BaseQuickAdapter's convert, which runs for each row
 * being bound. Each row copies the record's text fields into their views and registers
 * re_dk_type_ok as a child click view, so taps reach the adapter's child-click listener. It then
 * picks the re_dk_type text from auth_state.
 */
package loan;

import android.annotation.SuppressLint;

import com.ralvotro.ytt.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LoanAdapter extends BaseQuickAdapter<LoanInfo, BaseViewHolder> {

    public LoanAdapter(List<LoanInfo> data) {
        super(R.layout.re_daike_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, LoanInfo item) {
        helper.addOnClickListener(R.id.re_dk_type_ok);
        helper.setText(R.id.re_dk_title, item.business_name);
        // String concatenation turns a null field into the text null, so a missing type, address,
        // sh_address or create_time shows that word.
        helper.setText(R.id.re_dk_dj, "" + item.type);
        helper.setText(R.id.re_dk_zcd, "" + item.address);
        helper.setText(R.id.re_dk_shd, "" + item.sh_address);
        helper.setText(R.id.re_dk_sj, "" + item.create_time);
        // auth_state values 0 to 6 each have their own case; any other value, including negatives,
        // takes default.
        switch (item.auth_state) {
            case 0:
                helper.setText(R.id.re_dk_type, "");
                break;
            case 1:
                helper.setText(R.id.re_dk_type, "");
                break;
            case 2:
                helper.setText(R.id.re_dk_type, "");
                break;
            case 3:
                helper.setText(R.id.re_dk_type, "");
                break;
            case 4:
                helper.setText(R.id.re_dk_type, "");
                break;
            case 5:
                helper.setText(R.id.re_dk_type, "");
                break;
            case 6:
                helper.setText(R.id.re_dk_type, "");
                break;
            default:
                helper.setText(R.id.re_dk_type, "");
                break;
        }
    }

}
