/*
 * Hosts the team-building screens as fragments sharing one container and switches between them by
 * message codes posted to buildHandler. onCreate reads the team passed under "myteaminfo", which
 * stays null when a new team is being built, and on a fresh start shows the info form. Code 1 adds
 * the form as the root, codes 2 and 3 replace it with the icon or property picker on the back
 * stack, and code 4 opens the success activity and closes this one. Fragment instances are held in
 * public fields so a repeated code reuses the same object.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Myteams_Response;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

public class TeamCenter_Build_Activity extends FragmentActivity {
	private FragmentTransaction transaction;
    public TeamCenter_Build_Info_Fragment infoFragment;
    public TeamCenter_Builde_Icon_Fragment iconFragment;
    public TeamCenter_Builde_Property_Fragment propertyFragment;
    public Team_GetIndexInfo_Myteams_Response teaminfoResponse = null;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes ahead of
		// setContentView; otherwise the window refuses the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Switches off the analytics library's automatic per-activity duration tracking; onResume
		// and onPause below still report each session start and end.
		MobclickAgent.openActivityDurationTrack(false);
		setContentView(R.layout.activity_teamcenter_build_lly);
		teaminfoResponse = (Team_GetIndexInfo_Myteams_Response) this.getIntent().getSerializableExtra("myteaminfo");
		// On recreation the fragment manager restores the shown fragments itself, so adding the
		// form again would stack a second copy in the container.
		if(savedInstanceState == null)
		{
		  setSelectFragment(1,null);
		}
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	};
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};
	/**
	 * The bundle becomes the fragment's arguments; from buildHandler it is msg.getData(), which is
	 * an empty Bundle rather than null for a bare sendEmptyMessage.
	 */
	private void setSelectFragment(int SelectIndex,Bundle bundle){
	    FragmentManager fm = getSupportFragmentManager();
		transaction = fm.beginTransaction();
		switch (SelectIndex) {
		case 1:			
			if(infoFragment == null)
			{
				infoFragment = new TeamCenter_Build_Info_Fragment();
			}
			infoFragment.setArguments(bundle);
			// add rather than replace because the container is empty on first show, and no
			// back-stack entry is made so the form stays the bottom screen.
			transaction.add(R.id.tc_build_mainId, infoFragment);
			break;
		case 2:                                               
			if(iconFragment == null)
			{
				iconFragment = new TeamCenter_Builde_Icon_Fragment();
			}
			iconFragment.setArguments(bundle);
			transaction.replace(R.id.tc_build_mainId, iconFragment,"iconFragment");
			// Recording the swap lets Back pop the picker and restore the info form with its
			// fields.
			transaction.addToBackStack(null);
			break;
		case 3:
			if(propertyFragment == null)
			{
				propertyFragment = new TeamCenter_Builde_Property_Fragment();
			}
			propertyFragment.setArguments(bundle);
			transaction.replace(R.id.tc_build_mainId, propertyFragment,"propertyFragment");
			transaction.addToBackStack(null);
			break;
		case 4:
			Intent inteitsucc = new Intent(this,TeamCenter_Builde_Succeed_activity.class);
			startActivity(inteitsucc);
			finish();
		default:
			break;
		}
		transaction.commit();
	}
    /**
     * Created with the activity on the main thread, so callbacks run on the UI thread where
     * fragment transactions are allowed; returning false only lets the Handler's default no-op
     * handler run as well.
     */
    public Handler buildHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
		   if(msg!=null){
			   // Example: the form's sendEmptyMessage(2) arrives with what 2 and an empty bundle,
			   // so the icon picker replaces the form.
			   setSelectFragment(msg.what,msg.getData());
		   }
			return false;
		}
	});
}
