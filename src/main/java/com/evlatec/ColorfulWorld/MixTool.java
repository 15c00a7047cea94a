/*
 * Mixes two colors into a third by a weighted average of their RGB channels. It also lets the user
 * change the result's saturation, or average a list of picked colors. The three color triples are
 * static fields: onCreate paints them into three panels and wires two seek bars, one for the mix
 * percentage and one for saturation. The input methods start ColorInput, Add or SelectColors with
 * request codes 1 to 4. onActivityResult redraws from the static fields, never from the returned
 * Intent, and recomputes the mix with the current rate1 and rate2.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.beacon.event.UserAction;

import java.util.ArrayList;
import java.util.List;

public class MixTool extends Activity {

    LinearLayout ll_color3;
    LinearLayout ll_color1;
    LinearLayout ll_color2;
    SeekBar sb_mix;
    TextView tv_color1_r;
    TextView tv_color1_g;
    TextView tv_color1_b;
    TextView tv_color2_g;
    TextView tv_color2_r;
    TextView tv_color2_b;
    TextView tv_color3_r;
    TextView tv_color3_g;
    TextView tv_color3_b;
    TextView tv_color1_rate;
    TextView tv_color2_rate;

    SeekBar sb_s;
    TextView tv_color3_s;

    TextView tv_c1_hint;
    TextView tv_c2_hint;
    ImageView iv_c3_hint;
    LinearLayout ll_rate;

    /**
     * Current RGB of the first source, the second source and the result, each channel meant for
     * Color.rgb. Being static, they are shared by every MixTool instance and keep their values
     * when the activity is recreated. The defaults black, white and mid gray are the same ones
     * Redo restores.
     */
    static int color1_r = 0, color1_g = 0, color1_b = 0;
    static int color2_r = 255, color2_g = 255, color2_b = 255;
    static int color3_r = 128, color3_g = 128, color3_b = 128;


    /**
     * Colors for a multi-color mix. This class only reads, averages and clears the list, in the
     * request-code-4 branch of onActivityResult; if the list is empty when SelectColors returns,
     * that branch does nothing.
     */
    static List<SavedColor> mixColors = new ArrayList<>();
    Button btn_redo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tool_mix);

        UserAction.initUserAction(this);

        ll_color1 = (LinearLayout) findViewById(R.id.color1);
        ll_color2 = (LinearLayout) findViewById(R.id.color2);
        ll_color3 = (LinearLayout) findViewById(R.id.color3);
        ViewGroup.LayoutParams params1 = ll_color1.getLayoutParams();
        // Each of the three panels gets 30% of the display height, cast down to whole pixels, for
        // example 576 px on a 1920 px display.
        params1.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.3);
        ViewGroup.LayoutParams params2 = ll_color2.getLayoutParams();
        params2.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.3);
        ViewGroup.LayoutParams params3 = ll_color3.getLayoutParams();
        params3.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.3);

        tv_color1_r = (TextView) findViewById(R.id.tv_color1_r);
        tv_color1_g = (TextView) findViewById(R.id.tv_color1_g);
        tv_color1_b = (TextView) findViewById(R.id.tv_color1_b);
        tv_color2_r = (TextView) findViewById(R.id.tv_color2_r);
        tv_color2_g = (TextView) findViewById(R.id.tv_color2_g);
        tv_color2_b = (TextView) findViewById(R.id.tv_color2_b);
        tv_color3_r = (TextView) findViewById(R.id.tv_color3_r);
        tv_color3_g = (TextView) findViewById(R.id.tv_color3_g);
        tv_color3_b = (TextView) findViewById(R.id.tv_color3_b);

        sb_mix = (SeekBar) findViewById(R.id.sb_mix);

        tv_color1_rate = (TextView) findViewById(R.id.tv_color1_rate);
        tv_color2_rate = (TextView) findViewById(R.id.tv_color2_rate);

        sb_s = (SeekBar) findViewById(R.id.sb_s);
        tv_color3_s = (TextView) findViewById(R.id.tv_color3_s);

        tv_c1_hint = (TextView) findViewById(R.id.tv_c1_hint);
        tv_c2_hint = (TextView) findViewById(R.id.tv_c2_hint);
        iv_c3_hint = (ImageView) findViewById(R.id.iv_c3_hint);

        ll_rate = (LinearLayout) findViewById(R.id.ll_rate);
        btn_redo = (Button) findViewById(R.id.btn_redo);
        // Uses the field s, 50, so the label starts at 1.0. The saturation listener declares its
        // own local s, so dragging that bar never changes this field.
        tv_color3_s.setText((float) (s / 50.0) + "");


        // Panels and labels come from the static fields, so a recreated activity shows the last
        // colors. rate1 and rate2 are instance fields and restart at 50.
        ll_color1.setBackgroundColor(Color.rgb(color1_r, color1_g, color1_b));
        ll_color2.setBackgroundColor(Color.rgb(color2_r, color2_g, color2_b));
        ll_color3.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
        tv_color1_r.setText("R:" + color1_r);
        tv_color1_g.setText("G:" + color1_g);
        tv_color1_b.setText("B:" + color1_b);
        tv_color2_r.setText("R:" + color2_r);
        tv_color2_g.setText("G:" + color2_g);
        tv_color2_b.setText("B:" + color2_b);
        tv_color3_r.setText("R:" + color3_r);
        tv_color3_g.setText("G:" + color3_g);
        tv_color3_b.setText("B:" + color3_b);
        tv_color1_rate.setText(rate1 + "%");
        tv_color2_rate.setText(rate2 + "%");

        // Hint texts are only shown while MyActivity.isMixShow is true; every later hint change is
        // guarded by the same flag.
        if (!MyActivity.isMixShow)
        {
            tv_c1_hint.setVisibility(View.INVISIBLE);
            tv_c2_hint.setVisibility(View.INVISIBLE);
        }


        sb_mix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // progress is color1's share in percent and color2 gets the rest. With black and
                // white at progress 30, each channel is (0*30 + 255*70)/100.0 = 178.5, truncated
                // to 178. At 50 the result is 127.5, cast to 127.
                rate1 = progress;
                rate2 = 100 - progress;
                color3_r = (int) ((color1_r * progress + color2_r * (100 - progress)) / 100.0);
                color3_g = (int) ((color1_g * progress + color2_g * (100 - progress)) / 100.0);
                color3_b = (int) ((color1_b * progress + color2_b * (100 - progress)) / 100.0);

                ll_color3.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
                tv_color3_r.setText("R:" + color3_r);
                tv_color3_g.setText("G:" + color3_g);
                tv_color3_b.setText("B:" + color3_b);

                tv_color1_rate.setText(rate1 + "%");
                tv_color2_rate.setText(rate2 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sb_s.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Dividing by 50 turns the bar position into an HSV saturation: position 50 gives
                // 1.0 and position 25 gives 0.5.
                float s = (float) (progress / 50.0);
                tv_color3_s.setText(s + "");

                float[] hsv = new float[3];
                // Converting the current result to HSV lets only its saturation change, while hue
                // and value are kept.
                Color.colorToHSV(Color.rgb(color3_r, color3_g, color3_b), hsv);
                // A saturation above zero means the hue carries information, so it is stored in
                // the hue field for later gray results.
                if (hsv[1] > 0) {
                    hue = hsv[0];
                } else {
                    hsv[0] = hue;//灰色没有色相，沿用上次的色相
                }
                hsv[1] = s;
                int color = Color.HSVToColor(hsv);

                // HSVToColor returns ARGB with alpha in the top byte, and masking before the shift
                // drops it. For example, 0xFF336699 yields 51, 102 and 153.
                color3_r = (color & 0xff0000) >> 16;
                color3_g = (color & 0x00ff00) >> 8;
                color3_b = (color & 0x0000ff);

                // Only the result changes here; color1, color2 and the mix bar are left alone. The
                // next mix drag or color input recomputes color3 from the sources, and the
                // saturation change is lost.
                ll_color3.setBackgroundColor(color);
                tv_color3_r.setText("R:" + color3_r);
                tv_color3_g.setText("G:" + color3_g);
                tv_color3_b.setText("B:" + color3_b);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Sends color1's channels with Flag 1 under request code 1, so the new value is displayed by
     * case 1 of onActivityResult.
     */
    public void InputColor1(View v)
    {
        UserAction.onUserAction("InputColor1", true, -1, -1, null, false, false);

        Intent intent = new Intent(this, ColorInput.class);
        intent.putExtra("Red", color1_r);
        intent.putExtra("Green", color1_g);
        intent.putExtra("Blue", color1_b);
        intent.putExtra("Flag", 1);
        MixTool.this.startActivityForResult(intent, 1);
    }

    /**
     * Same as InputColor1 for color2, with Flag 2 and request code 2.
     */
    public void InputColor2(View v)
    {
        UserAction.onUserAction("InputColor2", true, -1, -1, null, false, false);

        Intent intent = new Intent(this, ColorInput.class);
        intent.putExtra("Red", color2_r);
        intent.putExtra("Green", color2_g);
        intent.putExtra("Blue", color2_b);
        intent.putExtra("Flag", 2);
        MixTool.this.startActivityForResult(intent, 2);
    }

    /**
     * Sends the mixed result to Add with Flag 3 under request code 3, logged as a SaveMixColor
     * event.
     */
    public void InputColor3(View v)
    {
        UserAction.onUserAction("SaveMixColor", true, -1, -1, null, false, false);

        Intent intent = new Intent(this, Add.class);
        intent.putExtra("Red", color3_r);
        intent.putExtra("Green", color3_g);
        intent.putExtra("Blue", color3_b);
        intent.putExtra("Flag", 3);
        MixTool.this.startActivityForResult(intent, 3);
    }

    /**
     * Percent shares of color1 and color2 in the mix. Every assignment, here, in the mix listener
     * and in Redo, keeps their sum at 100.
     */
    int rate1 = 50, rate2 = 50;

    int s = 50;
    /**
     * Last hue seen with nonzero saturation, reused when the result is gray. It starts at 0, which
     * is red in HSV.
     */
    float hue = 0;


    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches a request code used by the launching methods. No case reads data or
        // checks resultCode, so what is shown is whatever the static fields hold on return.
        switch (requestCode) {
            case 1:
                // After the first color is picked, its hint is hidden and the hint on the result
                // panel appears.
                if (MyActivity.isMixShow)
                {
                    tv_c1_hint.setVisibility(View.INVISIBLE);
                    iv_c3_hint.setVisibility(View.VISIBLE);
                }
                tv_color1_r.setText("R:" + color1_r);
                tv_color1_g.setText("G:" + color1_g);
                tv_color1_b.setText("B:" + color1_b);
                ll_color1.setBackgroundColor(Color.rgb(color1_r, color1_g, color1_b));

                // Same formula as the mix bar, using the stored rates, so the new color1 is
                // blended at the bar's current position.
                color3_r = (int) ((color1_r * rate1 + color2_r * rate2) / 100.0);
                color3_g = (int) ((color1_g * rate1 + color2_g * rate2) / 100.0);
                color3_b = (int) ((color1_b * rate1 + color2_b * rate2) / 100.0);

                ll_color3.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
                tv_color3_r.setText("R:" + color3_r);
                tv_color3_g.setText("G:" + color3_g);
                tv_color3_b.setText("B:" + color3_b);

                break;
            case 2:
                if (MyActivity.isMixShow)
                {
                    tv_c2_hint.setVisibility(View.INVISIBLE);
                    iv_c3_hint.setVisibility(View.VISIBLE);
                }
                tv_color2_r.setText("R:" + color2_r);
                tv_color2_g.setText("G:" + color2_g);
                tv_color2_b.setText("B:" + color2_b);
                ll_color2.setBackgroundColor(Color.rgb(color2_r, color2_g, color2_b));
                // Same recomputation as case 1, now with the new color2.
                color3_r = (int) ((color1_r * rate1 + color2_r * rate2) / 100.0);
                color3_g = (int) ((color1_g * rate1 + color2_g * rate2) / 100.0);
                color3_b = (int) ((color1_b * rate1 + color2_b * rate2) / 100.0);
                ll_color3.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
                tv_color3_r.setText("R:" + color3_r);
                tv_color3_g.setText("G:" + color3_g);
                tv_color3_b.setText("B:" + color3_b);
                break;
            case 3:
                // After the result has been sent to Add, its hint is hidden.
                if (MyActivity.isMixShow)
                {
                    iv_c3_hint.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                try {
                    // With an empty list every step of this branch is skipped and the screen keeps
                    // its current state.
                    if (!mixColors.isEmpty())
                    {
                        // The ll_rate row and the redo button are hidden because the result no
                        // longer comes from a two-color blend.
                        ll_rate.setVisibility(View.GONE);
                        btn_redo.setVisibility(View.GONE);
                        color3_r = 0;
                        color3_g = 0;
                        color3_b = 0;
                        // Channels are summed as ints and then divided as doubles and truncated.
                        // For (255,0,0) and (0,0,255) the sums are 255, 0 and 255, which gives
                        // 127, 0 and 127.
                        for (int i = 0; i < mixColors.size(); i++)
                        {

                            color3_r += mixColors.get(i).getRed();
                            color3_g += mixColors.get(i).getGreen();
                            color3_b += mixColors.get(i).getBlue();
                        }
                        color3_r = (int) (color3_r * 1.0 / mixColors.size());
                        color3_g = (int) (color3_g * 1.0 / mixColors.size());
                        color3_b = (int) (color3_b * 1.0 / mixColors.size());
                        // All three panels show the average, and the color1 and color2 labels are
                        // blanked. The static color1 and color2 fields still hold their earlier
                        // values.
                        ll_color1.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
                        ll_color2.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
                        ll_color3.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
                        tv_color3_r.setText("R:" + color3_r);
                        tv_color3_g.setText("G:" + color3_g);
                        tv_color3_b.setText("B:" + color3_b);
                        tv_color2_r.setText("");
                        tv_color2_g.setText("");
                        tv_color2_b.setText("");
                        tv_color1_r.setText("");
                        tv_color1_g.setText("");
                        tv_color1_b.setText("");

                        if (MyActivity.isMixShow)
                        {
                            iv_c3_hint.setVisibility(View.VISIBLE);
                            tv_c1_hint.setVisibility(View.INVISIBLE);
                            tv_c2_hint.setVisibility(View.INVISIBLE);
                        }

                        if (!mixColors.isEmpty())
                        {
                            // Clearing the list means the next multi-color mix starts from an
                            // empty selection.
                            mixColors.clear();
                        }
                    }
                } catch (Exception e) {
                    // Screen updates made before the exception stay as they are.
                    e.printStackTrace();
                }
        }
    }


    public void Redo(View v)
    {
        UserAction.onUserAction("RedoMix", true, -1, -1, null, false, false);

        if (MyActivity.isMixShow)
        {
            tv_c1_hint.setVisibility(View.VISIBLE);
            tv_c2_hint.setVisibility(View.VISIBLE);
            iv_c3_hint.setVisibility(View.INVISIBLE);
        }
        // setProgress runs first because, if the position changes, the mix listener recomputes
        // color3 from the old colors. The assignments below then overwrite that result with the
        // defaults. If the bar is already at 50, the listener is not called.
        sb_mix.setProgress(50);
        color1_r = 0;
        color1_g = 0;
        color1_b = 0;
        color2_r = 255;
        color2_g = 255;
        color2_b = 255;
        color3_r = 128;
        color3_g = 128;
        color3_b = 128;
        rate1 = 50;
        rate2 = 50;
        ll_color1.setBackgroundColor(Color.rgb(color1_r, color1_g, color1_b));
        ll_color2.setBackgroundColor(Color.rgb(color2_r, color2_g, color2_b));
        ll_color3.setBackgroundColor(Color.rgb(color3_r, color3_g, color3_b));
        tv_color1_r.setText("R:" + color1_r);
        tv_color1_g.setText("G:" + color1_g);
        tv_color1_b.setText("B:" + color1_b);
        tv_color2_r.setText("R:" + color2_r);
        tv_color2_g.setText("G:" + color2_g);
        tv_color2_b.setText("B:" + color2_b);
        tv_color3_r.setText("R:" + color3_r);
        tv_color3_g.setText("G:" + color3_g);
        tv_color3_b.setText("B:" + color3_b);
        tv_color1_rate.setText(rate1 + "%");
        tv_color2_rate.setText(rate2 + "%");
    }

    /**
     * Starts SelectColors with no extras under request code 4; its result is averaged from
     * mixColors in onActivityResult.
     */
    public void MultiColorMix(View v)
    {
        UserAction.onUserAction("MultiColorMix", true, -1, -1, null, false, false);

        Intent intent = new Intent(this, SelectColors.class);
        MixTool.this.startActivityForResult(intent, 4);
    }

}
