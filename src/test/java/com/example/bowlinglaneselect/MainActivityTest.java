/*
 * Drives MainActivity under Robolectric through its views: typing into EditTexts, clicking
 * buttons, picking spinner positions, then reading back TextViews, spinner items and the latest
 * AlertDialog. start() builds a fresh activity before each test. Many tests first create keys for
 * start lane 5, 4 lanes and 7 people and confirm with yes, then draw numbers with names. Every
 * click, selection and confirm idles the main looper so listeners and dialogs have run before
 * anything is read. fullNameTable and keepsStateAcrossRestart destroy the activity and build a new
 * one to check what the next start restores.
 */
package com.example.bowlinglaneselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that a test can tear down the running activity and then call start() again for a new
     * one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // shown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
    }

    private void type(int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs posted work, so a dialog or list update caused by the click
        // is present before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    //スピナーの項目 (タイトルを除き、前後の空白を除く)
    private List<String> items(int id) {
        Spinner sr = a.findViewById(id);
        List<String> l = new ArrayList<>();
        // Starts at position 1 because position 0 is the spinner's title entry; a spinner holding
        // only the title gives an empty list.
        for (int i = 1; i < sr.getCount(); i++) l.add(sr.getItemAtPosition(i).toString().trim());
        return l;
    }

    private void select(int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message() {
        AlertDialog d = dialog();
        View v = shadowOf(d).getView();
        // A dialog built with a custom view shows its text in that TextView; otherwise the plain
        // dialog message is read.
        return v == null ? shadowOf(d).getMessage().toString() : ((TextView) v).getText().toString();
    }

    private void yes() {
        // The confirming button of these dialogs is the neutral one, not the positive one.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills start lane, lane count and head count, then presses key creation; success first shows
     * a confirmation dialog that yes() must accept.
     */
    private void keys(String start, String lanes, String people) {
        type(R.id.et_start_lane, start);
        type(R.id.et_lane_suu, lanes);
        type(R.id.et_ninzu, people);
        click(R.id.bn_key_run);
    }

    //番号を sr_no の位置で選び、名前を入力して選択
    private void draw(int position, String name) {
        select(R.id.sr_no, position);
        type(R.id.et_name, name);
        click(R.id.bn_key_sel);
    }

    //名前テーブルを 99 名で埋めて起動し直す
    private void fullNameTable() {
        // The running activity is torn down first so that the next start() reads the table saved
        // below.
        controller.pause().stop().destroy();
        GlArea gl = GlArea.getDefaultInstance();
        // Names are zero-padded from 1, e.g. i = 0 gives "N01" and i = 98 gives "N99".
        for (int i = 0; i < gl.namelist.length; i++) gl.namelist[i].c_namelist_name = String.format("N%02d", i + 1);
        gl.saveInstance(a.getApplicationContext());
        start();
    }

    private List<String> lines(int id) {
        List<String> l = new ArrayList<>();
        // Empty and blank lines are dropped and each kept line is trimmed, so spacing in the
        // display does not affect comparisons.
        for (String s : text(id).split("\n")) if (!s.trim().isEmpty()) l.add(s.trim());
        return l;
    }

    @Test
    public void opensOnSettingsScreen() {
        assertEquals("抽選画面", text(R.id.bn_env_disp));
        for (int id : new int[] {R.id.lt_env_1, R.id.lt_env_2, R.id.lt_env_3, R.id.lt_env_4}) {
            assertEquals(View.VISIBLE, shown(id));
        }
        assertEquals(View.GONE, shown(R.id.lt_ans));
        assertEquals(View.GONE, shown(R.id.lt_env_0));
    }

    @Test
    public void keyCreationDrawsSeatsAndNumbers() {
        keys("5", "4", "7");
        assertEquals("レーンと投球順の生成を行いますか？", message());
        yes();
        // With 7 people on lanes 5 to 8 there are 8 places at two per lane, so one lane, here lane
        // 7, gets a single seat; before any draw the list shows these lane–order pairs.
        assertEquals(Arrays.asList("5－1", "5－2", "6－1", "6－2", "7－1", "8－1", "8－2"), lines(R.id.tw_s_lane_list));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), items(R.id.sr_no));
    }

    @Test
    public void drawAssignsSeatAndKeepsName() {
        keys("5", "4", "7");
        yes();
        draw(3, "taro");
        List<String> list = lines(R.id.tw_s_lane_list);
        assertEquals(1, list.size());
        // Splitting on runs of whitespace gives number, lane–order and name, e.g. "3", "6－1",
        // "taro".
        String[] seat = list.get(0).split("\\s+");   //番号、レーン－投球順、名前
        assertEquals("3", seat[0]);
        assertEquals("taro", seat[2]);
        String[] lane = seat[1].split("－");
        // The lane number is padded to width 2, so lane 5 shows as " 5" inside the brackets.
        assertEquals(String.format("レーン【 %2d－%s 】\n №（3）\n taro", Integer.parseInt(lane[0]), lane[1]), text(R.id.tw_sel_ans));
        // The drawn number 3 leaves the number spinner.
        assertEquals(Arrays.asList("1", "2", "4", "5", "6", "7"), items(R.id.sr_no));
        // The name spinner stays empty until keys are created again, even though a name was just
        // drawn.
        assertEquals(Arrays.asList(), items(R.id.sr_name));
        draw(1, "hanako");
        keys("5", "4", "7");
        yes();
        // After recreating keys both drawn names come back upper-cased, HANAKO before TARO.
        assertEquals(Arrays.asList("HANAKO", "TARO"), items(R.id.sr_name));
        draw(1, "taro");    //入力し直した名前は同じ名前として扱う
        // Typing taro again matches the stored TARO, so that name leaves the name spinner once it
        // is seated.
        assertEquals(Arrays.asList("HANAKO"), items(R.id.sr_name));
        fullNameTable();
        keys("5", "4", "7");
        yes();
        draw(1, "jiro");    //名前テーブルが満杯でも席は決まる
        assertTrue(text(R.id.tw_s_lane_list).contains("jiro"));
        // The table already holds 99 names, so jiro is seated but not added and the name list
        // keeps 99 entries.
        assertEquals(99, items(R.id.sr_name).size());
    }

    @Test
    public void namePickFillsName() {
        keys("5", "4", "7");
        yes();
        draw(1, "taro");
        keys("5", "4", "7");
        yes();
        select(R.id.sr_name, 1);
        assertEquals("TARO", text(R.id.et_name));
        select(R.id.sr_name, 0);
        assertEquals("", text(R.id.et_name));
    }

    @Test
    public void nameDeleteRemovesName() {
        keys("5", "4", "7");
        yes();
        draw(1, "taro");
        draw(1, "hanako");
        keys("5", "4", "7");
        yes();
        select(R.id.sr_name, 2);
        click(R.id.bn_name_del);
        yes();
        assertEquals(Arrays.asList("HANAKO"), items(R.id.sr_name));
        fullNameTable();
        // Position 99 is the last name because position 0 is the title.
        select(R.id.sr_name, 99);   //テーブル最後の名前
        click(R.id.bn_name_del);
        yes();
        assertEquals(98, items(R.id.sr_name).size());
        // After N99 is deleted, N98 becomes the last entry, at index 97.
        assertEquals("N98", items(R.id.sr_name).get(97));
    }

    @Test
    public void cancelReturnsNumberAndName() {
        keys("5", "4", "7");
        yes();
        draw(3, "taro");
        type(R.id.et_sel_can_no, "3");
        click(R.id.bn_sel_can);
        // Cancelling number 3 puts it back among the numbers, empties the seat list and offers
        // TARO again as a name.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), items(R.id.sr_no));
        assertEquals(Arrays.asList(), lines(R.id.tw_s_lane_list));
        assertEquals(Arrays.asList("TARO"), items(R.id.sr_name));
    }

    @Test
    public void sortsByNumberAndByLane() {
        keys("5", "4", "7");
        yes();
        for (int i = 1; i <= 7; i++) draw(1, "p" + i);
        click(R.id.bn_sort_lane);
        List<String> byLane = new ArrayList<>();
        for (String s : lines(R.id.tw_s_lane_list)) byLane.add(s.split("\\s+")[1]);
        // Lane sort orders rows by lane and then by order within the lane.
        assertEquals(Arrays.asList("5－1", "5－2", "6－1", "6－2", "7－1", "8－1", "8－2"), byLane);
        click(R.id.bn_sort_no);
        List<String> byNo = new ArrayList<>();
        for (String s : lines(R.id.tw_s_lane_list)) byNo.add(s.split("\\s+")[0]);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), byNo);
    }

    @Test
    public void switchesScreensAndDisplayModes() {
        click(R.id.bn_env_disp);
        assertEquals("設定画面", text(R.id.bn_env_disp));
        assertEquals(View.GONE, shown(R.id.lt_env_1));
        assertEquals(View.GONE, shown(R.id.lt_env_4));
        assertEquals(View.VISIBLE, shown(R.id.lt_ans));
        assertEquals(View.GONE, shown(R.id.lt_env_0));
        click(R.id.bn_env_disp);
        assertEquals(View.VISIBLE, shown(R.id.lt_env_4));
        select(R.id.sr_ans_disp, 1);
        keys("5", "4", "7");
        yes();
        click(R.id.bn_env_disp);
        assertEquals(View.GONE, shown(R.id.lt_ans));
        assertEquals(View.VISIBLE, shown(R.id.lt_env_0));
        draw(2, "taro");
        // With display mode 1 the result appears in a dialog whose title is a custom view, and its
        // text matches the result field.
        assertEquals("抽選結果", ((TextView) shadowOf(dialog()).getCustomTitleView()).getText().toString());
        assertEquals(text(R.id.tw_sel_ans), message());
        assertTrue(message().contains("№（2）"));
    }

    @Test
    public void keepsStateAcrossRestart() {
        keys("5", "4", "7");
        yes();
        draw(2, "taro");
        String list = text(R.id.tw_s_lane_list);
        // Destroying and rebuilding the activity checks that the seat list and the remaining
        // numbers are restored, not just kept in memory.
        controller.pause().stop().destroy();
        start();
        assertEquals(list, text(R.id.tw_s_lane_list));
        assertEquals(Arrays.asList("1", "3", "4", "5", "6", "7"), items(R.id.sr_no));
    }

    @Test
    public void numericCheck() {
        // suuti_check accepts a digit string and rejects letters and an empty string.
        assertTrue(common.suuti_check("12"));
        assertFalse(common.suuti_check("abc"));
        assertFalse(common.suuti_check(""));
    }

    @Test
    public void keyCreationRefusesBadInput() {
        // Each row is start lane, lane count, head count and the expected error; in the last row 2
        // lanes hold at most 4 people at two per lane, fewer than 5.
        String[][] cases = {
                {"", "4", "7", "開始レーンが、入力されていません。"},
                {"5", "", "7", "レーン数が、入力されていません。"},
                {"5", "4", "", "人数が、入力されていません。"},
                {"0", "4", "7", "開始レーンは、１～５９の範囲までです。"},
                {"5", "3", "5", "レーン数は、偶数の値で２～２０の範囲までです。"},
                {"5", "0", "5", "レーン数は、偶数の値で２～２０の範囲までです。"},
                {"5", "22", "5", "レーン数は、偶数の値で２～２０の範囲までです。"},
                {"5", "4", "2", "人数は、３～４０の範囲までです。"},
                {"5", "20", "41", "人数は、３～４０の範囲までです。"},
                {"5", "2", "5", "１レーンが２名までなので、レーン数が足りません。"},
        };
        for (String[] c : cases) {
            keys(c[0], c[1], c[2]);
            assertEquals(c[3], message());
        }
        // No row passes validation, so no numbers are ever created.
        assertEquals(Arrays.asList(), items(R.id.sr_no));
    }

    @Test
    public void drawRefusesMissingNumberOrName() {
        keys("5", "4", "7");
        yes();
        // Position 0 is the title, which counts as no number chosen.
        draw(0, "taro");
        assertEquals("番号が選択されていません。", message());
        draw(1, "");
        assertEquals("名前が選択されていません。", message());
        // Both refused draws leave all 7 numbers and an empty result.
        assertEquals(7, items(R.id.sr_no).size());
        assertEquals("", text(R.id.tw_sel_ans));
    }

    @Test
    public void cancelRefusesMissingOrUnknownNumber() {
        keys("5", "4", "7");
        yes();
        click(R.id.bn_sel_can);
        assertEquals("取消番号が、入力されていません。", message());
        type(R.id.et_sel_can_no, "3");
        click(R.id.bn_sel_can);
        // Number 3 has not been drawn yet, so there is nothing to cancel.
        assertEquals("該当する取消番号が、ありません。", message());
    }
}
