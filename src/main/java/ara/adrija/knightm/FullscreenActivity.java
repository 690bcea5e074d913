/*
 * Keeps a static reference to the running activity so the board view can reach it, then shows the
 * layout.
 */
package ara.adrija.knightm;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the board. MyView reaches the window, the application context and the context of its
 * dialogs through thisPtr.
 */
public class FullscreenActivity extends Activity {

	public static FullscreenActivity thisPtr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before setContentView, so it already points at this activity while the
		// layout's views are inflated. Each new instance overwrites it.
		thisPtr = this;
		setContentView(R.layout.activity_fullscreen);
	}
}
