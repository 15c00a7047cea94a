/*
 * Covers the random colour screen and the mixing tool, following each through the activities it
 * starts: Random into Add, MixTool into ColorInput, ColorInput into SelectColor, and MixTool into
 * SelectColors. A parent sees a child's result only after the child is confirmed and returnResult
 * delivers it, so each check of the parent comes after that call. The mix tests rely on
 * resetAppState having set the three MixTool colours to black, white and 128 grey and cleared the
 * multi-colour list.
 */
package com.evlatec.ColorfulWorld;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

public class ColorToolsTest extends AppTest {

    @Test
    public void randomColourIsLikedOrReplaced() {
        MyActivity main = startMain();
        click(main, R.id.btn_randomColor);
        Random random = follow(main, Random.class).get();
        int shown = background(random, R.id.ll_ci);
        assertEquals(Color.red(shown) + "", text(random, R.id.InputRed));

        // Confirming passes the colour shown to Add unchanged.
        click(random, R.id.btn_confirm);
        Add add = follow(random, Add.class).get();
        assertEquals(shown, background(add, R.id.ll_ci));

        // Cancel rolls a new colour in place and rewrites all three fields to match it.
        click(random, R.id.btn_cancel);
        int next = background(random, R.id.ll_ci);
        assertNotEquals(shown, next);
        assertEquals(Color.green(next) + "", text(random, R.id.InputGreen));
        assertEquals(Color.blue(next) + "", text(random, R.id.InputBlue));

        slideRedAndTypeBlue(random);
        click(random, R.id.btn_confirm);
        add = follow(random, Add.class).get();
        // Add receives the values after the slider and the 255 cap, not the colour Random first
        // showed.
        assertEquals("102 255", text(add, R.id.InputRed) + " " + text(add, R.id.InputBlue));
    }

    /** Types a colour into ColorInput opened from {@code input} of the mixing tool, and confirms it. */
    private static void input(MixTool mix, int input, String r, String g, String b) {
        click(mix, input);
        ColorInput colorInput = follow(mix, ColorInput.class).get();
        type(colorInput, R.id.InputRed, r);
        type(colorInput, R.id.InputGreen, g);
        type(colorInput, R.id.InputBlue, b);
        click(colorInput, R.id.btn_confirm);
        // Only after this hand-back does MixTool see the typed colour.
        returnResult(mix, colorInput);
    }

    @Test
    public void colourInputFollowsTheSliderAndStopsAt255() {
        MyActivity main = startMain();
        click(main, R.id.btn_colorTools);
        MixTool mix = follow(main, MixTool.class).get();
        click(mix, R.id.color1);
        ColorInput colorInput = follow(mix, ColorInput.class).get();
        slideRedAndTypeBlue(colorInput);
        click(colorInput, R.id.btn_confirm);
        returnResult(mix, colorInput);
        // Colour 1 shows red 102 from the last slider step and blue capped at 255.
        assertEquals("R:102 B:255", text(mix, R.id.tv_color1_r) + " " + text(mix, R.id.tv_color1_b));
    }

    /**
     * Reads colour 3, the mix, as its three labels joined with spaces.
     */
    private static String mixed(MixTool mix) {
        return text(mix, R.id.tv_color3_r) + " " + text(mix, R.id.tv_color3_g) + " " + text(mix, R.id.tv_color3_b);
    }

