/*
 * Runs a draw that gives each player a bowling lane and a throwing order, then lets players claim
 * drawn numbers one at a time under a name. Most handlers copy the screen into the shared GlArea
 * object with dis_To_gl_set, change that state, redraw the whole screen from it with gl_To_dis_set
 * and save it with saveInstance, so GlArea rather than the views is what survives pausing.
 * select_edit fills the seat table gl.ans with a shuffled number per seat; choosing a number marks
 * its seat taken and records the name, and cancelling a number frees it again. The name table
 * gl.namelist is kept packed from slot 0 and sorted by name_sort, and its flag hides names already
 * in use from the name spinner.
 */
package com.example.bowlinglaneselect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    //************************************************
    //　画面起動処理
    //************************************************
    //名称定義
    private static final String Spinner_no_tl = "        ① 番号の選択";
    /**
     * Both titles are added as the first row of their spinners in gl_To_dis_set, and the handlers
     * compare a selection against them to detect that nothing real was chosen.
     */
    private static final String Spinner_name_tl = "        ② 名前の選択";


    //グローバル変数
    private GlArea gl;


    //**************************************************************************************************
    //起動時処理
    //**************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before gl_To_dis_set below, because that method looks up every
        // view by id.
        setContentView(R.layout.activity_main);

        //スリープ解除
        // Keeps the screen on while the activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //グローバル変数読み出し
        gl = GlArea.getInstance(getApplicationContext());

        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        //名前リスト用処理
        Spinner sr_name = findViewById(R.id.sr_name);
        // Picking a name copies it into the name field, which is what the select button reads
        // through dis_To_gl_set; picking the title row empties the field, so the select button
        // then reports that no name was chosen.
        sr_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View viw, int position, long id) {
                String wk;
                wk = parent.getSelectedItem().toString();
                EditText et_name = findViewById(R.id.et_name);
                if (wk.equals(Spinner_name_tl)) { //リストのタイトルが選択された場合
                    et_name.setText("");
                } else {
                    //選択された名前を設定
                    et_name.setText(wk);
                }
            }

            public void onNothingSelected(android.widget.AdapterView<?> arg0) {
            }
        });

    }

//********************************************************************************************************
//　画面停止処理
//********************************************************************************************************

    @Override
    protected void onPause() {

        super.onPause();

        //画面情報の保持
        dis_To_gl_set();
        // The screen is copied into gl before saving, so values typed but not yet submitted, such
        // as the lane inputs or the cancel number, survive pausing.
        gl.saveInstance(getApplicationContext());
    }

//********************************************************************************************************
//　画面レジューム処理
//********************************************************************************************************

    @Override
    protected void onResume() {

        super.onResume();

        //保持情報の呼び戻し
        gl = GlArea.getInstance(getApplicationContext());
        // gl is fetched again and the screen is redrawn, so both spinners are rebuilt from the
        // saved seat and name tables; onCreate also redraws, so on first start the screen is
        // filled twice.
        gl_To_dis_set();
    }

