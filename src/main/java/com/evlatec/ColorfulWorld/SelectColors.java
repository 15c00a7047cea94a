/*
 * Lets the user tick any number of saved colors and, on confirm, appends the ticked ones to
 * MixTool's static mixColors list and closes. The list is loaded once in onCreate. checked runs
 * parallel to it by index and holds the tick state, while the rows come from
 * ShowResults.ColorAdapter with the checkbox that adapter hides made visible again.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.tencent.beacon.event.UserAction;

import java.util.List;

//多选保存的颜色，确定后交给MixTool混合
public class SelectColors extends Activity {
    ListView lv_colors;
    DataDAO dataDAO;
    List<SavedColor> savedColors;
    boolean[] checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_colors);
        UserAction.initUserAction(this);

        lv_colors = (ListView) findViewById(R.id.lv_colors);
        dataDAO = new DataDAO(this, MyActivity.FileName);
        savedColors = dataDAO.FindAll();
        checked = new boolean[savedColors.size()];

        lv_colors.setAdapter(new ShowResults.ColorAdapter(this, savedColors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View color_view = super.getView(position, convertView, parent);
                CheckBox cb_select = (CheckBox) color_view.findViewById(R.id.cb_select);
                cb_select.setVisibility(View.VISIBLE);
                // Restores the tick from checked on every redraw, because the adapter inflates a
                // fresh row each time.
                cb_select.setChecked(checked[position]);
                return color_view;
            }
        });

        lv_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row click toggles the state. The flag is flipped first and the visible box is
                // then synced to it.
                checked[position] = !checked[position];
                CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_select);
                cb_select.setChecked(checked[position]);
            }
        });
    }

    public void Confirm(View v) {
        UserAction.onUserAction("ConfirmSelectColors", true, -1, -1, null, false, false);
        // Adds the ticked colors in list order. mixColors is not cleared first, so entries already
        // in it stay.
        for (int i = 0; i < savedColors.size(); i++) {
            if (checked[i])
                MixTool.mixColors.add(savedColors.get(i));
        }
        finish();
    }
}
