/*
 * Plain record for one name slot. GlArea holds 99 of these, starting with flag 0 and an empty
 * name.
 */
package com.example.bowlinglaneselect;

//----------------------------------------------------------
//  名前画面用の構造体
//----------------------------------------------------------
class cls_namelist {
	int c_namelist_flg;
	String c_namelist_name;
}
