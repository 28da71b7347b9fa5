/*
 * Plain record for one result slot. GlArea holds 99 of these, zeroed with blank names by default.
 */
package com.example.bowlinglaneselect;

//----------------------------------------------------------
//  結果画面用の構造体
//----------------------------------------------------------
class cls_ans {
    int c_ans_flg;
    int c_ans_lane;
    int c_ans_select_jun;
    int c_ans_select;
    String c_ans_name;
}
