/*
 * Drives the app through Robolectric. The constructor resets MyView's static game state and
 * launches the activity. frame() then renders the view into a fresh bitmap, and tap() converts a
 * cell number to screen coordinates, sends a touch and redraws. Tests read board state from
 * MyView's statics and from the canvas of the latest frame, so every tap must be followed by a
 * frame, which tap() already does.
 */
package ara.adrija.knightm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the app as a person would: launches the manifest's launcher activity, draws frames where a
 * device would, and taps cells (numbered row * 8 + column) at their centres.
 */
class Board {

	final ActivityController<? extends Activity> controller;
	final MyView view;
	Bitmap screen;
	Canvas canvas;

	Board() throws ClassNotFoundException {
		// MyView's statics outlive an activity: each game starts from the values the class starts with.
		MyView.toBeExplored = 64;
		MyView.alreadyExplored = 1;
		MyView.initPos = -1;
		MyView.startFlag = 0;
		// The launcher activity is found through the package manager, not named directly. setup()
		// takes it through create, start, resume and visible, so the view has a size before the
		// first frame.
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// The layout gives MyView no id: it is the content's only child.
		view = (MyView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	void frame() {
		// A new bitmap is made each time at the view's current size, so frames drawn after a
		// rotation follow the new dimensions.
		screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
		view.draw(canvas);
	}

	/** The centre of a cell as the board is drawn: a top band, then 8 rows of 8. */
	int[] centre(int cell) {
		// The height minus 20 is split into 9 bands: one on top, then 8 rows. For cell 10 (row 1,
		// column 2), x = 2*boxWidth + boxWidth/2 and y = 2*boxHeight + boxHeight/2, because the
		// row is shifted by one for the top band.
		int boxWidth = view.getWidth() / 8 - 1;
		int boxHeight = (view.getHeight() - 20) / 9 - 1;
		return new int[] { (cell % 8) * boxWidth + boxWidth / 2, (cell / 8 + 1) * boxHeight + boxHeight / 2 };
	}

	void tap(int cell) {
		int[] at = centre(cell);
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, with both down time and event time set to now.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		frame();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static int toastColour() {
		// The cast only works because TextToastShadow gives text toasts a view whose background
		// can be set.
		return ((ColorDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor();
	}
}
