/*
 * Lists saved colors, either all of them or a search result, and opens ViewColor for the tapped
 * row. The list is reloaded in onResume each time the screen comes back to the front, so edits
 * made elsewhere or a new search show up with no extra refresh code. Search starts the Search
 * activity for a result. onActivityResult only sets isSearch, and the following onResume runs the
 * query with the static Type and search_content. ColorAdapter is also used by SelectColors, which
 * shows the checkbox it hides.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.tencent.beacon.event.UserAction;

import java.util.ArrayList;
import java.util.List;

//颜色历史：列出保存的颜色，可检索，点击一条进入ViewColor
public class ShowResults extends Activity {
    ListView lv_colors;
    DataDAO dataDAO;
    /**
     * Static, so the list the rows were built from can be reached outside this instance. It is
     * replaced on every onResume.
     */
    static List<SavedColor> savedColors = new ArrayList<SavedColor>();
    static String search_content;   //由Search设置
    static String Type;
    /**
     * Chooses between FindByType and FindAll in onResume. It starts false, so the first display
     * shows every record.
     */
    boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_results);
        UserAction.initUserAction(this);

        lv_colors = (ListView) findViewById(R.id.lv_colors);
        dataDAO = new DataDAO(this, MyActivity.FileName);

        lv_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShowResults.this, ViewColor.class);
                // Only the row index is passed. It indexes savedColors as loaded by the last
                // onResume.
                intent.putExtra("Position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();   //返回时重新读取，显示修改和删除
        // On return from Search, onActivityResult runs before onResume, so the mode it set already
        // applies to this query.
        savedColors = isSearch ? dataDAO.FindByType(Type, search_content) : dataDAO.FindAll();
        lv_colors.setAdapter(new ColorAdapter(this, savedColors));
    }

    public void Search(View v) {
        UserAction.onUserAction("Search", true, -1, -1, null, false, false);
        Intent intent = new Intent(this, Search.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from Search without a result intent, as with the back key, keeps the current
        // mode.
        if (data == null)
            return;
        // IsOk switches to search mode and IsAll back to the full list. If neither is set, the
        // mode is unchanged.
        if (data.getBooleanExtra("IsOk", false))
            isSearch = true;
        else if (data.getBooleanExtra("IsAll", false))
            isSearch = false;
    }

    //每条颜色一行，背景为该颜色，文字按灰度取黑或白
    static class ColorAdapter extends BaseAdapter {
        Context context;
        List<SavedColor> colors;

        ColorAdapter(Context context, List<SavedColor> colors) {
            this.context = context;
            this.colors = colors;
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, so no state carries over between rows.
            View color_view = View.inflate(context, R.layout.select_color_item, null);
            SavedColor savedColor = colors.get(position);
            LinearLayout bg = (LinearLayout) color_view.findViewById(R.id.bg);
            TextView tv_colorInfo = (TextView) color_view.findViewById(R.id.tv_colorInfo);
            TextView tv_name = (TextView) color_view.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) color_view.findViewById(R.id.tv_time);
            TextView tv_location = (TextView) color_view.findViewById(R.id.tv_location);
            TextView tv_tips = (TextView) color_view.findViewById(R.id.tv_tips);
            CheckBox cb_select = (CheckBox) color_view.findViewById(R.id.cb_select);
            // Hidden by default. The subclass in SelectColors shows it again after calling this
            // method.
            cb_select.setVisibility(View.GONE);

            bg.setBackgroundColor(Color.rgb(savedColor.getRed(), savedColor.getGreen(), savedColor.getBlue()));
            // Plain integer average picks the text color, e.g. (50, 100, 90) gives 240 / 3 = 80,
            // below 86, so white text; (100, 100, 100) gives 100, so black.
            int g = (savedColor.getRed() + savedColor.getGreen() + savedColor.getBlue()) / 3;
            int textColor = g < 86 ? Color.WHITE : Color.BLACK;
            tv_colorInfo.setTextColor(textColor);
            tv_name.setTextColor(textColor);
            tv_time.setTextColor(textColor);
            tv_location.setTextColor(textColor);
            tv_tips.setTextColor(textColor);

            tv_name.setText(savedColor.getName());
            tv_time.setText("记录时间:" + savedColor.getTime());
            tv_location.setText("记录地点:" + savedColor.getLocation());
            tv_tips.setText("颜色备注:" + savedColor.getTips());
            tv_colorInfo.setText("R:" + savedColor.getRed() + " G:" + savedColor.getGreen() + " B:" + savedColor.getBlue());
            return color_view;
        }
    }
}
