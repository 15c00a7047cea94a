/*
 * Loads every saved color through DataDAO into a static list and shows it as a single-choice list.
 * Each row is painted in its record's RGB color, with white or black text chosen by brightness.
 * Tapping a row copies that record's components and list position into static fields of
 * ColorInput, then finishes. The choice is therefore handed back through those fields rather than
 * an intent result. The stored position also decides which row's checkbox is pre-checked when the
 * list is built again.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

//打开数据库获得全部数据并填充入新的ListView完成单项选择
public class SelectColor extends Activity {
    ListView lv_colors;
    DataDAO dataDAO;
    /**
     * Static, so it is shared across instances. onCreate replaces it with a fresh list from the
     * database, and both the adapter and the click listener index into it by position.
     */
    static List<SavedColor> savedColors = new ArrayList<SavedColor>();
    /**
     * Scratch value reused inside getView, first for the row background and then for the text
     * color.
     */
    int mixedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_color);

        lv_colors = (ListView) findViewById(R.id.lv_colors);
        dataDAO = new DataDAO(this, MyActivity.FileName);

        savedColors = dataDAO.FindAll();
        lv_colors.setAdapter(new MyColorAdapter());

        lv_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ColorInput.ShowRed = savedColors.get(position).getRed();
                ColorInput.ShowGreen = savedColors.get(position).getGreen();
                ColorInput.ShowBlue = savedColors.get(position).getBlue();
                // The position is kept so the same row shows as checked the next time this list is
                // built.
                ColorInput.position = position;

                CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_select);
                cb_select.setChecked(true);
                Back();
            }
        });
    }

    public void Back() {
        finish();   //功能类似纯返回按钮，在CI页面进行数值变化
    }

    public class MyColorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return savedColors.size();
        }

        @Override
        public Object getItem(int position) {
            // Returning null here, and 0 as the id, is enough because the click listener reads
            // savedColors by position and never asks the adapter for items or ids.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. Every row is
            // therefore built from scratch, with its checkbox unchecked unless the position check
            // below sets it.
            View color_view = View.inflate(SelectColor.this, R.layout.select_color_item, null);
            TextView tv_colorInfo = (TextView) color_view.findViewById(R.id.tv_colorInfo);
            TextView tv_name = (TextView) color_view.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) color_view.findViewById(R.id.tv_time);
            TextView tv_location = (TextView) color_view.findViewById(R.id.tv_location);
            TextView tv_tips = (TextView) color_view.findViewById(R.id.tv_tips);
            LinearLayout bg = (LinearLayout) color_view.findViewById(R.id.bg);
            CheckBox cb_select = (CheckBox) color_view.findViewById(R.id.cb_select);

            // INVISIBLE rather than GONE, so these hidden fields still take up their space in the
            // row.
            tv_location.setVisibility(View.INVISIBLE);
            tv_tips.setVisibility(View.INVISIBLE);
            tv_time.setVisibility(View.INVISIBLE);

            if (ColorInput.position == position)
                cb_select.setChecked(true);

            mixedColor = Color.rgb(savedColors.get(position).getRed(), savedColors.get(position).getGreen(), savedColors.get(position).getBlue());
            bg.setBackgroundColor(mixedColor);
            // Brightness is the integer mean of the three components. (30, 60, 90) gives 180 / 3 =
            // 60, under 86, so the text is white. (200, 100, 50) gives 350 / 3 = 116, so the text
            // is black. The second and third ranges both choose black. An average outside 0 to 255
            // matches no branch and leaves the layout's own text color.
            int g = (savedColors.get(position).getRed() + savedColors.get(position).getGreen());
            g = (savedColors.get(position).getBlue() + g) / 3;
            if (g >= 0 && g < 86) {
                mixedColor = Color.rgb(255, 255, 255);
                tv_colorInfo.setTextColor(mixedColor);
                tv_name.setTextColor(mixedColor);
                tv_location.setTextColor(mixedColor);
                tv_time.setTextColor(mixedColor);
                tv_tips.setTextColor(mixedColor);
            } else if (g >= 86 && g < 172) {
                mixedColor = Color.rgb(0, 0, 0);
                tv_colorInfo.setTextColor(mixedColor);
                tv_name.setTextColor(mixedColor);
                tv_location.setTextColor(mixedColor);
                tv_time.setTextColor(mixedColor);
                tv_tips.setTextColor(mixedColor);
            } else if (g >= 172 && g < 256) {
                mixedColor = Color.rgb(0, 0, 0);
                tv_colorInfo.setTextColor(mixedColor);
                tv_name.setTextColor(mixedColor);
                tv_location.setTextColor(mixedColor);
                tv_time.setTextColor(mixedColor);
                tv_tips.setTextColor(mixedColor);
            }
            tv_name.setText(savedColors.get(position).getName());
            tv_time.setText("记录时间:" + savedColors.get(position).getTime());
            tv_location.setText("记录地点:" + savedColors.get(position).getLocation());
            tv_tips.setText("颜色备注:" + savedColors.get(position).getTips());
            tv_colorInfo.setText("R:" + savedColors.get(position).getRed() + " G:" + savedColors.get(position).getGreen() + " B:" + savedColors.get(position).getBlue());

            return color_view;
        }
    }
}
