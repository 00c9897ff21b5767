package app.pay.sdk.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmevia.paysdk.utils.AmountUtils;

/**
 * Follows the number of platform coins typed in: the price to pay (one yuan a coin) shows in the
 * amount text, and the pay button works only for a number above zero.
 */
public class AmountTextWatcher implements TextWatcher {
    private final TextView amountText;
    private final Button payButton;
    private final EditText numberEdit;

    public AmountTextWatcher(TextView amountText, Button payButton, EditText numberEdit) {
        this.amountText = amountText;
        this.payButton = payButton;
        this.numberEdit = numberEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (text.startsWith("0") && text.length() > 1) {
            numberEdit.setText(text.replaceFirst("^0+(?=.)", ""));
            numberEdit.setSelection(numberEdit.getText().length());
            return;
        }
        float amount = AmountUtils.parseAmount(text);
        amountText.setText(amount > 0 ? text : "0");
        payButton.setEnabled(amount > 0);
    }
}
