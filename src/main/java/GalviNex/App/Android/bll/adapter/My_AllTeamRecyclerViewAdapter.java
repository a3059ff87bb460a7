/*
 * Backs the horizontal own-teams strip on the all-teams screen, where each cell shows a team name
 * and an icon chosen by number from a fixed image table. addDataSet swaps in a new list and
 * notifies the view. A tap runs the holder's click handler, which passes the adapter position to
 * the listener held in a static field. That listener then reads the team from getMyTeamData.
 */
package GalviNex.App.Android.bll.adapter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Myteams_Response;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.view.imageview.ImageManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * Team center ==> All team
 */
public class My_AllTeamRecyclerViewAdapter extends RecyclerView.Adapter<My_AllTeamRecyclerViewAdapter.ViewHolder> {
    public int index = 6;
    /**
     * Owned by the adapter; addDataSet copies items in instead of keeping the caller's list.
     */
    private ArrayList<Team_GetIndexInfo_Myteams_Response> myteams = new ArrayList<Team_GetIndexInfo_Myteams_Response>();
    private ImageManager imageManager;

    public My_AllTeamRecyclerViewAdapter(Context mcontext) {
        imageManager = ImageManager.from(mcontext);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is typed 1 and the rest 0; the type does not change the layout chosen in
        // onCreateViewHolder.
        return (position == 0) ? VIEW_TYPES.Header : 0;
    }

    private class VIEW_TYPES {
        public static final int Header = 1;
        public static final int Normal = 2;
        public static final int Footer = 3;
    }

    /**
     * Static field: one listener for all instances of this adapter, replaced whenever any instance
     * calls setItemClickListenner. It must be set before a cell can be tapped.
     */
    public static OnItemClickListener itemclick;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv;
        public ImageView teamIconId;

        public ViewHolder(View mtv) {
            super(mtv);
            tv = (TextView) mtv.findViewById(R.id.team_contentId);
            teamIconId = (ImageView) mtv.findViewById(R.id.teamIconId);
            mtv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            itemclick.onItemClick(v, getPosition());
        }
    }

    public void setItemClickListenner(OnItemClickListener mitemclick) {
        itemclick = mitemclick;
    }

    public void addDataSet(ArrayList<Team_GetIndexInfo_Myteams_Response> newmyteams) {
        // Clearing first makes each call a full replacement; an empty list empties the strip.
        myteams.clear();
        myteams.addAll(newmyteams);
        notifyDataSetChanged();
    }

    public ArrayList<Team_GetIndexInfo_Myteams_Response> getMyTeamData() {
        return myteams;
    }

    @Override
    public int getItemCount() {
        return myteams.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        vh.tv.setText(myteams.get(position).getName());
        // Example: a logo of "3" shows ConstantTool.imageS[3] as the cell background. A null,
        // non-numeric or out-of-range logo throws while binding.
        int imageIndex = Integer.parseInt(myteams.get(position).getLogo());
        vh.teamIconId.setBackgroundResource(ConstantTool.imageS[imageIndex]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // The layout is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        View mv = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_teamcenter_myteam_list_item_lly, parent, false);
        ViewHolder vh = new ViewHolder(mv);
        return vh;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int Postion);
    }
}
