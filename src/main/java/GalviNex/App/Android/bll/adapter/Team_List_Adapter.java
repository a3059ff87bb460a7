/*
 * Backs a team list view. The data methods fill an owned list of Team_List_Item and call
 * notifyDataSetChanged so the view reloads. getView inflates each row once, keeps its three child
 * views in a ViewHolder stored as the row's tag, and on reuse only rebinds the icon, name and
 * content.
 */
package GalviNex.App.Android.bll.adapter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.model.Team_List_Item;
import GalviNex.App.Android.tool.ConstantTool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * @describe 战队列表Adapter
 * 
 */

public class Team_List_Adapter extends BaseAdapter {
	/**
	 * Created empty in the constructor and never replaced, so getCount returns 0 until data is
	 * passed in.
	 */
	private ArrayList<Team_List_Item> teamList;
	private Context mcontext;

	public Team_List_Adapter(Context mcontext) {
		this.mcontext = mcontext;
		teamList = new ArrayList<Team_List_Item>();
	}

	@Override
	public int getCount() {
		return teamList.size();
	}

	/**
	 * Appends to what is already held; for example, 10 items followed by 5 more gives 15 rows.
	 */
	public void refreshTeamListData(ArrayList<Team_List_Item> mteamList) {
		teamList.addAll(mteamList);
		notifyDataSetChanged();
	}

	/**
	 * Clears first, so afterwards the list holds exactly the argument's items.
	 */
	public void addTeamListData(ArrayList<Team_List_Item> mteamList) {
		teamList.clear();
		teamList.addAll(mteamList);
		notifyDataSetChanged();
	}
	/**
	 * Returns the held list itself, so changes made through it reach the view only on the next
	 * notifyDataSetChanged.
	 */
	public ArrayList<Team_List_Item> getTeamListData() {
		return teamList;
	}
	@Override
	public Object getItem(int position) {
		return teamList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 缓存列表项中的控件，避免重复findViewById
	class ViewHolder {
		ImageView iv;
		TextView titleTv;
		TextView contentTv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.fragment_teamcenter_list_item_lly, parent, false);
			viewholder.iv = (ImageView) convertView
					.findViewById(R.id.teamIvId);

			viewholder.titleTv = (TextView) convertView
					.findViewById(R.id.bigTitleId);
			viewholder.contentTv = (TextView) convertView
					.findViewById(R.id.contentId);

			convertView.setTag(viewholder);// 可以绑定一个复杂的对象

		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The logo is a decimal string used as an index into imageS, so it must be 0 to 29; "4"
		// shows team_icon_5.
		int imageIndex=Integer.parseInt(teamList.get(position).getLogo());
		viewholder.iv.setImageResource(ConstantTool.imageS[imageIndex]);
		viewholder.titleTv.setText(teamList.get(position).getName());
		viewholder.contentTv.setText(teamList.get(position).getContent());
		return convertView;
	}
}
