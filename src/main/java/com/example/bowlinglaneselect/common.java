/*
 * Numeric check: suuti_check is true only when Double.parseDouble accepts the string.
 */
package com.example.bowlinglaneselect;

//-----------------------------------------------
//  共通
//-----------------------------------------------

public class common {
    //数値チェック
    public static boolean suuti_check(String pmt_val) {
        boolean rtn = true;
        //""の時はエラーにする
        try {
            // Empty or non-numeric text throws here and yields false, while "1e3" passes.
            Double.parseDouble(pmt_val);
        } catch (NumberFormatException e) {
            rtn = false;
        }

        return rtn;
    }
}
