/*
 * Holds its own copy of the banner list and builds one ImageView per page, loading the banner
 * image by URL through ImageManager. instantiateItem creates pages and destroyItem removes them,
 * so only the pages the pager keeps are alive, however large the count. After setHeadImageData,
 * getItemPosition returns POSITION_NONE, which makes the pager rebuild every live page instead of
 * keeping old images.
 */
package GalviNex.App.Android.bll.adapter;

import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Banners_Response;
import GalviNex.App.Android.view.imageview.ImageManager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/*
 * home page ==> Team center banner pager
 */
public class TeamCenterHeadAdapter extends PagerAdapter {
    /**
     * Banner pages for the auto-scrolling header. The count is many times the banner count, so
     * the pager can keep moving forward; page n shows banner n % size.
     */
    private static final int LOOPS = 1000;
    private Context mcontext;
    /**
     * The adapter owns this list. Callers' lists are copied in, so later changes to them do not
     * show until the next setHeadImageData.
     */
    private ArrayList<Team_GetIndexInfo_Banners_Response> banners;

    public TeamCenterHeadAdapter(Context context) {
        mcontext = context;
        banners = new ArrayList<Team_GetIndexInfo_Banners_Response>();
    }

    /**
     * Replaces all banners. A null list throws from addAll after the old banners are cleared.
     */
    public void setHeadImageData(ArrayList<Team_GetIndexInfo_Banners_Response> list) {
        banners.clear();
        banners.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for no banners means instantiateItem is never asked for a page, so position
        // % 0 never happens. Example: 3 banners give 3000 pages.
        return banners.isEmpty() ? 0 : banners.size() * LOOPS;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its view, which instantiateItem returns as the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mcontext);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Example: position 2005 with 3 banners shows banner 2005 % 3 = 1.
        String url = banners.get(position % banners.size()).getImage();
        ImageManager.from(mcontext).displayImage(iv, url, 0, false);
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
