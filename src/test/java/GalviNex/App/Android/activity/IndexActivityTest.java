/*
 * Starts the home with no user logged in and checks the team list, the title and the visible
 * buttons once the server's data arrives.
 */
package GalviNex.App.Android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GalviNex.App.Android.AppTest;
import GalviNex.App.Android.R;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** The start: Index_Activity hosts the home, which fills itself from the server. */
public class IndexActivityTest extends AppTest {

	@Test
	public void startShowsTheHomeFilledFromTheServer() throws Exception {
		final Index_Activity index = start(Index_Activity.class, null);
		final ListView teams = (ListView) index.findViewById(R.id.teamcenter_listId);
		// The list fills only after the server replies, so the test waits for three rows.
		waitFor(() -> teams.getAdapter().getCount() == 3);
		assertEquals("共2支球队,8名球员", ((TextView) index.findViewById(R.id.top_title_two)).getText().toString());
		assertEquals(3, ((LinearLayout) index.findViewById(R.id.pointRl)).getChildCount());
		// With no token, rightTv stays hidden and the independent join button shows instead.
		assertTrue(!shown(index.rightTv));
		assertTrue(shown(index.findViewById(R.id.Independent_join_Btn_Id)));
	}
}
