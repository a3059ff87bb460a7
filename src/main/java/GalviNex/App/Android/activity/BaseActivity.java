/*
 * Gives each screen a common start: onCreate inflates the layout id that the subclass returns from
 * setContent_view, then looks up the title bar's right-hand text view for subclasses to use.
 * initTitleBar searches the layout that is already set, so it must run after super.onCreate.
 */
package GalviNex.App.Android.activity;

import GalviNex.App.Android.R;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the screens: sets the layout that setContent_view gives and binds the right-hand text
 * of the shared title bar (null when the layout has no title bar).
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Subclasses can read it only after super.onCreate has returned.
	 */
	protected TextView tv_title_right_Id;

	/**
	 * Called from onCreate before any view lookup, so it must return a layout resource id.
	 */
	protected abstract int setContent_view();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById, because the lookup only searches the content that was
		// just set.
		setContentView(setContent_view());
		tv_title_right_Id = (TextView) findViewById(R.id.tv_title_right_Id);
	}

	/** Shared title bar: the title, no right-hand image, and back closes the screen. */
	protected void initTitleBar(String title) {
		((TextView) findViewById(R.id.title_bar_Id)).setText(title);
		findViewById(R.id.title_right_Id).setVisibility(View.GONE);
		findViewById(R.id.title_left_Id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
