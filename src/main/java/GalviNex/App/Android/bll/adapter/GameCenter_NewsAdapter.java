/*
 * Feeds news items to a list view, one row per item with a logo image, title and summary.
 * setGameData replaces the whole list and setFootGameData appends a further page. Both notify the
 * view, which then rebuilds its rows through getView.
 */
package GalviNex.App.Android.bll.adapter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.model.Game_News_Item;
import GalviNex.App.Android.view.imageview.ImageManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * Game center ==> news fragment
 */
public class GameCenter_NewsAdapter extends BaseAdapter {
    private Context mcontext;
    private ArrayList<Game_News_Item> gameList;
    /**
     * Loads each row's logo from the item's logo value.
     */
    private ImageManager imanager;

    public GameCenter_NewsAdapter(Context context) {
        mcontext = context;
        gameList = new ArrayList<Game_News_Item>();
        imanager = ImageManager.from(mcontext);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by callers show up in the rows
     * after the next notify.
     */
    public ArrayList<Game_News_Item> Get_GameData() {
        return gameList;
    }

    public void setGameData(ArrayList<Game_News_Item> mgameList) {
        // Clearing first makes this a full reload; an empty argument leaves the list empty.
        gameList.clear();
        gameList.addAll(mgameList);
        notifyDataSetChanged();
    }

    public void setFootGameData(ArrayList<Game_News_Item> mgameList) {
        gameList.addAll(mgameList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gameList.size();
    }

    @Override
    public Object getItem(int position) {
        return gameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when items are added before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Rows are inflated once and then reused, and the holder tag saves repeated view lookups.
        // Every field is set again below, so a reused row shows nothing of its old item.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.fragment_gamecenter_news_items_lly, parent, false);
            viewholder.iv = (ImageView) convertView.findViewById(R.id.newsIv);
            viewholder.newstitle = (TextView) convertView.findViewById(R.id.news_titleId);
            viewholder.newscontent = (TextView) convertView.findViewById(R.id.news_contentsId);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        imanager.displayImage(viewholder.iv, gameList.get(position).getLogo(), 0, false);
        viewholder.newstitle.setText(gameList.get(position).getTitle());
        viewholder.newscontent.setText(gameList.get(position).getSummary());
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView newstitle, newscontent;
    }
}
