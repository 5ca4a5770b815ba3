package garvidor.companyapp.training.Component;

import java.text.DecimalFormat;

/**
 * Formats prices as the app shows them: digits grouped by thousands, then written in Persian
 * digits.
 */
public class Number_Formater_Aln {

    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    /**
     * "150000" becomes "150,000". A value that is not a whole number is returned as it is.
     */
    public String GetMoneyFormat(String price) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(price.trim()));
        } catch (Exception e) {
            return price;
        }
    }

    public String replaceEngToArb(String text) {
        if (text == null)
            return "";
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            result.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS[c - '0'] : c);
        return result.toString();
    }
}
