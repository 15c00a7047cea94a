/*
 * Shows a randomly chosen RGB color in a panel and lets the user adjust it, either by dragging one
 * slider per channel or by typing a number into one text field per channel. The three channel
 * values, the combined color and the average brightness live in fields shared by every listener,
 * and each handled change recomputes the color, repaints the panel and switches the text of all
 * three fields to white on dark colors and black on light ones. Each slider and its text field
 * update each other, and a per-channel flag keeps the text watcher's own progress update from
 * being written back into the field. Confirm hands the current channel values to the Add activity,
 * while Cancel draws a new random color.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.tencent.beacon.event.UserAction;

//在不输入红绿蓝数值的情况下自动生成随机颜色
public class Random extends Activity {
    private SeekBar sb_red;
    private SeekBar sb_green;
    private SeekBar sb_blue;
    /**
     * Integer average of the three channels, so it stays in 0..255 while they do; for example
     * (200, 100, 50) gives 350 / 3 = 116, which selects white text.
     */
    int Gray;
    /**
     * One generator, created in onCreate, is reused by Cancel for every new random color.
     */
    java.util.Random random;
    /**
     * Current channel values, 0..255 when set from the generator or sliders; every listener reads
     * all three to rebuild ShowColor.
     */
    private int ShowRed = 0;
    private int ShowGreen = 0;
    private int ShowBlue = 0;
    private int ShowColor;
    /**
     * Panel whose background shows the current color.
     */
    LinearLayout ll_ci;
    private EditText InputRed;
    private EditText InputGreen;
    private EditText InputBlue;
    /**
     * Guard flags for red, green and blue: a text watcher sets its flag to 1 before moving its
     * slider, so that slider's listener swallows the resulting callback instead of rewriting the
     * text being typed.
     */
    int flag2 = 0;
    int flag3 = 0;
    int flag4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is when window features become fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the window does not close this activity.
        this.setFinishOnTouchOutside(false);
        setContentView(R.layout.random);
        UserAction.initUserAction(this);

        ll_ci = (LinearLayout) findViewById(R.id.ll_ci);
        ViewGroup.LayoutParams params = ll_ci.getLayoutParams();
        WindowManager wm = this.getWindowManager();
        // Edits the panel's existing layout params to 80% of the display width, e.g. a
        // 1080-pixel-wide display gives 864.
        params.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);

        InputRed = (EditText) findViewById(R.id.InputRed);
        InputBlue = (EditText) findViewById(R.id.InputBlue);
        InputGreen = (EditText) findViewById(R.id.InputGreen);
        sb_red = (SeekBar) findViewById(R.id.sb_red);
        sb_green = (SeekBar) findViewById(R.id.sb_green);
        sb_blue = (SeekBar) findViewById(R.id.sb_blue);

        random = new java.util.Random();

        // nextInt(256) returns 0..255 inclusive, the full range Color.rgb accepts per channel.
        ShowRed = random.nextInt(256);
        ShowGreen = random.nextInt(256);
        ShowBlue = random.nextInt(256);

        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
        Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
        // Light text on dark colors and dark text on light ones keeps the numbers readable; the
        // same test is repeated in every listener and in Cancel.
        if (Gray >= 0 && Gray < 128) {        //计算灰度值
            InputRed.setTextColor(Color.WHITE);
            InputGreen.setTextColor(Color.WHITE);
            InputBlue.setTextColor(Color.WHITE);
        } else if (Gray >= 128 && Gray < 256) {
            InputRed.setTextColor(Color.BLACK);
            InputGreen.setTextColor(Color.BLACK);
            InputBlue.setTextColor(Color.BLACK);
        }

        ll_ci.setBackgroundColor(ShowColor);
        // The listeners are attached only further down, so these initial setProgress and setText
        // calls run no callbacks.
        sb_red.setProgress(ShowRed);
        sb_green.setProgress(ShowGreen);
        sb_blue.setProgress(ShowBlue);
        InputRed.setText("" + ShowRed);
        InputGreen.setText("" + ShowGreen);
        InputBlue.setText("" + ShowBlue);

        sb_red.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A flag of 1 means InputRed's watcher caused this change and has already updated
                // color and text; the flag is reset and the callback ignored.
                if (flag2 == 1) {
                    flag2 = 0;
                } else {
                    // Setting the text also fires InputRed's watcher, which sets the slider to the
                    // same value and so normally leaves it where it is.
                    InputRed.setText("" + progress);
                    ShowRed = progress;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                    if (Gray >= 0 && Gray < 128) {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                    } else if (Gray >= 128 && Gray < 256) {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }
            }
        });

        // Same handling as the red slider, guarded by flag3.
        sb_green.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (flag3 == 1) {
                    flag3 = 0;
                } else {
                    InputGreen.setText("" + progress);
                    ShowGreen = progress;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                    if (Gray >= 0 && Gray < 128) {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                    } else if (Gray >= 128 && Gray < 256) {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }
            }
        });
        // Same handling as the red slider, guarded by flag4.
        sb_blue.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (flag4 == 1) {
                    flag4 = 0;
                } else {
                    InputBlue.setText("" + progress);
                    ShowBlue = progress;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                    if (Gray >= 0 && Gray < 128) {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                    } else if (Gray >= 128 && Gray < 256) {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }
            }
        });

        InputRed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Raised before sb_red.setProgress so the red slider listener skips its update if
                // the progress actually changes.
                flag2 = 1;
                // An emptied field counts as 0, so clearing the text turns the red channel off.
                if (InputRed.getText().toString().isEmpty()) {
                    ShowRed = 0;
                } else {
                    // Values above 255 are capped, e.g. typing 300 sets red to 255, while the
                    // field itself still shows 300.
                    ShowRed = Math.min(255, Integer.parseInt(InputRed.getText().toString().trim()));
                }
                sb_red.setProgress(ShowRed);
                // Cleared again here because the slider listener only resets the flag when
                // setProgress changes the value; if it stays the same, no callback runs and the
                // flag would otherwise stay 1 and block the next drag.
                flag2 = 0;
                ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                if (Gray >= 0 && Gray < 128) {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);
                } else if (Gray >= 128 && Gray < 256) {
                    InputRed.setTextColor(Color.BLACK);
                    InputGreen.setTextColor(Color.BLACK);
                    InputBlue.setTextColor(Color.BLACK);
                }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same steps as the red watcher, applied to blue with flag4.
        InputBlue.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                flag4 = 1;
                if (InputBlue.getText().toString().isEmpty()) {
                    ShowBlue = 0;
                } else {
                    ShowBlue = Math.min(255, Integer.parseInt(InputBlue.getText().toString().trim()));
                }
                sb_blue.setProgress(ShowBlue);
                flag4 = 0;
                ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                if (Gray >= 0 && Gray < 128) {    //计算灰度值
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);
                } else if (Gray >= 128 && Gray < 256) {
                    InputRed.setTextColor(Color.BLACK);
                    InputGreen.setTextColor(Color.BLACK);
                    InputBlue.setTextColor(Color.BLACK);
                }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same steps as the red watcher, applied to green with flag3.
        InputGreen.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                flag3 = 1;
                if (InputGreen.getText().toString().isEmpty()) {
                    ShowGreen = 0;
                } else {
                    ShowGreen = Math.min(255, Integer.parseInt(InputGreen.getText().toString().trim()));
                }
                sb_green.setProgress(ShowGreen);
                flag3 = 0;
                ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                if (Gray >= 0 && Gray < 128) {    //计算灰度值
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);
                } else if (Gray >= 128 && Gray < 256) {
                    InputRed.setTextColor(Color.BLACK);
                    InputGreen.setTextColor(Color.BLACK);
                    InputBlue.setTextColor(Color.BLACK);
                }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Click handler that reports a "LikeIt" action and opens Add with the current channels as the
     * int extras Red, Green and Blue.
     */
    public void Confirm(View v) {
        try {
            UserAction.onUserAction("LikeIt", true, -1, -1, null, false, false);
            Intent Next = new Intent(this, Add.class);
            Next.putExtra("Red", ShowRed);
            Next.putExtra("Green", ShowGreen);
            Next.putExtra("Blue", ShowBlue);
            startActivity(Next);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from reporting or starting the activity is printed and shown to the
            // user as a "Fail!" toast instead of closing the activity.
            Toast.makeText(this, "Fail!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Click handler that reports a "DontLike" action and replaces the color with a fresh random
     * one.
     */
    public void Cancel(View v) {
        UserAction.onUserAction("DontLike", true, -1, -1, null, false, false);
        // All three channels are set before any setProgress call, so every listener fired below
        // already sees the complete new color.
        ShowRed = random.nextInt(256);      //获取0-255随机值
        ShowGreen = random.nextInt(256);
        ShowBlue = random.nextInt(256);
        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
        ll_ci.setBackgroundColor(ShowColor);            //改变颜色和SeekBar与EditText
        // The listeners are now registered: each setProgress fires its slider listener, which
        // writes the text, which fires the watcher, which sets the slider to the same value again.
        sb_red.setProgress(ShowRed);
        sb_green.setProgress(ShowGreen);
        sb_blue.setProgress(ShowBlue);
        // Writes the same text the slider listeners have just set, so the watchers run once more
        // without changing any value.
        InputRed.setText("" + ShowRed);
        InputGreen.setText("" + ShowGreen);
        InputBlue.setText("" + ShowBlue);
        // Recomputed here as well so the text color matches the new color whichever listener
        // callbacks did or did not run above.
        Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
        if (Gray >= 0 && Gray < 128) {    //计算灰度值
            InputRed.setTextColor(Color.WHITE);
            InputGreen.setTextColor(Color.WHITE);
            InputBlue.setTextColor(Color.WHITE);
        } else if (Gray >= 128 && Gray < 256) {
            InputRed.setTextColor(Color.BLACK);
            InputGreen.setTextColor(Color.BLACK);
            InputBlue.setTextColor(Color.BLACK);
        }
    }
}
