/*
 * An editing screen that loads one RGB colour from the launching intent, lets the user adjust each
 * channel with a seek bar or a numeric field, and saves the colour with a name, time, location and
 * note through DataDAO. The three channel integers are the shared model: bar listeners and text
 * watchers both write into them, recompute the packed colour and brightness, repaint the panel,
 * and switch every label and field between white and black text. The flag fields stop a bar update
 * made by a text watcher from writing back into the field being edited. Confirm stores the current
 * state, Redo restores the colour from the intent, and Cancel closes without saving.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs as a dialog-like activity; the onClick handlers Confirm, Cancel and Redo take a View so the
 * layout can wire them directly.
 */
public class AddShare extends Activity {

    /**
     * Current channel values; the bars and text watchers keep them in 0..255, and ShowColor is
     * always rebuilt from them after any change.
     */
    private int ShowRed = 0, ShowGreen = 0, ShowBlue = 0, ShowColor;
    private SeekBar sb_red, sb_green, sb_blue;
    private EditText InputRed, InputBlue, InputGreen;
    EditText et_name, et_time, et_location, et_tips;
    LinearLayout ll_ci;
    TextView tv_name, tv_location, tv_time, tv_tips;
    /**
     * Integer mean of the three channels, used only to choose between white and black text.
     */
    int Gray;
    /**
     * Kept after onCreate so Redo can read the original channel extras again.
     */
    Intent data;
    DataDAO dataDAO;
    /**
     * Record total read from the store when the screen opens.
     */
    int count;

    /**
     * Per-channel guards for red, green and blue. A text watcher sets its flag to 1 just before
     * moving its bar and back to 0 after, so the bar listener can tell the change came from the
     * field.
     */
    int flag2 = 0, flag3 = 0, flag4 = 0;

