package garbevik.iphonecrackscreenprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the launcher's part with Robolectric as the host. It takes the app's launch
 * intent from the manifest's MAIN/LAUNCHER entry, starts that activity through to resumed and
 * prints which activity is on screen. Run it with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when the manifest has no MAIN/LAUNCHER activity,
		// and the next line then throws NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity.
		Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
		                                               .asSubclass(Activity.class);
		// setup() drives the activity through create, start, resume and visible.
		Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		System.out.println(activity.getLocalClassName() + " resumed");
	}
}
