/*
 * The news reply: the shared Rspinfo fields plus the list of news entries in result.
 */
package GalviNex.App.Android.bll.net.model;

import java.util.ArrayList;

public class Game_News_Response extends Rspinfo {

	private ArrayList<Game_News_Item> result;

	public ArrayList<Game_News_Item> getResult() {
		return result;
	}

	public void setResult(ArrayList<Game_News_Item> result) {
		this.result = result;
	}

}
