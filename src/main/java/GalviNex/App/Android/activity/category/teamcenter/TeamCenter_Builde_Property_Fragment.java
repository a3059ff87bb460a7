/*
 * Lists team property choices inside TeamCenter_Build_Activity. Tapping one passes its text and
 * position to the host's infoFragment through setTeamProperty, then goes back through the host's
 * onBackPressed. The host reference is taken in onCreateView, so the item click depends on the
 * view having been created in that activity type. onResume and onPause mark page start and end for
 * analytics under the class name.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class TeamCenter_Builde_Property_Fragment extends Fragment implements AdapterView.OnItemClickListener {
    private ImageView rightTv;
    private ImageView leftTv;
    private TextView titleTv;
    private TeamCenter_Build_Activity tBuild_Act;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, using the same page name.
        MobclickAgent.onPageStart("TeamCenter_Builde_Property_Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TeamCenter_Builde_Property_Fragment");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        tBuild_Act = (TeamCenter_Build_Activity) getActivity();
        View view = inflater.inflate(R.layout.fragment_teamcenter_build_property_lly, container, false);
        ListView lvproperty = (ListView) view.findViewById(R.id.team_propertyId);
        // The choices and their order come from LvAdapter, and the clicked position is passed on
        // unchanged.
        lvproperty.setAdapter(new LvAdapter(getActivity()));
        lvproperty.setOnItemClickListener(this);
        initView(view);
        return view;
    }

    private void initView(View v) {
        rightTv = (ImageView) v.findViewById(R.id.title_right_Id);
        leftTv = (ImageView) v.findViewById(R.id.title_left_Id);
        titleTv = (TextView) v.findViewById(R.id.title_bar_Id);
        rightTv.setVisibility(View.GONE);
        titleTv.setText(getActivity().getResources().getText(R.string.team_build_teamproperty_p));
        leftTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The property text is the adapter item's toString at the tapped position.
        String property = parent.getItemAtPosition(position).toString();
        tBuild_Act.infoFragment.setTeamProperty(property, position);
        // The property is handed over before going back, so the info fragment already holds it
        // when it shows again.
        tBuild_Act.onBackPressed();
    }


}
