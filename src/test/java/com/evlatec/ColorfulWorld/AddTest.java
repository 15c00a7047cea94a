/*
 * Exercises the Add screen, opened from the main screen or built directly from Red, Green and Blue
 * extras, and checks what it shows, the name it guesses and what it stores through the DAO. The
 * tests expect the store to start empty, so guessed names count from 1 and a single save gives
 * exactly one record.
 */
package com.evlatec.ColorfulWorld;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class AddTest extends AppTest {

    @Test
    public void currentAndNewColoursAreSaved() {
        MyActivity main = startMain();
        // btn_currentColor hands main's Ri, Gi and Bi to Add, so the swatch and the red field both
        // show them.
        click(main, R.id.btn_currentColor);
        Add add = follow(main, Add.class).get();
        assertEquals(Color.rgb(main.Ri, main.Gi, main.Bi), background(add, R.id.ll_ci));
        assertEquals(main.Ri + "", text(add, R.id.InputRed));
        assertTrue(text(add, R.id.et_name).startsWith("颜色1("));

        // Redo brings back the colour Add opened with
        type(add, R.id.InputGreen, "7");
        assertEquals("7", text(add, R.id.InputGreen));
        click(add, R.id.btn_redo);
        assertEquals(main.Gi + "", text(add, R.id.InputGreen));

        type(add, R.id.InputRed, "200");
        type(add, R.id.et_name, "我的颜色");
        // Typing in a field recolours the swatch at once; here only red changes, to 200.
        assertEquals(Color.rgb(200, main.Gi, main.Bi), background(add, R.id.ll_ci));
        click(add, R.id.btn_confirm);
        assertTrue(add.isFinishing());

        click(main, R.id.btn_currentColor);
        Add cancelled = follow(main, Add.class).get();
        // Cancel finishes Add without storing anything, which the single saved record checked
        // below confirms.
        click(cancelled, R.id.btn_cancel);
        assertTrue(cancelled.isFinishing());

        click(main, R.id.btn_add);
        Add black = follow(main, Add.class).get();
        assertEquals("0", text(black, R.id.InputRed));
        // The number in the guessed name rose to 2 only because one colour was saved; the black
        // that btn_add opens with gets the dark name and the placeholder location.
        assertEquals("颜色2(深色)", text(black, R.id.et_name));
        assertEquals("无", text(black, R.id.et_location));

        List<SavedColor> saved = dao().FindAll();
        assertEquals(1, saved.size());
        assertEquals("我的颜色", saved.get(0).getName());
        assertEquals(200, saved.get(0).getRed());
        assertEquals(main.Gi, saved.get(0).getGreen());
        assertEquals(main.Bi, saved.get(0).getBlue());
    }

    @Test
    public void emptiedValueIsSavedAsZero() {
        MyActivity main = startMain();
        click(main, R.id.btn_currentColor);
        Add add = follow(main, Add.class).get();
        // An emptied blue field is stored as 0 rather than rejected.
        type(add, R.id.InputBlue, "");
        click(add, R.id.btn_confirm);
        assertEquals(0, dao().FindAll().get(0).getBlue());
    }

    @Test
    public void draggedRedAndTooLargeBlueAreSavedAsShown() {
        MyActivity main = startMain();
        click(main, R.id.btn_add);
        Add add = follow(main, Add.class).get();
        slideRedAndTypeBlue(add);
        click(add, R.id.btn_confirm);
        SavedColor saved = dao().FindAll().get(0);
        // Red follows the last slider step, 102, and the typed 300 is capped at 255.
        assertEquals(102, saved.getRed());
        assertEquals(255, saved.getBlue());
    }

    @Test
    public void guessedNameFollowsBrightnessAndOrderOfChannels() {
        startMain();
        // The guess puts a brightness word before the two largest channels, high to low: for (60,
        // 10, 90), blue 90 comes before red 60.
        assertEquals("颜色1(深蓝红色)", guessedName(60, 10, 90));
        Add light = opened(200, 150, 100);
        assertEquals("颜色1(浅红绿色)", text(light, R.id.et_name));
        assertEquals(Color.BLACK, ((TextView) light.findViewById(R.id.et_name)).getCurrentTextColor());
        assertEquals("颜色1(亮绿蓝色)", guessedName(180, 250, 220));
        // White gets only the brightness word, with no channel names.
        assertEquals("颜色1(亮色)", guessedName(255, 255, 255));
    }

    /**
     * Builds Add straight from the colour extras, skipping the main screen.
     */
    private static Add opened(int red, int green, int blue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Add.class);
        intent.putExtra("Red", red).putExtra("Green", green).putExtra("Blue", blue);
        return Robolectric.buildActivity(Add.class, intent).setup().get();
    }

    private static String guessedName(int red, int green, int blue) {
        return text(opened(red, green, blue), R.id.et_name);
    }
}
