/*
 * Reads the team id and name from the intent for the form, then adds the form fragment into
 * publish_mainId. A picker opens when buildHandler receives a message whose data holds
 * propertyType. The handler builds a PropertyFragment from that bundle and shows it over the form
 * with a back-stack entry. A tapped option calls selectProperty, which hands the form a bundle and
 * pops the back stack so the form returns.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.tool.ConstantTool;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Hosts the publish form. The form's picker rows send their property type (2-5) to buildHandler,
 * which shows that property's options over the form on the back stack; a choice goes back to the
 * form through setPropertyValue as "text.index".
 */
public class TeamCenter_Publish_Activity extends BaseActivity {
	/**
	 * 0 when the intent has no team id extra.
	 */
	public int teamid;
	public String teamName;
	private TeamCenter_Publish_AddInfo_Fragment addInfoFragment;

	@Override
	protected int setContent_view() {
		return R.layout.activity_teamcenter_publish_lly;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teamid = getIntent().getIntExtra(ConstantTool.TEAMIDVALUE, 0);
		teamName = getIntent().getStringExtra("teamName");
		addInfoFragment = new TeamCenter_Publish_AddInfo_Fragment();
		// This instance is the one that later receives the chosen values, so it must be the
		// fragment shown.
		getSupportFragmentManager().beginTransaction().add(R.id.publish_mainId, addInfoFragment).commit();
	}

	/**
	 * Created during the activity's construction on the main thread, so messages are handled on
	 * the main looper and may touch fragments.
	 */
	public Handler buildHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			PropertyFragment property = new PropertyFragment();
			property.setArguments(msg.getData());
			// replace removes the form's view, but addToBackStack keeps the fragment itself, so a
			// pop brings the same form back with its fields.
			getSupportFragmentManager().beginTransaction().replace(R.id.publish_mainId, property)
					.addToBackStack(null).commit();
			// Returning false also lets Handler.handleMessage run, and it does nothing here.
			return false;
		}
	});

	private void selectProperty(int propertyType, String text, int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("propertyType", propertyType);
		// Joins the option text and its position: text "Grass" at index 2 gives "Grass.2".
		bundle.putString("propertyValue", text + "." + index);
		// The form receives the value before the pop, so the value is already in place when the
		// form's view is rebuilt.
		addInfoFragment.setPropertyValue(bundle);
		// Undoes the replace made by buildHandler and shows the form again.
		getSupportFragmentManager().popBackStack();
	}

	/**
	 * The options of one property (activity type, formation, area type or shoes).
	 */
	public static class PropertyFragment extends Fragment {
		/**
		 * Indexed by propertyType - 2, so type 2 is activity type and type 5 is shoes. OPTIONS and
		 * TITLES must keep the same order.
		 */
		private static final int[] OPTIONS = { R.array.publish_activity_type, R.array.publish_gamelayout,
				R.array.publish_area_type, R.array.publish_shoes };
		private static final String[] TITLES = { "活动类型", "阵型", "场地类型", "鞋子" };

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_teamcenter_publish_property_lly, container, false);
			final int propertyType = getArguments().getInt("propertyType");
			view.findViewById(R.id.title_right_Id).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.title_bar_Id)).setText(TITLES[propertyType - 2]);
			view.findViewById(R.id.title_left_Id).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Back goes through the activity, which pops the picker off the back stack
					// just as the hardware back key does.
					getActivity().onBackPressed();
				}
			});
			final String[] options = getResources().getStringArray(OPTIONS[propertyType - 2]);
			ListView lv = (ListView) view.findViewById(R.id.team_propertyId);
			lv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, options));
			// The tapped row's text and position go to the host. The cast means this fragment must
			// be shown inside TeamCenter_Publish_Activity.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					((TeamCenter_Publish_Activity) getActivity()).selectProperty(propertyType, options[position], position);
				}
			});
			return view;
		}
	}
}
