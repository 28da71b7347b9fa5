/*
 * Keeps the app's shared screen state in public fields and saves the whole object as one JSON
 * string in the default SharedPreferences. getInstance reads that string and rebuilds the object
 * with Gson, or falls back to getDefaultInstance when nothing is stored. saveInstance serializes
 * the current object and commits it. Each getInstance call returns a new object, so field changes
 * last only once saveInstance has run.
 */
package com.example.bowlinglaneselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

//----------------------------------------------------------
//  グローバル変数
//----------------------------------------------------------
public class GlArea {
    /**
     * All saved state lives under this one key, so changing it makes getInstance fall back to the
     * defaults.
     */
    private static final String USER_SETTING_PREF_KEY = "USER_SETTING";

    public String g_start_lane;         //初期画面のレーン
    public String g_lane_suu;           //初期画面のレーン数
    public String g_ninzu;              //初期画面のイレギュラーの人数
    public String g_name;               //初期画面の名前
    public String g_sel_ans;            //出力する数値
    public String g_lane_list;          //レーンリスト
    public int g_lane_list_sort;        //リストの並び順
    public int g_env_disp;              //環境画面の表示切替

	public String g_sel_can_no;			//選択キャンセルする番号

	public int g_ans_disp;				//結果画面の表示切替
    public cls_ans[] ans;
    public cls_namelist[] namelist;

    //インスタンス生成
    public static GlArea getDefaultInstance() {
        GlArea glArea = new GlArea();
        //--------------------------------------------------
        //  グローバル変数の初期化
        //--------------------------------------------------
        glArea.g_start_lane = "";
        glArea.g_lane_suu   = "";
        glArea.g_ninzu      = "";
        glArea.g_name       = "";
        glArea.g_sel_ans    = "";
        glArea.g_lane_list  = "";
        glArea.g_lane_list_sort = 0;
        glArea.g_env_disp   = 1;

    	glArea.g_sel_can_no = "";

        glArea.g_ans_disp   = 0;

        // Each array has 99 slots, and every element is created up front with zero flags and empty
        // names, so callers can read any slot straight away.
        glArea.ans = new cls_ans[99];
        for (int i = 0 ; i < glArea.ans.length ; i++) {
            glArea.ans[i] = new cls_ans();
            glArea.ans[i].c_ans_flg = 0;
            glArea.ans[i].c_ans_lane = 0;
            glArea.ans[i].c_ans_select_jun = 0;
            glArea.ans[i].c_ans_select = 0;
            glArea.ans[i].c_ans_name = "";
        }

		glArea.namelist = new cls_namelist[99];
		for (int i = 0 ; i < glArea.namelist.length ; i++) {
			glArea.namelist[i] = new cls_namelist();
			glArea.namelist[i].c_namelist_flg = 0;
			glArea.namelist[i].c_namelist_name = "";
		}

        return glArea;
    }
    //データ取得
    public static GlArea getInstance(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // The "" default makes a missing key and a stored empty string both take the default path.
        String json = sp.getString(USER_SETTING_PREF_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            // Fields absent from the JSON stay at Java defaults (null or 0), not at the values set
            // in getDefaultInstance.
            return gson.fromJson(json, GlArea.class);
        } else {
            return getDefaultInstance();
        }
    }
    //データ保存
    public void saveInstance(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sp.edit();
        // Gson skips the static key constant, so only the instance fields are written, including
        // both 99-element arrays.
        editor.putString(USER_SETTING_PREF_KEY, gson.toJson(this));
        // commit writes synchronously and blocks until the data is stored.
        editor.commit();
    }
}
