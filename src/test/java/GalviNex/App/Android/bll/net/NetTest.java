package GalviNex.App.Android.bll.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GalviNex.App.Android.AppTest;
import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.adapter.GameCenter_NewsAdapter;
import GalviNex.App.Android.bll.adapter.InfoCenter_MyTeam_Adapter;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Request;
import GalviNex.App.Android.tool.Utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NetTest extends AppTest {

	@Test
	public void aFailedConnectionReachesOnErrorResponse() throws Exception {
		server.stop();
		String reply = post(Utils.MYINDEX, new Team_GetIndexInfo_Request());
		assertTrue(reply, reply.startsWith("error: "));
	}

	@Test
	public void newsAndMyTeamAdaptersRenderParsedReplies() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		GetJsonResponse parser = new GetJsonResponse();

		GameCenter_NewsAdapter news = new GameCenter_NewsAdapter(activity);
		news.setGameData(parser.jsonToGameNewsList(new JSONObject("{\"returncode\":\"0\",\"result\":["
				+ "{\"logo\":\"" + server.base() + "/img/banner1.png\",\"title\":\"周末联赛\",\"summary\":\"第一轮\"}]}")).getResult());
		final View row0 = news.getView(0, null, parent);
		// the image is fetched from the server off the main thread
		waitFor(() -> ((ImageView) row0.findViewById(R.id.newsIv)).getDrawable() instanceof BitmapDrawable);
		View row = row0;
		assertEquals("周末联赛", ((TextView) row.findViewById(R.id.news_titleId)).getText().toString());
		assertEquals("第一轮", ((TextView) row.findViewById(R.id.news_contentsId)).getText().toString());

		InfoCenter_MyTeam_Adapter myTeams = new InfoCenter_MyTeam_Adapter(activity);
		myTeams.setMemberData(parser.jsonToMyTeam(new JSONObject("{\"returncode\":\"0\",\"result\":["
				+ "{\"name\":\"雷霆足球队\",\"logo\":\"3\",\"captain\":\"张伟\"},{\"name\":\"蓝鹰队\",\"logo\":\"12\",\"captain\":\"王强\"}]}")).getResult());
		assertEquals(2, myTeams.getCount());
		row = myTeams.getView(1, null, parent);
		assertEquals("蓝鹰队", ((TextView) row.findViewById(R.id.teamNameId)).getText().toString());
		assertEquals("王强", ((TextView) row.findViewById(R.id.captainNameId)).getText().toString());
	}
}
