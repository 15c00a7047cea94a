package com.evlatec.ColorfulWorld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would: from MyActivity through the activities it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * These statics live outside any activity and would otherwise carry one test's colours into
     * the next.
     */
    @Before
    public void resetAppState() {
        MixTool.color1_r = MixTool.color1_g = MixTool.color1_b = 0;
        // Colour 1 starts black, colour 2 white and the mix grey 128; the mixing tests and redo
        // expect these values.
        MixTool.color2_r = MixTool.color2_g = MixTool.color2_b = 255;
        MixTool.color3_r = MixTool.color3_g = MixTool.color3_b = 128;
        MixTool.mixColors.clear();
        ColorInput.position = -1;
    }

    /** Starts the app with the moving background switched off. */
    MyActivity startMain() {
        // commit writes synchronously, so MyActivity already reads Background as false when it is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putBoolean("Background", false).commit();
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /** Starts the activity that {@code from} started last, checking that it is of the class expected. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each follow takes the next one
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Hands the result {@code child} set back to {@code parent}, as Android does when the child finishes. */
    static void returnResult(Activity parent, Activity child) {
        // Taking the started-for-result intent gives receiveResult its request code, and the
        // result is matched against that code.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void click(Activity activity, int id) {
        // The click listener runs synchronously, so the effects can be checked on the next line.
        activity.findViewById(id).performClick();
    }

    /**
     * setText fires the field's text watchers, just as typing would.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Drags the red bar step by step, then types 300 as blue: the field follows each step, blue stops at 255. */
    static void slideRedAndTypeBlue(Activity activity) {
        SeekBar red = (SeekBar) activity.findViewById(R.id.sb_red);
        // Each step must already show in the red field; the drag ends at 102, which the callers
        // assert.
        for (int value = 100; value <= 102; value++) {
            red.setProgress(value);
            assertEquals(value + "", text(activity, R.id.InputRed));
        }
        type(activity, R.id.InputBlue, "300");
        // Green is read back, so the check holds for whatever green the screen opened with.
        int green = Integer.parseInt(text(activity, R.id.InputGreen));
        assertEquals(Color.rgb(102, green, 255), background(activity, R.id.ll_ci));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(Activity activity, int id) {
        // Throws ClassCastException if the view's background is not a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** The rows of a colour list as shown: each row's name and RGB text. */
    static List<String> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_colors);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row, so rows can be read without the list being
            // laid out.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_colorInfo)).getText());
        }
        return rows;
    }

    static void clickRow(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_colors);
        // The position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static DataDAO dao() {
        // Opens the same store the app uses, through MyActivity.FileName.
        return new DataDAO(RuntimeEnvironment.getApplication(), MyActivity.FileName);
    }
}