//********************************************************************************************************
//　キー作成ボタン押下
//********************************************************************************************************

    public void bn_key_run_onClick(View v) {

        //画面情報の保持
        dis_To_gl_set();

        // Each check below shows a one-button message and returns, so at most one error is
        // reported per press and nothing is generated until every check passes. The three fields
        // must be non-empty before they are parsed below.
        if (gl.g_start_lane.length() == 0) {  //開始レーンが入力されていない場合
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("開始レーンが、入力されていません。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        if (gl.g_lane_suu.length() == 0) {  //レーン数が入力されていない場合
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("レーン数が、入力されていません。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        if (gl.g_ninzu.length() == 0) {  //人数が入力されていない場合
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("人数が、入力されていません。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //文字列を数字に
        int i_start_lane = Integer.parseInt(gl.g_start_lane);
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer; the
        // checks above only rule out empty text.
        int i_lane_suu = Integer.parseInt(gl.g_lane_suu);
        int i_ninzu = Integer.parseInt(gl.g_ninzu);

        //開始レーンチェック
        if (i_start_lane < 1 || i_start_lane > 60) {  //開始レーンがエラー範囲の場合
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("開始レーンは、１～５９の範囲までです。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //レーン数チェック
        if (i_lane_suu % 2 != 0 || i_lane_suu < 2 || i_lane_suu > 20) {  //レーン数がエラー範囲の場合
            // An even count is required because the second pass in select_edit splits the lanes
            // into odd and even offsets of equal size.
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("レーン数は、偶数の値で２～２０の範囲までです。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //人数チェック
        if (i_ninzu < 3 || i_ninzu > 40) { //人数がエラー範囲の場合
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("人数は、３～４０の範囲までです。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //人数・レーン数相関チェック
        if (i_ninzu > i_lane_suu * 2) { //人数がエラー範囲の場合
            // Each lane takes two players, one per throwing order, so 4 lanes seat at most 8
            // players and 9 are refused here.
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("１レーンが２名までなので、レーン数が足りません。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //キー作成確認
        AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
        b_dia.setMessage("レーンと投球順の生成を行いますか？");
        // The negative answer sits on the positive button and does nothing; only the neutral
        // button runs select_edit, which replaces any earlier draw.
        b_dia.setPositiveButton("いいえ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        b_dia.setNeutralButton("はい", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //キー作成処理
                select_edit();
            }
        });

        b_dia.create();
        b_dia.show();
    }

    /**
     * Rebuilds the draw from the validated inputs. gl.ans must have at least as many seats as
     * players, since the seat index i_ans_seq runs up to i_ninzu - 1.
     */
    public void select_edit() {

        //変数定義
        int i;
        int i_start_lane;            //開始レーン
        int i_lane_suu;              //レーン数
        int i_ninzu;                 //人数
        List<Integer> a_ans_list;    //抽選用リスト
        int i_ans_seq;               //レーン選択順

        i_start_lane = Integer.parseInt(gl.g_start_lane);
        i_lane_suu = Integer.parseInt(gl.g_lane_suu);
        i_ninzu = Integer.parseInt(gl.g_ninzu);

        //全体領域クリア
        for (i = 0; i < gl.ans.length; i++) {
            // A lane of 0 marks an unused seat: loops elsewhere stop at the first seat whose lane
            // is 0, taking it as the end of the current draw.
            gl.ans[i].c_ans_flg = 0;
            gl.ans[i].c_ans_lane = 0;
            gl.ans[i].c_ans_select_jun = 0;
            gl.ans[i].c_ans_select = 0;
            gl.ans[i].c_ans_name = "";
        }
        //抽選用リスト作成
        a_ans_list = new ArrayList<Integer>();
        // Numbers 0 to i_ninzu-1 are shuffled into a random permutation; seat k later gets number
        // list[k]+1, so each number from 1 to i_ninzu belongs to exactly one seat.
        for (i = 0; i <= i_ninzu-1 ; i++) {     //人数分ループ
            a_ans_list.add(i);
        }

        //抽選実行
        Collections.shuffle(a_ans_list);

        //レーン数と確保投球順の決定
        i_ans_seq = 0;
        int i_odd_no = 1;           //奇数部No
        int i_even_no = 0;          //偶数部No
        // Example with start lane 5, 4 lanes and 7 players: the first pass gives throwing order 1
        // to lanes 5, 6, 7, 8 in seats 0 to 3; the second pass gives order 2 to lane 6 (odd offset
        // 1), lane 8 (offset 3), then lane 5 (even offset 0), and stops when seven seats are
        // filled, so lane 7 gets no second player.
        for (int i_select_jun = 1; i_select_jun <= 2; i_select_jun++) {   //１回目は投球順１、２回目は投球順２

            for (i = i_start_lane; i < i_start_lane + i_lane_suu;i++) {

                gl.ans[i_ans_seq].c_ans_flg = 0;

                //候補レーンの配列内連続設定
                if (i_select_jun == 1) {    //１回目の連続設定
                    // In the first pass the lane is the loop counter itself, running consecutively
                    // from the start lane.
                    gl.ans[i_ans_seq].c_ans_lane = i;
                } else {            //２回目の連続設定
                    // i_odd_no starts at 1 and i_even_no at 0, and each steps by 2. Because count is even,
                    // the odd side takes exactly count/2 seats before the even side begins, and
                    // the offsets never leave the lane range.
                    if (i_odd_no < i_lane_suu)  {   //奇数側連続設定
                        gl.ans[i_ans_seq].c_ans_lane = i_start_lane+i_odd_no;
                        i_odd_no += 2;
                    } else  {                   //偶数側連続設定
                        gl.ans[i_ans_seq].c_ans_lane = i_start_lane+i_even_no;
                        i_even_no += 2;
                    }
                }


                gl.ans[i_ans_seq].c_ans_select_jun = i_select_jun;
                // The number comes from the shuffled list rather than from the seat order, which
                // is what makes the draw random.
                gl.ans[i_ans_seq].c_ans_select = a_ans_list.get(i_ans_seq)+1;
                i_ans_seq ++;
                // Both breaks are needed: the inner one stops partway through a pass, and the
                // outer one skips the second pass when the first already seated everyone, as with
                // 3 players on 4 lanes.
                if (i_ans_seq == i_ninzu) break;
            }
            if (i_ans_seq == i_ninzu) break;
        }

        //グローバル変数設定
        gl.g_name = "";
        // The previous result text, the list of taken seats and every name's in-use flag are
        // reset, because the new draw starts with every number free.
        gl.g_sel_ans = "";
        gl.g_lane_list = "";
        //名称選択フラグクリア
        for (i = 0; i < gl.namelist.length; i++) {
            gl.namelist[i].c_namelist_flg = 0;
        }

        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        //画面情報の保持
        gl.saveInstance(getApplicationContext());

        //レーン順リストの編集
        String[] wk_s_lane_list;
        // The list built below shows every drawn seat, taken or not, as lane and throwing order in
        // lane order. It is written straight to the view after the save above, so it reaches gl
        // only when a later dis_To_gl_set reads the view back.
        TextView tw_lane_list = findViewById(R.id.tw_s_lane_list);

        List<String> a_s_lane_list;
        a_s_lane_list = new ArrayList<>();

        String wk_s_line;
        for (i = 0;i<gl.ans.length;i++) {
            if (gl.ans[i].c_ans_lane == 0) {
            break;
            }
            //ソートキー、レーンNo、投球順
            wk_s_line = String.format("%03d%02d;     %2d－%d", gl.ans[i].c_ans_lane, gl.ans[i].c_ans_select_jun, gl.ans[i].c_ans_lane, gl.ans[i].c_ans_select_jun);
            // The key pads the lane to three digits and the order to two, so string sorting orders
            // by lane, then by order: lane 7 order 2 gives 00702, which sorts after 00701 and
            // before 01001.
            a_s_lane_list.add(wk_s_line);
        }
        //リストをソート（レーン順）
        Collections.sort(a_s_lane_list);

        //ソート順にレーン、投球順を設定
        String s_lane_list = "";
        for (String data : a_s_lane_list) {
            wk_s_lane_list = data.split(";");
            s_lane_list += wk_s_lane_list[1] + "\n";
        }
        // Unlike lane_list_edit, this listing carries no numbers or names, because no number has
        // been chosen yet.
        tw_lane_list.setText(s_lane_list);
    }

//********************************************************************************************************
//　選択ボタン押下
//********************************************************************************************************

    public void bn_key_sel_onClick(View v) {

        int i;

        //選択確認 スピナー情報呼び出し
        Spinner sr_no = findViewById(R.id.sr_no);

        //画面情報の保持
        dis_To_gl_set();

        // The number spinner lists only untaken numbers after its title row, so a title match
        // means that no number was picked.
        if (sr_no.getSelectedItem().toString().equals(Spinner_no_tl)) {  //リストのタイトルが選択された場合
            TextView mas_no = new TextView(this);
            mas_no.setText("番号が選択されていません。");
            mas_no.setTextSize(24);
            mas_no.setTypeface(Typeface.DEFAULT_BOLD);                      //太文字指定

            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setView(mas_no);
            b_dia.setPositiveButton("          ＯＫ          ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        // gl.g_name was just read from the name field, which the name spinner fills; a name typed
        // by hand also passes this check.
        if (gl.g_name.equals(Spinner_name_tl) || gl.g_name.length() == 0) {  //リストのタイトルが選択された場合
            TextView mas_name = new TextView(this);
            mas_name.setText("名前が選択されていません。");
            mas_name.setTextSize(24);
            mas_name.setTypeface(Typeface.DEFAULT_BOLD);                      //太文字指定

            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setView(mas_name);
            b_dia.setPositiveButton("          ＯＫ          ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //選択された番号の情報設定処理
        int i_sr_no = Integer.parseInt(sr_no.getSelectedItem().toString().trim());
        // The spinner text is the number padded with leading spaces, so it is trimmed before
        // parsing. The seat holding that number is marked taken (flag 1) and given the name, and
        // the result text shows the lane, throwing order, number and name.
        for (i = 0; i < gl.ans.length; i++) {
            if (gl.ans[i].c_ans_lane != 0) {   //レーンが設定されている場合
                if (gl.ans[i].c_ans_select == i_sr_no) {         //選択番号が合致した場合
                    gl.ans[i].c_ans_flg = 1;
                    gl.ans[i].c_ans_name = gl.g_name;
                    gl.g_sel_ans = String.format("レーン【 %2d－%d 】\n №（%d）\n %s", gl.ans[i].c_ans_lane, gl.ans[i].c_ans_select_jun, gl.ans[i].c_ans_select, gl.ans[i].c_ans_name);
                    break;
                }
            }
        }

        //選択名の情報設定と並び替え
        if (gl.g_name.length() != 0) {    //選択名が入力されている場合

            int w_f_flg = 0;
            // Every stored name equal to the chosen one, ignoring case, is flagged as in use. The
            // loop does not break on a match, so afterwards i is the first empty slot or the table
            // length.
            for (i = 0; i < gl.namelist.length; i++) {
                if (gl.namelist[i].c_namelist_name.length() == 0) {   //選択名のオーバーフロー
                    break;
                }
                if (gl.namelist[i].c_namelist_name.equalsIgnoreCase(gl.g_name)) {       //選択名の拾い出し
                    gl.namelist[i].c_namelist_flg = 1;
                    w_f_flg = 1;
                }
            }

            // A name not found in the table is added at index i, the first free slot. When the
            // table is full, the name is not added; the seat still keeps it.
            if (w_f_flg == 0 && i < gl.namelist.length) {      //該当選択者の設定
                gl.namelist[i].c_namelist_flg = 1;
                gl.namelist[i].c_namelist_name = gl.g_name;
            }
            // name_sort re-sorts the table and upper-cases any newly added name; the name field is
            // then cleared so the next player starts empty.
            name_sort();
            gl.g_name = "";
        }

        // The taken list is rebuilt from the seat table, which now includes the newly taken seat.
        gl.g_lane_list = lane_list_edit();

        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        // gl.g_ans_disp is the display spinner's position, read by dis_To_gl_set. At position 1,
        // the layout that shows lt_env_0 instead of lt_ans, the result is also shown in a large
        // dialog.
        if (gl.g_ans_disp == 1) {   //レイアウトがレーン順リスト表示時の確認ダイヤログの表示
            TextView mas_tl = new TextView(this);
            mas_tl.setText("抽選結果");
            mas_tl.setTextSize(32);
            mas_tl.setTypeface(Typeface.DEFAULT_BOLD);                      //太文字指定
            mas_tl.setTextColor(Color.RED);
            mas_tl.setBackgroundColor(Color.CYAN);
            mas_tl.setGravity(Gravity.CENTER);

            TextView mas_rst = new TextView(this);

            mas_rst.setText(gl.g_sel_ans);
            mas_rst.setTextSize(32);
            mas_rst.setTypeface(Typeface.DEFAULT_BOLD);                      //太文字指定

            new AlertDialog.Builder(MainActivity.this)
                    .setCustomTitle(mas_tl)
                    .setView(mas_rst)
                    .setPositiveButton("                                        ＯＫ                                        ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        }

        //画面情報の保持
        gl.saveInstance(getApplicationContext());
    }
//********************************************************************************************************
//　名前削除ボタン押下
//********************************************************************************************************

    public void bn_name_del_onClick(View v) {

        Spinner sr_name = findViewById(R.id.sr_name);

        if (sr_name.getSelectedItem().toString().length() == 0) {  //名前が空の場合

            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("名前が選択されていません。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //名前削除確認
        AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
        b_dia.setMessage("名前を削除しますか？");
        b_dia.setPositiveButton("いいえ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // As in the draw confirmation, only the neutral button acts.
        b_dia.setNeutralButton("はい", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //名前削除処理
                name_del();
            }
        });


        b_dia.create();
        b_dia.show();
    }

    public void name_del() {

        //画面名選択の情報呼び出し
        Spinner sr_name = findViewById(R.id.sr_name);
        //画面情報の保持
        dis_To_gl_set();

        // The selected row is compared exactly with equals. Spinner rows come from the stored
        // names, which name_sort keeps upper-cased, so the row text matches its own entry.
        String w_sr_name = sr_name.getSelectedItem().toString();
        int w_f_flg = 0;
        // Once the match is found, every later entry is shifted down by one over the deleted name.
        // The empty name after the last name closes the gap; when the last slot holds a name, it is
        // cleared instead.
        for (int i = 0; i < gl.namelist.length; i++) {
            if (gl.namelist[i].c_namelist_name.length() == 0) {   //選択名のオーバーフロー
                break;
            }
            if (gl.namelist[i].c_namelist_name.equals(w_sr_name)) {       //選択名の拾い出し
                w_f_flg = 1;
            }

            //名前の削除処理
            if (w_f_flg == 1) {
                // w_last guards the read of slot i+1, so the shift never indexes past the table.
                // Example: with A, B, C stored and B deleted, B's slot takes C, C's slot takes the
                // empty name after it, and the loop then stops at that empty slot.
                boolean w_last = i + 1 == gl.namelist.length;     //テーブルの最後の枠
                gl.namelist[i].c_namelist_flg = w_last ? 0 : gl.namelist[i+1].c_namelist_flg;
                gl.namelist[i].c_namelist_name = w_last ? "" : gl.namelist[i+1].c_namelist_name;
            }

        }
        // The table is rewritten packed and sorted, and the screen is redrawn so the deleted name
        // leaves the spinner.
        name_sort();
        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        //画面情報の保持
        gl.saveInstance(getApplicationContext());
    }


//********************************************************************************************************
//　選択取消ボタン押下
//********************************************************************************************************
    public void bn_sel_can_onClick(View v) {

        int i;
        String w_name = "";

        //画面情報の保持
        dis_To_gl_set();

        // The cancel number is typed rather than picked, so it must be non-empty; parseInt below
        // still throws for text that is not an integer.
        if (gl.g_sel_can_no.length() == 0) {  //取消番号が入力されていない場合
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("取消番号が、入力されていません。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        int i_can_select = Integer.parseInt(gl.g_sel_can_no);

        int w_f_flg = 0;
        for (i = 0; i < gl.ans.length; i++) {
            // Only a taken seat (flag 1) matches, so cancelling a number that was drawn but never
            // chosen reports that no such number exists. The name is kept in w_name so it can be
            // released from the name table below.
            if (gl.ans[i].c_ans_select == i_can_select && gl.ans[i].c_ans_flg == 1) {         //選択番号が合致した場合
                gl.ans[i].c_ans_flg = 0;
                w_name = gl.ans[i].c_ans_name;
                gl.ans[i].c_ans_name = "";
                w_f_flg = 1;
                break;
            }
        }
        if (w_f_flg == 0) {  //該当する取消番号が、見つからない場合
            AlertDialog.Builder b_dia = new AlertDialog.Builder(MainActivity.this);
            b_dia.setMessage("該当する取消番号が、ありません。");
            b_dia.setPositiveButton("ＯＫ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            b_dia.create();
            b_dia.show();
            return;
        }

        //選択名の情報設定
        for (i = 0; i < gl.namelist.length; i++) {
            if (gl.namelist[i].c_namelist_name.length() == 0) {   //選択名のオーバーフロー
                break;
            }
            // name_sort stores names in upper case, while the seat keeps the name as typed, so
            // case is ignored.
            if (gl.namelist[i].c_namelist_name.equalsIgnoreCase(w_name)) {       //選択名の拾い出し
                // Clearing the flag makes the name appear again in the name spinner when the
                // screen is redrawn.
                gl.namelist[i].c_namelist_flg = 0;

            }
        }

        //選択取消番号のクリア
        gl.g_sel_can_no = "";

        // The freed number reappears in the number spinner, because gl_To_dis_set lists every seat
        // with flag 0.
        gl.g_lane_list = lane_list_edit();

        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        //画面情報の保持
        gl.saveInstance(getApplicationContext());
    }

//********************************************************************************************************
//　設定・結果ボタン押下
//********************************************************************************************************
    public void bn_env_disp_onClick(View v) {

        //画面情報の保持
        dis_To_gl_set();

        // At 1, gl_To_dis_set hides lt_ans and lt_env_0 and shows lt_env_1 to lt_env_4; at 0 it
        // does the reverse, choosing between lt_ans and lt_env_0 by gl.g_ans_disp.
        if (gl.g_env_disp == 0) {  //設定表示の場合
            gl.g_env_disp = 1;
        } else {
            gl.g_env_disp = 0;  //抽選画面の場合
        }
        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        //画面情報の保持
        gl.saveInstance(getApplicationContext());

    }


//********************************************************************************************************
//　番号順ボタン押下
//********************************************************************************************************
    public void bn_sort_no_onClick(View v) {

        //画面情報の保持
        dis_To_gl_set();

        // Switches the list to number order and rebuilds it from the seat table rather than from
        // the list text on screen.
        gl.g_lane_list_sort = 0;
        // The order setting is saved in gl with the rebuilt list, so later rebuilds keep number
        // order.
        gl.g_lane_list = lane_list_edit();

        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        //画面情報の保持
        gl.saveInstance(getApplicationContext());

    }

//********************************************************************************************************
//　レーン順ボタン押下
//********************************************************************************************************
    public void bn_sort_lane_onClick(View v) {

        //画面情報の保持
        dis_To_gl_set();

        // Mode 1 sorts the list by lane, then by throwing order, using the same rebuild as the
        // number-order button.
        gl.g_lane_list_sort = 1;
        gl.g_lane_list = lane_list_edit();

        //グローバル変数→画面項目設定処理
        gl_To_dis_set();

        //画面情報の保持
        gl.saveInstance(getApplicationContext());
    }




////********************************************************************************************************
//　リスト編集処理
//********************************************************************************************************

    public String lane_list_edit() {

        // Builds the list of taken seats only (flag 1), one line per seat showing number, lane,
        // throwing order and name. The lines are sorted by number when gl.g_lane_list_sort is 0
        // and by lane, then throwing order, otherwise.
        List<String> a_s_lane_list;
        a_s_lane_list = new ArrayList<>();
        String wk_s_line, wk_s_lane_list, s_lane_list;
        int i;

        for (i = 0;i<gl.ans.length; i++) {
            if (gl.ans[i].c_ans_flg == 1)   {
                //ソートキー付きの行を作成
                if (gl.g_lane_list_sort == 0 ) {    //番号順のsort key
                    // The three-digit key makes string order match number order for numbers below
                    // 1000. Example: number 12 on lane 7, order 2, name ABC gives "012; 12   7－2
                    // ABC", which sorts before the line keyed "100".
                    wk_s_line =  String.format("%03d;%3d  %2d－%d  %s", gl.ans[i].c_ans_select, gl.ans[i].c_ans_select, gl.ans[i].c_ans_lane, gl.ans[i].c_ans_select_jun, gl.ans[i].c_ans_name);
                } else  {   //レーン順のsort key
                    //レーンNo、投球順、番号、レーンNo、投球順、名前
                    wk_s_line =  String.format("%03d%02d;%3d  %2d－%d  %s", gl.ans[i].c_ans_lane, gl.ans[i].c_ans_select_jun, gl.ans[i].c_ans_select, gl.ans[i].c_ans_lane, gl.ans[i].c_ans_select_jun, gl.ans[i].c_ans_name);
                }
                a_s_lane_list.add(wk_s_line);
            }
        }
        //リストをソート
        Collections.sort(a_s_lane_list);

        //ソート順にレーン確報順と名前を設定
        s_lane_list = "";
        for (String data : a_s_lane_list) {
            // Takes the part after the first ";", the end of the sort key. A name that itself
            // contains ";" is kept whole.
            wk_s_lane_list = data.split(";", 2)[1];
            s_lane_list += wk_s_lane_list + "\n";
        }
        // When no seat is taken the result is an empty string, which clears the list view.
        return s_lane_list;
    }

//********************************************************************************************************
//　画面→グローバル変数設定処理
//********************************************************************************************************
    public void dis_To_gl_set() {

        // Copies every input and display view into gl. The result and list views are read back
        // too, so whatever text they show becomes the state that gets saved.
        EditText et_start_lane = findViewById(R.id.et_start_lane);         //開始レーン
        EditText et_lane_suu = findViewById(R.id.et_lane_suu);             //レーン数
        EditText et_ninzu = findViewById(R.id.et_ninzu);                   //人数
        EditText et_name = findViewById(R.id.et_name);                     //選択名
        TextView tw_sel_ans = findViewById(R.id.tw_sel_ans);               //選択結果
        Spinner sr_ans_disp = findViewById(R.id.sr_ans_disp);               //レーン順リスト
        TextView tw_s_lane_list = findViewById(R.id.tw_s_lane_list);       //確保レーン表示
        EditText et_sel_can_no = findViewById(R.id.et_sel_can_no);         //選択取消番号

        gl.g_start_lane = et_start_lane.getText().toString();                     //開始レーン
        gl.g_lane_suu = et_lane_suu.getText().toString();                         //レーン数
        gl.g_ninzu = et_ninzu.getText().toString();                               //人数
        gl.g_name = et_name.getText().toString();                                 //選択名
        gl.g_sel_ans = tw_sel_ans.getText().toString();                               //選択結果
        // The display choice is stored as the spinner position, which gl_To_dis_set restores with
        // setSelection.
        gl.g_ans_disp = sr_ans_disp.getSelectedItemPosition();                    //表示画面４
        gl.g_lane_list = tw_s_lane_list.getText().toString();                         //レーン順リスト
        gl.g_sel_can_no = et_sel_can_no.getText().toString();                     //選択取消番号

    }

//********************************************************************************************************
//　グローバル変数→画面設定処理
//********************************************************************************************************
    public void gl_To_dis_set() {

        int i, ii;
        EditText et_start_lane = findViewById(R.id.et_start_lane);   //開始レーン
        EditText et_lane_suu = findViewById(R.id.et_lane_suu);       //レーン数
        EditText et_ninzu = findViewById(R.id.et_ninzu);             //人数
        Spinner sr_no = findViewById(R.id.sr_no);                     //選択番号の選択　＊移動の無い場合は対象外
        EditText et_name = findViewById(R.id.et_name);               //選択名
        Spinner sr_name = findViewById(R.id.sr_name);                 //名前リスト
        TextView tw_sel_ans = findViewById(R.id.tw_sel_ans);         //確保レーン表示
        Spinner sr_ans_disp = findViewById(R.id.sr_ans_disp);
        TextView tw_s_lane_list = findViewById(R.id.tw_s_lane_list);         //レーン順リスト
        ScrollView sw_lane_list = findViewById(R.id.sw_lane_list);         //レーン順リスト＊レーン順リストの初期化に使用
        EditText et_sel_can_no = findViewById(R.id.et_sel_can_no);   //選択取消番号
        Button bn_env_disp = findViewById(R.id.bn_env_disp);           //設定↔結果
        LinearLayout lt_ans = findViewById(R.id.lt_ans);         //抽選画面
        LinearLayout lt_env_0 = findViewById(R.id.lt_env_0);     //画面情報０
        LinearLayout lt_env_1 = findViewById(R.id.lt_env_1);     //画面情報１
        LinearLayout lt_env_2 = findViewById(R.id.lt_env_2);     //画面情報２
        LinearLayout lt_env_3 = findViewById(R.id.lt_env_3);     //画面情報３
        LinearLayout lt_env_4 = findViewById(R.id.lt_env_4);     //画面情報４



        //開始レーン
        et_start_lane.setText(gl.g_start_lane);

        //レーン数
        et_lane_suu.setText(gl.g_lane_suu);

        //人数
        et_ninzu.setText(gl.g_ninzu);

        //ＳＲ番号
        ArrayAdapter<String> adapter_sr_no;
        // A new adapter is built on every call, so after each redraw the spinner starts again at
        // its title row.
        adapter_sr_no = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapter_sr_no.add(Spinner_no_tl);

        // Offers each number from 1 to the seat count whose seat is not taken. For each number
        // i+1, the inner loop finds the seat holding it. w_f_flg starts at 1, so a number with no
        // seat is left out. The outer loop stops at the first seat whose lane is 0, so it runs
        // once per drawn seat.
        for (i = 0; i < gl.ans.length; i++) {
            int w_f_flg = 1;    //該当番号が無い場合は追加しない
            if (gl.ans[i].c_ans_lane == 0)  break;
            for (ii = 0; ii < gl.ans.length; ii++) {
                if (gl.ans[ii].c_ans_select == i + 1) {   //０オリジン設定の為補正
                    w_f_flg = gl.ans[ii].c_ans_flg;
                    break;
                }
            }
            if (w_f_flg == 0)   { //未割り当ての場合
                // Spaces and %2d right-align the number in the list; bn_key_sel_onClick trims them
                // off before parsing.
                adapter_sr_no.add(String.format("                     %2d", i + 1));
            }
        }

        adapter_sr_no.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sr_no.setAdapter(adapter_sr_no);

        //選択名の復元
        et_name.setText(gl.g_name);

        //レーン順リストの初期化
        sw_lane_list.scrollTo(0, 0);

        //選択結果の復元
        tw_sel_ans.setText(gl.g_sel_ans);

        //選択結果の表示設定
        sr_ans_disp.setSelection(gl.g_ans_disp);

        //SR_名前
        ArrayAdapter<String> adapter_name;
        adapter_name = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapter_name.add(Spinner_name_tl);

        // Only names not in use (flag 0) are offered, read up to the first empty slot.
        for (i = 0; i < gl.namelist.length; i++) {
            if (gl.namelist[i].c_namelist_name.length() == 0) {  //名前テーブルの最後に達した場合
                break;
            }
            if (gl.namelist[i].c_namelist_flg == 0) {   //未選択の場合
                adapter_name.add(gl.namelist[i].c_namelist_name);
            }
        }
        adapter_name.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sr_name.setAdapter(adapter_name);

        //画面切り替え
        if (gl.g_env_disp == 1) {  //設定画面の場合
            bn_env_disp.setText("抽選画面");
            lt_ans.setVisibility(LinearLayout.GONE);
            lt_env_0.setVisibility(LinearLayout.GONE);
            lt_env_1.setVisibility(LinearLayout.VISIBLE);
            lt_env_2.setVisibility(LinearLayout.VISIBLE);
            lt_env_3.setVisibility(LinearLayout.VISIBLE);
            lt_env_4.setVisibility(LinearLayout.VISIBLE);
        } else {
            bn_env_disp.setText("設定画面");
            // On the draw screen, gl.g_ans_disp decides which of lt_ans and lt_env_0 is shown.
            if (gl.g_ans_disp == 0) { //レイアウトがソート順表示の場合
                lt_ans.setVisibility(LinearLayout.VISIBLE);
                lt_env_0.setVisibility(LinearLayout.GONE);
            } else {
                lt_ans.setVisibility(LinearLayout.GONE);
                lt_env_0.setVisibility(LinearLayout.VISIBLE);
            }

            lt_env_1.setVisibility(LinearLayout.GONE);
            lt_env_2.setVisibility(LinearLayout.GONE);
            lt_env_3.setVisibility(LinearLayout.GONE);
            lt_env_4.setVisibility(LinearLayout.GONE);
        }
        tw_s_lane_list.setText(gl.g_lane_list);                 //レーン順リスト
        et_sel_can_no.setText(gl.g_sel_can_no);                 //選択取消番号
    }

    /**
     * Sorts the name table by upper-cased name and rewrites it packed from slot 0, keeping each
     * flag with its name. Example: "kiwi" with flag 1 and "Fig" with flag 0 become "KIWI;1" and
     * "FIG;0", sort as FIG then KIWI, and are stored back in that order with their flags.
     */
    public void name_sort()    {    //名前table の並び替え

        List<String> a_namelist;
        a_namelist = new ArrayList<>();
        // Reading stops at the first empty name, the end marker of the packed table.
        for (int i=0; i<gl.namelist.length; i++) {
            if (gl.namelist[i].c_namelist_name.length() == 0) {
                break;
            }
            // %S upper-cases the name before it is stored. After sorting, each name is written
            // back in upper case, and the flag is read from the text after the last ";".
            String wk = String.format("%S;%d", gl.namelist[i].c_namelist_name, gl.namelist[i].c_namelist_flg);
            a_namelist.add(wk);
        }
        //nameをソートする
        Collections.sort(a_namelist);

        //ソート後、元の配列を初期化
        for (int i=0; i<gl.namelist.length; i++) {
            // The whole table is cleared first, so the slots after the last sorted name hold empty
            // names, which is the end marker every reader of the table relies on.
            gl.namelist[i].c_namelist_name = "";
            gl.namelist[i].c_namelist_flg = 0;
        }

        int i = 0;
        for (String data : a_namelist) {
            //最後のセミコロンで分割 (名前に含まれるセミコロンは名前に残す)
            String[] wk = data.split(";(?=[^;]*$)");

            //配列にソート後の値を代入
            gl.namelist[i].c_namelist_name = wk[0];
            // The split happens only at the last ";", so an entry "A;B;1" yields the name "A;B"
            // and the flag 1.
            gl.namelist[i].c_namelist_flg = Integer.parseInt(wk[1].trim());
            i++;
        }
    }
}