    @Test
    public void coloursAreMixedByRatioSaturationAndSelection() {
        MyActivity main = startMain();
        dao().Add(new SavedColor(30, 60, 90, "甲", "", "", ""));
        dao().Add(new SavedColor(200, 150, 100, "乙", "", "", ""));
        dao().Add(new SavedColor(100, 20, 60, "丙", "", "", ""));
        click(main, R.id.btn_colorTools);
        MixTool mix = follow(main, MixTool.class).get();
        // Before any input, black and white mixed at the default 50% give 128 in every channel,
        // with saturation 1.0.
        assertEquals("R:128 G:128 B:128", mixed(mix));
        assertEquals("1.0", text(mix, R.id.tv_color3_s));

        input(mix, R.id.color1, "100", "0", "40");
        input(mix, R.id.color2, "0", "0", "200");
        assertEquals("R:100", text(mix, R.id.tv_color1_r));
        assertEquals(View.INVISIBLE, mix.findViewById(R.id.tv_c1_hint).getVisibility());
        // Half of (100, 0, 40) plus half of (0, 0, 200) gives (50, 0, 120).
        assertEquals("R:50 G:0 B:120", mixed(mix));
        ((SeekBar) mix.findViewById(R.id.sb_mix)).setProgress(25);
        assertEquals("25%", text(mix, R.id.tv_color1_rate));
        // At 25% colour 1 weighs a quarter: red 0.25 × 100 = 25, blue 0.25 × 40 + 0.75 × 200 =
        // 160.
        assertEquals("R:25 G:0 B:160", mixed(mix));
        ((SeekBar) mix.findViewById(R.id.sb_s)).setProgress(0);
        assertEquals("0.0", text(mix, R.id.tv_color3_s));
        // Saturation 0 turns the mix grey at 160 in each channel, the largest of 25, 0 and 160.
        assertEquals("R:160 G:160 B:160", mixed(mix));
        ((SeekBar) mix.findViewById(R.id.sb_s)).setProgress(50);
        // Progress 50 brings back the unaltered mix.
        assertEquals("R:25 G:0 B:160", mixed(mix));

        // Load: color 1 taken from the saved colours through SelectColor
        click(mix, R.id.color1);
        ColorInput colorInput = follow(mix, ColorInput.class).get();
        click(colorInput, R.id.btn_load);
        SelectColor select = follow(colorInput, SelectColor.class).get();
        // Row 1 is the second saved colour, (200, 150, 100); picking it finishes SelectColor at
        // once.
        clickRow(select, 1);
        assertTrue(select.isFinishing());
        returnResult(colorInput, select);
        assertEquals("200", text(colorInput, R.id.InputRed));
        // A loaded value is shown in black text.
        assertEquals(Color.BLACK, ((TextView) colorInput.findViewById(R.id.InputRed)).getCurrentTextColor());
        click(colorInput, R.id.btn_confirm);
        returnResult(mix, colorInput);
        assertEquals("R:200 G:150 B:100", text(mix, R.id.tv_color1_r) + " " + text(mix, R.id.tv_color1_g) + " "
                + text(mix, R.id.tv_color1_b));

        // Redo resets the inputs to black and white and the ratio to 50%, so the mix is 128 again.
        click(mix, R.id.btn_redo);
        assertEquals("R:0", text(mix, R.id.tv_color1_r));
        assertEquals("R:255", text(mix, R.id.tv_color2_r));
        assertEquals("R:128 G:128 B:128", mixed(mix));
        assertEquals("50%", text(mix, R.id.tv_color2_rate));

        click(mix, R.id.btn_multiColorMix);
        SelectColors selectColors = follow(mix, SelectColors.class).get();
        clickRow(selectColors, 0);
        clickRow(selectColors, 1);
        clickRow(selectColors, 2);
        // A second click on row 1 unselects it, leaving rows 0 and 2: (30 + 100) / 2 = 65, (60 +
        // 20) / 2 = 40, (90 + 60) / 2 = 75.
        clickRow(selectColors, 1);
        click(selectColors, R.id.btn_confirm);
        returnResult(mix, selectColors);
        assertEquals("R:65 G:40 B:75", mixed(mix));
        assertEquals(Color.rgb(65, 40, 75), background(mix, R.id.color3));

        // Tapping the mixed swatch opens Add with that colour.
        click(mix, R.id.color3);
        Add add = follow(mix, Add.class).get();
        assertEquals(Color.rgb(65, 40, 75), background(add, R.id.ll_ci));
    }
}
