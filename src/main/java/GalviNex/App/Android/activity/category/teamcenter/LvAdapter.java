/*
 * Lists the team property strings as single-line rows. The strings are read once in the
 * constructor. Count, items and row text all come from that one array, so a position maps straight
 * to its string.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the team property picker, one per entry of R.array.team_property. getItem returns the
 * entry's text.
 */
public class LvAdapter extends BaseAdapter {

    private Context mcontext;
    private String[] properties;

    public LvAdapter(Context context) {
        mcontext = context;
        properties = context.getResources().getStringArray(R.array.team_property);
    }

    @Override
    public int getCount() {
        return properties.length;
    }

    @Override
    public Object getItem(int position) {
        return properties[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false takes the list's layout params
            // without adding the row to the list twice.
            convertView = LayoutInflater.from(mcontext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(properties[position]);
        // Text is set on every call, so recycled rows never keep their old text.
        return convertView;
    }
}
