/*
 * Drives MainActivity under Robolectric: each test launches it, picks a delay label and a crack
 * row, presses Start, then advances the main looper's clock to check that the crack ImageView
 * reaches the window manager exactly at the delay. Vibration and sound follow only when both boxes
 * are checked. players() must run before Start so that its listener records the created player.
 * Other tests check the list contents, the exitme extra, the banner's dependence on connectivity
 * and the broadcast sent on back.
 */
package garbevik.iphonecrackscreenprank;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * LABELS and DELAYS are index-aligned: "1 Minute" at index 5 waits 60000 ms.
	 */
	static final String[] LABELS = {"Automatic Break!", "5 Sec", "10 Sec", "20 Sec", "30 Sec",
	                                "1 Minute", "5 Minute", "10 Minute", "30 Minute"};
	static final long[] DELAYS = {1000, 5000, 10000, 20000, 30000, 60000, 300000, 600000, 1800000};
	/**
	 * CRACKS[n] is the drawable for spinner row n, so row 2 gives i3.
	 */
	static final int[] CRACKS = {R.drawable.i1, R.drawable.i2, R.drawable.i3, R.drawable.i4,
	                             R.drawable.i5, R.drawable.i6, R.drawable.i7, R.drawable.i8};

	Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() takes the activity through create, start and resume.
	 */
	MainActivity launch(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Chooses a delay label and crack row, sets both boxes, and presses Start. */
	void start(MainActivity activity, String label, int crackRow, boolean checked) {
		Spinner spinTime = activity.findViewById(R.id.spinTime);
		// Matches by label text, and the last match wins. If no label matches, the selection stays
		// unchanged.
		for (int i = 0; i < spinTime.getCount(); i++)
			if (spinTime.getItemAtPosition(i).toString().equals(label))
				spinTime.setSelection(i);
		((Spinner) activity.findViewById(R.id.spinCrack)).setSelection(crackRow);
		((CheckBox) activity.findViewById(R.id.chkSound)).setChecked(checked);
		((CheckBox) activity.findViewById(R.id.chkvibrate)).setChecked(checked);
		// Runs the selection callbacks posted to the main looper, so Start reads the new choices
		// and not the old ones.
		shadowOf(getMainLooper()).idle();
		activity.findViewById(R.id.btnStart).performClick();
	}

	List<ImageView> overlays(MainActivity activity) {
		// Views the app adds through the window manager are collected here, which is where an
		// overlay appears.
		ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		List<ImageView> found = new ArrayList<ImageView>();
		// Only ImageViews are counted, so other window views do not look like overlays.
		for (View view : windowManager.getViews())
			if (view instanceof ImageView)
				found.add((ImageView) view);
		return found;
	}

	List<MediaPlayer> players() {
		final List<MediaPlayer> created = new ArrayList<MediaPlayer>();
		// Gives the glass-break resource a 400 ms duration and no preparation delay, so the shadow
		// player can prepare and finish playback.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
		                                                       + R.raw.glass_break_3),
		                               new ShadowMediaPlayer.MediaInfo(400, 0));
		// Records every MediaPlayer created after this call.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
		return created;
	}

	Vibrator vibrator() {
		return (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void mainScreenFillsBothListsAndKeepsTheChoices() {
		MainActivity activity = launch(new Intent());
		Spinner spinTime = activity.findViewById(R.id.spinTime);
		assertEquals(LABELS.length, spinTime.getCount());
		for (int i = 0; i < LABELS.length; i++)
			assertEquals(LABELS[i], spinTime.getItemAtPosition(i).toString());

		Spinner spinCrack = activity.findViewById(R.id.spinCrack);
		SpinnerAdapter adapter = spinCrack.getAdapter();
		assertEquals(CRACKS.length, adapter.getCount());
		for (int n = 0; n < CRACKS.length; n++) {
			// Checks both the closed row and the drop-down row, which must show "Crack n+1" and
			// drawable CRACKS[n].
			for (View row : new View[] {adapter.getView(n, null, spinCrack), adapter.getDropDownView(n, null, spinCrack)}) {
				assertEquals("Crack " + (n + 1), ((TextView) row.findViewById(R.id.tvSpin)).getText().toString());
				assertEquals(CRACKS[n], shadowOf(((ImageView) row.findViewById(R.id.imgSpin)).getDrawable()).getCreatedFromResId());
			}
		}

		// Row 5 stores 6 in posSpin because crack choices are one-based.
		spinCrack.setSelection(5);
		spinTime.setSelection(3);
		shadowOf(getMainLooper()).idle();
		assertEquals(6, Extra.posSpin);
		assertEquals("20 Sec", activity.selectTime);
	}

	@Test
	public void startLaysTheChosenCrackWithVibrationAndSoundAfterTheDelay() {
		List<MediaPlayer> created = players();
		MainActivity activity = launch(new Intent());
		start(activity, "5 Sec", 2, true);
		// Start finishes the activity at once, and the overlay comes later from a delayed task.
		assertTrue(activity.isFinishing());

		// At 4999 of the 5000 ms nothing has happened yet, and the one more millisecond below
		// crosses the boundary.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
		assertTrue(overlays(activity).isEmpty());
		assertFalse(shadowOf(vibrator()).isVibrating());

		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		List<ImageView> overlays = overlays(activity);
		assertEquals(1, overlays.size());
		assertEquals(R.drawable.i3, shadowOf(overlays.get(0).getDrawable()).getCreatedFromResId());
		assertTrue(shadowOf(vibrator()).isVibrating());
		assertEquals(400, shadowOf(vibrator()).getMilliseconds());
		assertEquals(1, created.size());
		assertTrue(created.get(0).isPlaying());
		// After the 400 ms duration the player reaches END, so it has been released once playback
		// completed.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());
	}

	@Test
	public void eachDelayLabelLaysItsOverlayAfterItsDelay() {
		for (int i = 0; i < LABELS.length; i++) {
			MainActivity activity = launch(new Intent());
			// Overlays from earlier iterations stay in the window manager, so the counts are
			// relative and the new overlay sits at index before.
			int before = overlays(activity).size();
			// i % 8 cycles the rows, so "30 Minute" at index 8 uses row 0 and i1.
			start(activity, LABELS[i], i % CRACKS.length, false);
			assertTrue(LABELS[i], activity.isFinishing());
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DELAYS[i] - 1));
			assertEquals(LABELS[i], before, overlays(activity).size());
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
			List<ImageView> overlays = overlays(activity);
			assertEquals(LABELS[i], before + 1, overlays.size());
			assertEquals(LABELS[i], CRACKS[i % CRACKS.length],
			             shadowOf(overlays.get(before).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void startLaunchedWithExitmeKeepsTheScreenAndLaysNoOverlay() {
		// With exitme set, Start neither finishes the activity nor adds an overlay, even after 10
		// s.
		MainActivity activity = launch(new Intent().putExtra("exitme", true));
		start(activity, "Automatic Break!", 0, true);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(activity.isFinishing());
		assertTrue(overlays(activity).isEmpty());
	}

	@Test
	public void uncheckedBoxesGiveTheOverlayWithoutVibrationOrSound() {
		List<MediaPlayer> created = players();
		MainActivity activity = launch(new Intent());
		// Row 7 gives i8, and the 1 s wait matches the "Automatic Break!" delay.
		start(activity, "Automatic Break!", 7, false);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, overlays(activity).size());
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertTrue(created.isEmpty());
	}

	@Test
	public void bannerShowsOnlyWhenOnline() {
		RelativeLayout online = launch(new Intent()).findViewById(R.id.adViewContainer_Banner);
		assertEquals(View.VISIBLE, online.getVisibility());
		assertEquals(1, online.getChildCount());
		AdView adView = (AdView) online.getChildAt(0);
		// The stub AdView only stores the placement id and notes the load request.
		assertEquals(Extra.fb_Banner, adView.getPlacementId());
		assertTrue(adView.isLoadRequested());

		// A null active network counts as offline, so the next launch hides the container and adds
		// no banner.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RelativeLayout offline = launch(new Intent()).findViewById(R.id.adViewContainer_Banner);
		assertEquals(View.GONE, offline.getVisibility());
		assertEquals(0, offline.getChildCount());
	}

	@Test
	public void backSendsCloseAndFinishes() {
		MainActivity activity = launch(new Intent());
		activity.onBackPressed();
		// The first broadcast sent must be ACTION_CLOSE.
		assertEquals("ACTION_CLOSE", shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertTrue(activity.isFinishing());
	}
}