    /**
     * Builds the window, fills every control from the intent, picks text colours, then attaches
     * the listeners last so the initial setProgress and setText calls don't run any handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView; requestWindowFeature must run before
        // content is set, and touching outside does not close the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.add_share);

        ll_ci = (LinearLayout) findViewById(R.id.ll_ci);

        // Widens the colour panel to 85% of the display width, for example 1080 px becomes (int)
        // 918.0 = 918.
        ViewGroup.LayoutParams l = ll_ci.getLayoutParams();
        l.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        InputRed = (EditText) findViewById(R.id.InputRed);
        InputBlue = (EditText) findViewById(R.id.InputBlue);
        InputGreen = (EditText) findViewById(R.id.InputGreen);
        sb_red = (SeekBar) findViewById(R.id.sb_red);
        sb_green = (SeekBar) findViewById(R.id.sb_green);
        sb_blue = (SeekBar) findViewById(R.id.sb_blue);

        et_name = (EditText) findViewById(R.id.et_name);
        et_time = (EditText) findViewById(R.id.et_time);
        et_location = (EditText) findViewById(R.id.et_location);
        et_tips = (EditText) findViewById(R.id.et_tips);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_tips = (TextView) findViewById(R.id.tv_tips);

        // Each missing channel extra defaults to 0, so an intent with no colour opens on black.
        data = getIntent();
        ShowRed = data.getIntExtra("Red", 0);
        ShowGreen = data.getIntExtra("Green", 0);
        ShowBlue = data.getIntExtra("Blue", 0);

        // Color.rgb packs the three channels with full alpha, so the panel is always opaque.
        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);

        ll_ci.setBackgroundColor(ShowColor);

        // Bars and fields are set before any listener exists, so these calls only show values and
        // cause no feedback.
        sb_red.setProgress(ShowRed);
        sb_green.setProgress(ShowGreen);
        sb_blue.setProgress(ShowBlue);
        InputRed.setText(ShowRed + "");
        InputGreen.setText(ShowGreen + "");
        InputBlue.setText(ShowBlue + "");

        // The store is opened on the file name held by MyActivity, the same one Confirm later
        // writes through.
        dataDAO = new DataDAO(this, MyActivity.FileName);
        count = dataDAO.FindForTotalRecords();

        // Pattern uses 24-hour HH, so an afternoon time shows as 15:30:00 rather than 03:30:00.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        String guessName = "";
        // Integer division truncates, e.g. (200 + 100 + 50) / 3 = 350 / 3 = 116.
        Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
        // Three brightness bands decide a name prefix; the text colour still flips at 128, because
        // the middle band picks white below 128 and black from 128 up, the same rule the listeners
        // use.
        if (Gray >= 0 && Gray < 86) {
            guessName = "深";
            InputRed.setTextColor(Color.WHITE);
            InputGreen.setTextColor(Color.WHITE);
            InputBlue.setTextColor(Color.WHITE);

            et_name.setTextColor(Color.WHITE);
            et_time.setTextColor(Color.WHITE);
            et_location.setTextColor(Color.WHITE);
            et_tips.setTextColor(Color.WHITE);
            tv_name.setTextColor(Color.WHITE);
            tv_location.setTextColor(Color.WHITE);
            tv_time.setTextColor(Color.WHITE);
            tv_tips.setTextColor(Color.WHITE);

        } else if (Gray >= 86 && Gray < 172) {
            guessName = "浅";

            // Example: channels 100, 100, 100 give Gray 100, which is in the middle band and below
            // 128, so the text stays white.
            int textColor = Gray < 128 ? Color.WHITE : Color.BLACK;
            InputRed.setTextColor(textColor);
            InputGreen.setTextColor(textColor);
            InputBlue.setTextColor(textColor);

            et_name.setTextColor(textColor);
            et_time.setTextColor(textColor);
            et_location.setTextColor(textColor);
            et_tips.setTextColor(textColor);
            tv_name.setTextColor(textColor);
            tv_location.setTextColor(textColor);
            tv_time.setTextColor(textColor);
            tv_tips.setTextColor(textColor);
        } else if (Gray >= 172 && Gray < 256) {
            guessName = "亮";

            InputRed.setTextColor(Color.BLACK);
            InputGreen.setTextColor(Color.BLACK);
            InputBlue.setTextColor(Color.BLACK);

            et_name.setTextColor(Color.BLACK);
            et_time.setTextColor(Color.BLACK);
            et_location.setTextColor(Color.BLACK);
            et_tips.setTextColor(Color.BLACK);
            tv_name.setTextColor(Color.BLACK);
            tv_location.setTextColor(Color.BLACK);
            tv_time.setTextColor(Color.BLACK);
            tv_tips.setTextColor(Color.BLACK);
        }

        // Adds a two-colour suffix naming the largest then middle channel, but only when all three
        // channels are strictly ordered; any tie, such as 100, 100, 50, matches no branch and
        // leaves just the prefix.
        if (ShowRed > ShowGreen && ShowGreen > ShowBlue) {
            guessName = guessName + "红绿";
        } else if (ShowRed > ShowBlue && ShowBlue > ShowGreen) {
            guessName = guessName + "红蓝";
        } else if (ShowGreen > ShowRed && ShowRed > ShowBlue) {
            guessName = guessName + "绿红";
        } else if (ShowGreen > ShowBlue && ShowBlue > ShowRed) {
            guessName = guessName + "绿蓝";
        } else if (ShowBlue > ShowRed && ShowRed > ShowGreen) {
            guessName = guessName + "蓝红";
        } else if (ShowBlue > ShowGreen && ShowGreen > ShowRed) {
            guessName = guessName + "蓝绿";
        }

        // The name field takes the Name extra as is; no placeholder is substituted here, unlike
        // location and tips.
        et_name.setText(data.getStringExtra("Name"));
        et_tips.setText("无");
        // Location falls back to the placeholder text only when the extra is absent.
        if(data.getStringExtra("Location")==null){
            et_location.setText("无");
        }
        else{
            et_location.setText(data.getStringExtra("Location"));
        }
        // The time field is pre-filled with the moment the screen opened, not the moment Confirm
        // is pressed; the user can edit it.
        et_time.setText(formatter.format(curDate));

        // Bar-to-field path for red: mirrors the new progress into InputRed, updates the model,
        // and repaints panel and text colours.
        sb_red.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A set flag means InputRed's watcher caused this bar move; the flag is cleared
                // and nothing else runs, so the watcher's text is not overwritten while the user
                // types.
                if (flag2 == 1) {
                    flag2 = 0;
                } else {
                    // Setting the field text also fires InputRed's watcher, which re-parses the
                    // same number and calls setProgress with the value the bar already holds, so
                    // the exchange stops there.
                    InputRed.setText(progress + "");
                    ShowRed = progress;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                    // Two-band rule: mean below 128 gives white text, 128 to 255 gives black; e.g.
                    // 255, 0, 128 averages 127 and stays white.
                    if (Gray >= 0 && Gray < 128) {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);

                        et_name.setTextColor(Color.WHITE);
                        et_time.setTextColor(Color.WHITE);
                        et_location.setTextColor(Color.WHITE);
                        et_tips.setTextColor(Color.WHITE);
                        tv_name.setTextColor(Color.WHITE);
                        tv_location.setTextColor(Color.WHITE);
                        tv_time.setTextColor(Color.WHITE);
                        tv_tips.setTextColor(Color.WHITE);
                    } else if (Gray >= 128 && Gray < 256) {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);

                        et_name.setTextColor(Color.BLACK);
                        et_time.setTextColor(Color.BLACK);
                        et_location.setTextColor(Color.BLACK);
                        et_tips.setTextColor(Color.BLACK);
                        tv_name.setTextColor(Color.BLACK);
                        tv_location.setTextColor(Color.BLACK);
                        tv_time.setTextColor(Color.BLACK);
                        tv_tips.setTextColor(Color.BLACK);
                    }
                    // Panel is repainted last so it shows the colour computed above.
                    ll_ci.setBackgroundColor(ShowColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same bar-to-field logic for green, guarded by flag3.
        sb_green.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (flag3 == 1) {
                    flag3 = 0;
                } else {
                    InputGreen.setText(progress + "");
                    ShowGreen = progress;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                    if (Gray >= 0 && Gray < 128) {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);

                        et_name.setTextColor(Color.WHITE);
                        et_time.setTextColor(Color.WHITE);
                        et_location.setTextColor(Color.WHITE);
                        et_tips.setTextColor(Color.WHITE);
                        tv_name.setTextColor(Color.WHITE);
                        tv_location.setTextColor(Color.WHITE);
                        tv_time.setTextColor(Color.WHITE);
                        tv_tips.setTextColor(Color.WHITE);
                    } else if (Gray >= 128 && Gray < 256) {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);

                        et_name.setTextColor(Color.BLACK);
                        et_time.setTextColor(Color.BLACK);
                        et_location.setTextColor(Color.BLACK);
                        et_tips.setTextColor(Color.BLACK);
                        tv_name.setTextColor(Color.BLACK);
                        tv_location.setTextColor(Color.BLACK);
                        tv_time.setTextColor(Color.BLACK);
                        tv_tips.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same bar-to-field logic for blue, guarded by flag4.
        sb_blue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (flag4 == 1) {
                    flag4 = 0;
                } else {
                    InputBlue.setText(progress + "");
                    ShowBlue = progress;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                    if (Gray >= 0 && Gray < 128) {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);

                        et_name.setTextColor(Color.WHITE);
                        et_time.setTextColor(Color.WHITE);
                        et_location.setTextColor(Color.WHITE);
                        et_tips.setTextColor(Color.WHITE);
                        tv_name.setTextColor(Color.WHITE);
                        tv_location.setTextColor(Color.WHITE);
                        tv_time.setTextColor(Color.WHITE);
                        tv_tips.setTextColor(Color.WHITE);
                    } else if (Gray >= 128 && Gray < 256) {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);

                        et_name.setTextColor(Color.BLACK);
                        et_time.setTextColor(Color.BLACK);
                        et_location.setTextColor(Color.BLACK);
                        et_tips.setTextColor(Color.BLACK);
                        tv_name.setTextColor(Color.BLACK);
                        tv_location.setTextColor(Color.BLACK);
                        tv_time.setTextColor(Color.BLACK);
                        tv_tips.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Field-to-bar path for red: every edit re-parses the whole field text, not only the
        // changed characters.
        InputRed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set before setProgress so that, if the bar's value changes, its listener sees
                // the flag and skips writing text back into this field.
                flag2 = 1;
                // An empty field, such as after deleting every digit, counts as 0.
                if (InputRed.getText().toString().isEmpty()) {
                    ShowRed = 0;
                } else {
                    // Input is trimmed and capped, so typing 300 sets ShowRed and the bar to 255
                    // while the field still shows 300, because the bar listener is suppressed.
                    ShowRed = Math.min(255, Integer.parseInt(InputRed.getText().toString().trim()));
                }
                sb_red.setProgress(ShowRed);
                // Cleared here as well because setProgress makes no callback when the value is
                // unchanged, and the flag would otherwise stay 1 and swallow the next real bar
                // move.
                flag2 = 0;
                // The model is already updated, so the colour and text shade are recomputed
                // directly rather than through the bar listener.
                ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                if (Gray >= 0 && Gray < 128) {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);

                    et_name.setTextColor(Color.WHITE);
                    et_time.setTextColor(Color.WHITE);
                    et_location.setTextColor(Color.WHITE);
                    et_tips.setTextColor(Color.WHITE);
                    tv_name.setTextColor(Color.WHITE);
                    tv_location.setTextColor(Color.WHITE);
                    tv_time.setTextColor(Color.WHITE);
                    tv_tips.setTextColor(Color.WHITE);
                } else if (Gray >= 128 && Gray < 256) {
                    InputRed.setTextColor(Color.BLACK);
                    InputGreen.setTextColor(Color.BLACK);
                    InputBlue.setTextColor(Color.BLACK);

                    et_name.setTextColor(Color.BLACK);
                    et_time.setTextColor(Color.BLACK);
                    et_location.setTextColor(Color.BLACK);
                    et_tips.setTextColor(Color.BLACK);
                    tv_name.setTextColor(Color.BLACK);
                    tv_location.setTextColor(Color.BLACK);
                    tv_time.setTextColor(Color.BLACK);
                    tv_tips.setTextColor(Color.BLACK);
                }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same field-to-bar logic for blue, paired with flag4.
        InputBlue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guard for sb_blue's listener during the setProgress below.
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
                if (Gray >= 0 && Gray < 128) {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);

                    et_name.setTextColor(Color.WHITE);
                    et_time.setTextColor(Color.WHITE);
                    et_location.setTextColor(Color.WHITE);
                    et_tips.setTextColor(Color.WHITE);
                    tv_name.setTextColor(Color.WHITE);
                    tv_location.setTextColor(Color.WHITE);
                    tv_time.setTextColor(Color.WHITE);
                    tv_tips.setTextColor(Color.WHITE);
                } else if (Gray >= 128 && Gray < 256) {
                    InputRed.setTextColor(Color.BLACK);
                    InputGreen.setTextColor(Color.BLACK);
                    InputBlue.setTextColor(Color.BLACK);

                    et_name.setTextColor(Color.BLACK);
                    et_time.setTextColor(Color.BLACK);
                    et_location.setTextColor(Color.BLACK);
                    et_tips.setTextColor(Color.BLACK);
                    tv_name.setTextColor(Color.BLACK);
                    tv_location.setTextColor(Color.BLACK);
                    tv_time.setTextColor(Color.BLACK);
                    tv_tips.setTextColor(Color.BLACK);
                }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same field-to-bar logic for green, paired with flag3.
        InputGreen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guard for sb_green's listener during the setProgress below.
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
                if (Gray >= 0 && Gray < 128) {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);

                    et_name.setTextColor(Color.WHITE);
                    et_time.setTextColor(Color.WHITE);
                    et_location.setTextColor(Color.WHITE);
                    et_tips.setTextColor(Color.WHITE);
                    tv_name.setTextColor(Color.WHITE);
                    tv_location.setTextColor(Color.WHITE);
                    tv_time.setTextColor(Color.WHITE);
                    tv_tips.setTextColor(Color.WHITE);
                } else if (Gray >= 128 && Gray < 256) {
                    InputRed.setTextColor(Color.BLACK);
                    InputGreen.setTextColor(Color.BLACK);
                    InputBlue.setTextColor(Color.BLACK);

                    et_name.setTextColor(Color.BLACK);
                    et_time.setTextColor(Color.BLACK);
                    et_location.setTextColor(Color.BLACK);
                    et_tips.setTextColor(Color.BLACK);
                    tv_name.setTextColor(Color.BLACK);
                    tv_location.setTextColor(Color.BLACK);
                    tv_time.setTextColor(Color.BLACK);
                    tv_tips.setTextColor(Color.BLACK);
                }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Saves the current channel values and the four text fields as one SavedColor and closes the
     * screen; on any exception the screen stays open so the user can retry.
     */
    public void Confirm(View v) {

        try {
            // Each text value is trimmed before storing, so a name of "  Sky " is saved as "Sky".
            String tempName = et_name.getText().toString().trim();
            String tempTime = et_time.getText().toString().trim();
            String tempLocation = et_location.getText().toString().trim();
            String tempTips = et_tips.getText().toString().trim();
            // Uses the model integers rather than the field text, so a field showing 300 is stored
            // as 255.
            SavedColor savedColor = new SavedColor(ShowRed, ShowGreen, ShowBlue, tempName, tempTime, tempLocation, tempTips);
            dataDAO.Add(savedColor);
            Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();
            // finish runs only after Add returns without an exception, so a failed save never
            // closes the screen.
            finish();
        } catch (Exception ex) {
            // A failure is logged and reported with a toast; nothing is retried.
            ex.printStackTrace();
            Toast.makeText(this, "Fail!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes without writing anything.
     */
    public void Cancel(View v) {
        finish();
    }

    /**
     * Restores the colour passed in by the intent; the name, time, location and tip fields keep
     * whatever the user typed.
     */
    public void Redo(View v) {
        ShowRed = data.getIntExtra("Red", 0);
        ShowGreen = data.getIntExtra("Green", 0);
        ShowBlue = data.getIntExtra("Blue", 0);

        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);

        ll_ci.setBackgroundColor(ShowColor);

        // Unlike in onCreate, the listeners are live here, so each setProgress that moves a bar
        // also writes its field; the setText calls below then fire the watchers, which find the
        // bars already at those values.
        sb_red.setProgress(ShowRed);
        sb_green.setProgress(ShowGreen);
        sb_blue.setProgress(ShowBlue);
        InputRed.setText(ShowRed + "");
        InputGreen.setText(ShowGreen + "");
        InputBlue.setText(ShowBlue + "");

        // Text colours are set explicitly last with the same 128 threshold, so the final shade
        // matches the restored colour whatever the callbacks above did.
        Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
        if (Gray >= 0 && Gray < 128) {
            InputRed.setTextColor(Color.WHITE);
            InputGreen.setTextColor(Color.WHITE);
            InputBlue.setTextColor(Color.WHITE);

            et_name.setTextColor(Color.WHITE);
            et_time.setTextColor(Color.WHITE);
            et_location.setTextColor(Color.WHITE);
            et_tips.setTextColor(Color.WHITE);
            tv_name.setTextColor(Color.WHITE);
            tv_location.setTextColor(Color.WHITE);
            tv_time.setTextColor(Color.WHITE);
            tv_tips.setTextColor(Color.WHITE);
        } else if (Gray >= 128 && Gray < 256) {
            InputRed.setTextColor(Color.BLACK);
            InputGreen.setTextColor(Color.BLACK);
            InputBlue.setTextColor(Color.BLACK);

            et_name.setTextColor(Color.BLACK);
            et_time.setTextColor(Color.BLACK);
            et_location.setTextColor(Color.BLACK);
            et_tips.setTextColor(Color.BLACK);
            tv_name.setTextColor(Color.BLACK);
            tv_location.setTextColor(Color.BLACK);
            tv_time.setTextColor(Color.BLACK);
            tv_tips.setTextColor(Color.BLACK);
        }
    }

}
