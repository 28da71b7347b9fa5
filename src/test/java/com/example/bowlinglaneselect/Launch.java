/*
 * Starts MainActivity under Robolectric and prints every shown view that has an id, as its
 * resource name followed by its text or its spinner selection. main runs this class through
 * JUnitCore so it can be launched as a plain program. The start test builds the activity and walks
 * the view tree from the content view.
 */
package com.example.bowlinglaneselect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//----------------------------------------------------------
//  起動: Robolectric が Android の代わりに MainActivity を起動し、画面の内容を出力する
//  (surefire のテスト名に合わないので mvn test では動かない)
//----------------------------------------------------------
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        // Each failure's stack trace goes to stderr, and the exit status is 0 only when the run
        // succeeded, otherwise 1.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.findViewById(android.R.id.content));
    }

    //表示中の id 付きビューを、id 名と文字または選択項目で出力
    private static void print(View v) {
        // A hidden view returns before its children are visited, so a GONE layout hides its whole
        // subtree.
        if (!v.isShown()) return;
        // getId() > 0 skips views without an id (View.NO_ID is -1) and the content root itself.
        if (v.getId() > 0 && v.getId() != android.R.id.content) {
            String name = v.getResources().getResourceEntryName(v.getId());
            // EditText and Button extend TextView, so they print their current text here too.
            if (v instanceof TextView) {
                System.out.println(name + ": " + ((TextView) v).getText());
            } else if (v instanceof Spinner) {
                System.out.println(name + ": " + ((Spinner) v).getSelectedItem());
                // Returning stops the walk so the spinner's own child views are not printed after
                // its selection.
                return;
            } else {
                System.out.println(name);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
