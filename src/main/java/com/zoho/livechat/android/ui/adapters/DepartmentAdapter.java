/*
 * Supplies department rows to an adapter-backed list, each showing the department name next to a
 * filled status dot whose color depends on whether the department is available. Each getView call
 * inflates a new row and paints the dot into its own bitmap.
 */
package com.zoho.livechat.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.Department;

import java.util.ArrayList;

public class DepartmentAdapter extends BaseAdapter {
    private ArrayList<Department> deptlist;
    private Activity cxt;

    public DepartmentAdapter(Activity context, ArrayList<Department> deptlist) {
        this.deptlist = deptlist;
        this.cxt = context;
    }

    /**
     * Scales dp by the system display density and truncates to an int, so 24 dp at density 2.0
     * gives 48 px and at 1.5 gives 36 px.
     */
    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return this.deptlist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.deptlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        android.view.View customView = inflater.inflate(R.layout.siq_dialog_layout, null);
        ImageView imagView = customView.findViewById(R.id.siq_dept_status);
        TextView textView = customView.findViewById(R.id.siq_dept_name);
        textView.setTypeface(DeviceConfig.getRegularFont());
        Department department = deptlist.get(position);
        // The bitmap is 24 dp square, and the circle is centered at 12 dp with a 10 dp radius,
        // leaving a 2 dp margin on every side; at density 3 that is a 72 px bitmap, center 36,
        // radius 30.
        Bitmap bitmap = Bitmap.createBitmap(dpToPx(24), dpToPx(24), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        // Availability alone selects between the two fill colors.
        if (department.isAvailable()) {
            paint.setColor(Color.parseColor("#328a59"));
        } else {
            paint.setColor(Color.parseColor("#cccccc"));
        }
        canvas.drawCircle(dpToPx(12), dpToPx(12), dpToPx(10), paint);
        imagView.setImageBitmap(bitmap);
        textView.setText(department.getName());
        return customView;
    }
}
