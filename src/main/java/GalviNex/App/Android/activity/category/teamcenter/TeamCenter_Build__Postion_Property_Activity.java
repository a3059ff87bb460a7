/*
 * Shows a fixed list of football positions as checkable rows, lets the user pick up to four, and
 * hands the choice back as one comma-joined string of row labels. onCreate picks the mode: if a
 * user-info object arrives in the intent, submitting sends the new positions to the server and
 * returns the updated object; otherwise submitting just returns the string to the caller. The
 * adapter's list of Common_Bean rows is the shared state. onItemClick flips its check flags, and
 * getSelectCount and getSelectPostion read them back.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.activity.category.common.Common_Bean;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.MyInfo_GUserInfo_Respose_Result;
import GalviNex.App.Android.bll.net.model.Rspinfo;
import GalviNex.App.Android.bll.net.model.UpdateProfile_Request;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.LoadingView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：修改资料的个人属性  位置
 * 
 */

public class TeamCenter_Build__Postion_Property_Activity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener
{
    private int propertyTpye;
    private int propertyGameLy = 0;
    private PostionAdapter postionAdapter;
    private GetJsonResponse getJsonResponse;
    private MyInfo_GUserInfo_Respose_Result userupdateinfo;
    private LoadingView loadingview;
    /*是否需要更新用户信息资料*/
    private Boolean ISUPDATEUSERINFO = true;
    private Handler mhandler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	getJsonResponse = new GetJsonResponse();
    	// A non-null object here selects server-update mode; a null one falls back to the plain
    	// "editUserPostion" string extra below.
    	userupdateinfo = (MyInfo_GUserInfo_Respose_Result) getIntent().getSerializableExtra("MyInfo_GUserInfo");
    	loadingview = new LoadingView(this);
		// The loading overlay is added on top of the layout so RequestResetPostion can show and
		// hide it during the network call.
		View view = loadingview.createView("");
		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		ArrayList<String> selectArr = new ArrayList<String>();
    	if(this.userupdateinfo!=null)
    	{
			// Saved positions are stored as the full row labels joined by commas, so "A,B" gives
			// two entries; only entries equal to an adapter label are pre-checked.
			String[] select=userupdateinfo.getPosition().split(",");
			for (int i = 0; i < select.length; i++) 
			{
				selectArr.add(select[i]);
			}
			
			this.ISUPDATEUSERINFO = true;
    	}else 
    	{
    		String posStr = getIntent().getStringExtra("editUserPostion");
    		// The empty check keeps a null or blank extra from being split, so the list then
    		// starts with nothing checked.
    		if(!TextUtils.isEmpty(posStr))
    		{
    			String[] select = posStr.split(",");
    			for (int i = 0; i < select.length; i++) 
    			{
    				selectArr.add(select[i]);
    			}
    		}
			// In this mode submit does no network call and only returns the chosen string through
			// setResult.
			this.ISUPDATEUSERINFO = false;
		}
    	ListView lvproperty = (ListView) findViewById(R.id.team_propertyId);
    	postionAdapter = new PostionAdapter(this,selectArr);
    	lvproperty.setAdapter(postionAdapter);
    	lvproperty.setOnItemClickListener(this);
    	TextView titleTv = (TextView) findViewById(R.id.title_bar_Id);
    	titleTv.setText("位置");
        // The title bar's right text becomes the submit button and is routed to onClick below; the
        // right image is hidden in its place.
        tv_title_right_Id.setVisibility(View.VISIBLE);
    	tv_title_right_Id.setText(getText(R.string.team_build_teamsubmit));
    	tv_title_right_Id.setOnClickListener(this);
    	findViewById(R.id.title_right_Id).setVisibility(View.GONE);
    	findViewById(R.id.title_left_Id).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) 
			{
				finish();
			}
		});
    }
    
    @Override
    public void onResume() 
    {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() 
    {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
    		long id) 
    {
   		Common_Bean cb = (Common_Bean) postionAdapter.getItem(position);
   		
		// The limit is four checked rows. Below four, a tap toggles the row. At four, a tap can
		// only uncheck. For example, with three checked, tapping an unchecked row makes four, and
		// the next unchecked tap only shows the limit toast.
		if(getSelectCount()<4)
		{
			if(cb.getIsCheck())
			{
				cb.setIsCheck(false);
			}else 
			{
				cb.setIsCheck(true);
			}
		}else 
		{
			if(cb.getIsCheck())
			{
				cb.setIsCheck(false);
			}else 
			{
				Toast.makeText(this, "亲，最多选择4个位置哦!", Toast.LENGTH_SHORT).show();
			}
		}
    	// The flags live in the beans, not the views, so the list must be redrawn for getView to
    	// swap the circle icons.
    	postionAdapter.notifyDataSetChanged();
    }

	@Override
	protected int setContent_view() {
		return R.layout.fragment_teamcenter_publish_property_lly;
	}
    
	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
			case R.id.tv_title_right_Id:
				// The mode flag set in onCreate decides whether submit saves to the server or only
				// returns the string to the calling screen.
				if(this.ISUPDATEUSERINFO)
				{
					RequestResetPostion(getSelectPostion());
				}else 
				{
					Intent intent = new Intent();
					// If no row is checked this puts an empty string, which the caller receives as
					// the position value.
					intent.putExtra("postionValue", getSelectPostion());
					setResult(RESULT_OK, intent);
					finish();
				}
				
				break;
	
			default:
				break;
		}
	}

	/**
	 * Walks every row on each call, so the four-item limit is always checked against the current
	 * flags.
	 */
	public int getSelectCount()
	{
		int commonNum = 0;
		for(int i =0 ; i< postionAdapter.getCount();i++)
		{
			Common_Bean bean = postionAdapter.arrCommon.get(i);
			if(bean.getIsCheck())
			{
				++commonNum;
			}
		}
		return commonNum;
	}
	
	/**
	 * Keeps list order, not tap order. Each checked label is prefixed with a comma: checked rows A
	 * and B give ",A,B", and dropping the first character yields "A,B". With nothing checked the
	 * result is "".
	 */
	public String getSelectPostion()
	{
		String postionStr = "";
		String postionline = ",";
		for(int i =0 ; i< postionAdapter.getCount();i++)
		{
			Common_Bean bean = postionAdapter.arrCommon.get(i);
			if(bean.getIsCheck())
			{
				postionStr += postionline + bean.getCommonName();
			}
		}
		if(!TextUtils.isEmpty(postionStr))
		{
			// Cuts off only the leading separator added before the first label; it is guarded
			// because substring(1) on "" would throw.
			postionStr = postionStr.substring(1, postionStr.length());
		}
		return postionStr;
	}
	
	/**
	 *	修改用户信息中的位置 
	 **/
	private void RequestResetPostion(final String PostionStr)
	{
		loadingview.startLoading();
		UpdateProfile_Request uploadRequest = new UpdateProfile_Request();
		// The login token is read from shared preferences with an empty default and URL-encoded
		// before it is sent with the new position string.
		uploadRequest.setToken(URLEncoder.encode(SharedPreferencesUtil.getValue(this,Utils.userTokent,"")));
		uploadRequest.setPosition(PostionStr);
		RequestNet.getRequestNet().RequestData(this, Utils.IP_UPDATEPROFILE, uploadRequest, new RequestAsyncTask.ResponseCallBack() {

			@Override
			public void onResponse(String response) {
				// The overlay is stopped first in both callbacks, so it goes away whether the
				// reply parses or not.
				loadingview.stopLoading();
				try 
				{
					Rspinfo rspInfo=getJsonResponse.jsonToRspinfo(new JSONObject(response));
					// Only a return code of "0" counts as success; any other code, or JSON that
					// fails to parse, shows the same failure toast and keeps the screen open.
					if(rspInfo.getReturncode().equals("0"))
					{
						Toast.makeText(TeamCenter_Build__Postion_Property_Activity.this, "修改位置成功！", Toast.LENGTH_SHORT).show();
						// The local copy is updated before it is returned under the same
						// "MyInfo_GUserInfo" key it came in with, so the caller gets the saved
						// value without reloading.
						userupdateinfo.setPosition(PostionStr);
						Intent intent = new Intent();
						intent.putExtra("MyInfo_GUserInfo", userupdateinfo);
						setResult(RESULT_OK, intent);
						finish();
					}else 
					{
						Toast.makeText(TeamCenter_Build__Postion_Property_Activity.this, "修改位置失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e)
				{ 
					e.printStackTrace();
					Toast.makeText(TeamCenter_Build__Postion_Property_Activity.this, "修改位置失败！", Toast.LENGTH_SHORT).show();
				}
				System.out.println(response);
			}
			
			@Override
			public void onErrorResponse(String error) {
				loadingview.stopLoading();
				// The network error text is shown as-is and the screen stays open so the user can
				// retry.
				Toast.makeText(TeamCenter_Build__Postion_Property_Activity.this, error, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/***********postionAdapter****************/
	
	public class PostionAdapter extends BaseAdapter
	{
		/**
		 * Builds its fifteen rows once, in a fixed order, from the labels below; each label is
		 * both the text shown and the value saved.
		 */
		private Context mcontext;
		private ArrayList<String> titleArr;
		private ArrayList<Common_Bean> arrCommon;
		
		public PostionAdapter(Context context,ArrayList<String> selectItem)
		{
			this.mcontext = context;
			this.titleArr = new ArrayList<String>();
			this.arrCommon = new ArrayList<Common_Bean>();
			titleArr.add("中锋(CF)");
			titleArr.add("影锋(SS)");
			
			titleArr.add("前腰(AMF)");
			titleArr.add("中场(CMF)");
			titleArr.add("后腰(DMF)");
			
			titleArr.add("左边锋(LWF)");
			titleArr.add("右边锋(RWF)");
			
			titleArr.add("左边卫(LB)");
			titleArr.add("右边卫(RB)");
			
			titleArr.add("中后卫(CB)");
			titleArr.add("清道夫(SW)");
			titleArr.add("门将(GK)");
			
			
	    	titleArr.add("饮水机(YSJ)");
	    	titleArr.add("球童(QT)");
	    	titleArr.add("球迷(QM)");
			
			for(int i = 0;i<titleArr.size();i++)
			{
				Common_Bean cBean = new Common_Bean();
				cBean.setCommonName(titleArr.get(i));
				cBean.setIsCheck(false);
				arrCommon.add(cBean);
			}
			// Matches each preset entry against every label by exact string equality; entries that
			// match nothing are ignored, and duplicates just set the same flag again.
			if(selectItem!=null)
			{
				for(int i = 0;i<arrCommon.size();i++)
				{
					for(int j = 0 ; j < selectItem.size() ; j++)
					{
						if(arrCommon.get(i).getCommonName().equals(selectItem.get(j)))
						{
							arrCommon.get(i).setIsCheck(true);
						}
					}
				}
			}
		}
		
		@Override
		public int getCount() {
			return arrCommon.size();
		}

		@Override
		public Object getItem(int position) {
			return arrCommon.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows never change, so the position doubles as a stable id.
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder vh = null;
			// Recycled row views keep their child views in a ViewHolder tag, so findViewById runs
			// only when a row is first inflated.
			if(contentView == null )
			{
				vh = new ViewHolder();
				contentView = LayoutInflater.from(mcontext).inflate(R.layout.fragment_teamcenter_build_postion_property_item_lly, parent,false);
				vh.titleTv = (TextView) contentView.findViewById(R.id.property_item_title);
				vh.select_iv = (ImageView) contentView.findViewById(R.id.select_iv); 
				contentView.setTag(vh);
			}else 
			{
				vh = (ViewHolder) contentView.getTag();
			}
			
			Common_Bean cb = arrCommon.get(position);
			vh.titleTv.setText(cb.getCommonName());
			// The icon must be set in both branches because a recycled view may still show the
			// previous row's state.
			if(cb.getIsCheck())
			{
				vh.select_iv.setImageResource(R.drawable.select_circle);
			}else 
			{
				vh.select_iv.setImageResource(R.drawable.noselect_circle);
				
			}
			return contentView;
		}
		
		class ViewHolder{
			TextView titleTv;
			ImageView select_iv;
		}
		
	}
	
	
}
