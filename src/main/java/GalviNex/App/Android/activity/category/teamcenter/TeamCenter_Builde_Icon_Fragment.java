/*
 * Grid of team icons shown inside TeamCenter_Build_Activity while a team is being built. Tapping a
 * cell passes its index to the host's infoFragment through setTeamIcon, then closes the picker
 * through the host's back handling. The same back handling serves the title bar's left arrow, and
 * analytics page start and end calls are paired with resume and pause.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class TeamCenter_Builde_Icon_Fragment extends Fragment implements AdapterView.OnItemClickListener {

	private ImageView leftTv; /** 返回 */
	private ImageView rightTv;
	private TextView titleTv ;/** 标题 */ 
	private View viewBuildIcon ;
	private TeamCenter_Build_Activity tbAct;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TeamCenter_Builde_Icon_Fragment");
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TeamCenter_Builde_Icon_Fragment");
    }
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewBuildIcon = inflater.inflate(R.layout.fragment_teamcenter_build_icon_lly,container,false);
		// The cast requires the host to be TeamCenter_Build_Activity; any other host throws
		// ClassCastException here.
		tbAct = (TeamCenter_Build_Activity) getActivity();
		GridView gView = (GridView) viewBuildIcon.findViewById(R.id.gridviewId);
		gView.setAdapter(new GridAdapter(getActivity()));
		gView.setOnItemClickListener(this);
		
		initView();
		return viewBuildIcon;
	}
	private void initView()
	{
		rightTv = (ImageView) viewBuildIcon.findViewById(R.id.title_right_Id);
		leftTv = (ImageView) viewBuildIcon.findViewById(R.id.title_left_Id);
		titleTv = (TextView) viewBuildIcon.findViewById(R.id.title_bar_Id);
		rightTv.setVisibility(View.GONE);
		titleTv.setText(getActivity().getResources().getText(R.string.team_build_teamicon_no));
		leftTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving goes through the host's back handling, so this picker closes the same
				// way as the system back key.
				getActivity().onBackPressed();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Only the grid index is handed over, so infoFragment's icon order must match the grid's
		// order.
		tbAct.infoFragment.setTeamIcon(position);
		getActivity().onBackPressed(); 
	}
}
