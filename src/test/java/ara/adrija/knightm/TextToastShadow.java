/*
 * Replaces Toast.makeText in tests so that text toasts carry a view. The parent shadow still
 * builds and records the toast, so Board can read its text, while the added view gives MyView a
 * background to colour and Board.toastColour something to read.
 */
package ara.adrija.knightm;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the device's text toast, registered for every test in robolectric.properties.
 * Robolectric's ShadowToast builds no view for a text toast, while a device running this app
 * (targetSdk below 30) does; this shadow gives the toast the view that the device builds, so that
 * MyView can set its background.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		// The view is built by ToastPresenter.getTextToastView for the same text, then attached to
		// the toast the parent shadow made.
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
