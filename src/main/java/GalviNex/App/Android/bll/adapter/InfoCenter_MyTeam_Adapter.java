/*
 * Shows the user's teams in a list, each row with a team name, a captain name and an image picked
 * by number from a fixed image table. setMemberData swaps in a whole new list and notifies the
 * view. getView inflates or reuses a row and fills it from the item at that position.
 */
package GalviNex.App.Android.bll.adapter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.model.InfoCenter_MyTeam_Response_Result;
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
 * InfoCenterActivity==>MyTeam adapter
 */
public class InfoCenter_MyTeam_Adapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Owned by the adapter; setMemberData copies the given items into it rather than keeping the
     * caller's list.
     */
    private ArrayList<InfoCenter_MyTeam_Response_Result> memberListArr;
    public InfoCenter_MyTeam_Adapter(Context context) {
        mcontext = context;
        memberListArr = new ArrayList<InfoCenter_MyTeam_Response_Result>();
    }
    public void setMemberData(ArrayList<InfoCenter_MyTeam_Response_Result> list) {
        // Replaces rather than appends, so each call shows exactly the given list; an empty list
        // clears the view.
        memberListArr.clear();
        memberListArr.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return memberListArr.size();
    }

    @Override
    public Object getItem(int position) {
        return memberListArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int postion, View contentView, ViewGroup parent) {
        ViewHolder vh;
        // A null view means a new row must be inflated and its children looked up once; a reused
        // row brings its holder in the tag.
        if (contentView == null) {
            vh = new ViewHolder();
            contentView = LayoutInflater.from(mcontext).inflate(R.layout.activity_infocenter_myteam_item_lly, parent, false);
            vh.user_photoId = (ImageView) contentView.findViewById(R.id.user_photoId);
            vh.teamNameId = (TextView) contentView.findViewById(R.id.teamNameId);
            vh.captainNameId = (TextView) contentView.findViewById(R.id.captainNameId);
            vh.teamPeopleNum_id = (TextView) contentView.findViewById(R.id.teamPeopleNum_id);
            contentView.setTag(vh);
        } else {
            vh = (ViewHolder) contentView.getTag();
        }
        InfoCenter_MyTeam_Response_Result memberItem = memberListArr.get(postion);
        vh.teamNameId.setText(memberItem.getName());
        // The logo must be a decimal index into ConstantTool.imageS. A non-numeric value throws
        // NumberFormatException, and an index past the array end throws
        // ArrayIndexOutOfBoundsException. With a null logo the row shows no image, even when reused.
        if (memberItem.getLogo() != null) {
            int imageIndex = Integer.parseInt(memberItem.getLogo());
            vh.user_photoId.setImageResource(ConstantTool.imageS[imageIndex]);
        } else {
            vh.user_photoId.setImageDrawable(null);
        }
        // The captain text is set on every bind so a reused row never keeps the previous team's
        // captain.
        vh.captainNameId.setText(memberItem.getCaptain());
        return contentView;
    }
    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        ImageView user_photoId;
        TextView teamNameId, captainNameId, teamPeopleNum_id;
    }
}
