/*
 * Lists teams for the home-page team center, each row with an image picked by number from a fixed
 * table, a name and a content text. addTeamListData replaces the whole list and notifies the view.
 * getView fills a new or reused row from the item at its position.
 */
package GalviNex.App.Android.bll.adapter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_TeamList_Response;
import GalviNex.App.Android.tool.ConstantTool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * home page ==> Team center
 */
public class TeamCenterAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Live list returned by GetListData, so callers read items at the same positions the rows
     * show.
     */
    private ArrayList<Team_GetIndexInfo_TeamList_Response> teamList;

    public TeamCenterAdapter(Context context) {
        mcontext = context;
        teamList = new ArrayList<Team_GetIndexInfo_TeamList_Response>();
    }

    @Override
    public int getCount() {
        return teamList.size();
    }

    public void addTeamListData(ArrayList<Team_GetIndexInfo_TeamList_Response> mteamList) {
        // Replaces rather than appends; an empty list clears the rows.
        teamList.clear();
        teamList.addAll(mteamList);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return teamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    public ArrayList<Team_GetIndexInfo_TeamList_Response> GetListData() {
        return teamList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflates once per new row and keeps its child views in a tag holder for reuse.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.fragment_teamcenter_list_item_lly, parent, false);
            viewholder.iv = (ImageView) convertView.findViewById(R.id.teamIvId);
            viewholder.titleTv = (TextView) convertView.findViewById(R.id.bigTitleId);
            viewholder.contentTv = (TextView) convertView.findViewById(R.id.contentId);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The logo is parsed as a decimal index into ConstantTool.imageS, so "0" picks the first
        // image. A null, non-numeric or out-of-range logo throws while the row is built.
        int imageIndex = Integer.parseInt(teamList.get(position).getLogo());
        viewholder.iv.setImageResource(ConstantTool.imageS[imageIndex]);
        viewholder.titleTv.setText(teamList.get(position).getName());
        viewholder.contentTv.setText(teamList.get(position).getContent());
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView titleTv, contentTv;
    }

}
