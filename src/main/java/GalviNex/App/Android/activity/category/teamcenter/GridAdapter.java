/*
 * Supplies square ImageView cells for a grid of the icons in ConstantTool.imageS, so the count and
 * every position follow that array.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.tool.ConstantTool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Cells of the team icon grid. Position n shows ConstantTool.imageS[n], so a tapped position is
 * the icon index; getItem returns the drawable id.
 */
public class GridAdapter extends BaseAdapter {

    private Context mcontext;
    private int size;

    public GridAdapter(Context context) {
        mcontext = context;
        // Converts 64 dp to pixels. At density 2.0 this gives 128, so cells keep the same physical
        // size on every screen.
        size = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return ConstantTool.imageS.length;
    }

    @Override
    public Object getItem(int position) {
        return ConstantTool.imageS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        // instanceof also rejects a null convertView. A recycled view is reused only when it is an
        // ImageView, which already has its size and scale; anything else gets a new cell.
        if (convertView instanceof ImageView) {
            iv = (ImageView) convertView;
        } else {
            iv = new ImageView(mcontext);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Set on every call, because a reused cell still shows the icon of its old position.
        iv.setImageResource(ConstantTool.imageS[position]);
        return iv;
    }
}
