/*
 * Lets the user pick one of eight crack images and a delay. When Start is pressed, it closes its
 * own screen and, once the delay has passed, draws the chosen image across the whole display as a
 * system overlay window. It can also vibrate and play a glass-break clip. The crack spinner writes
 * its choice into the static Extra.posSpin, the time spinner writes its label into selectTime, and
 * the Start click turns that label into Extra.setTime milliseconds and posts the delayed overlay
 * work on the main thread. A banner ad is added only if a network is active when the screen is
 * created. Pressing back sends an "ACTION_CLOSE" broadcast before finishing.
 */
package garbevik.iphonecrackscreenprank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

/**
 * The InlinedApi suppression covers the whole class, including the overlay window type and layout
 * constants used in every delayed branch.
 */
@SuppressLint("InlinedApi")
public class MainActivity extends Activity {
	/**
	 * Holds the time spinner's label exactly as it appears in R.array.time_array. The Start click
	 * compares it with fixed strings, so a label edited in the resources without the matching
	 * equals check would make that choice do nothing. While it is still empty, no branch matches.
	 */
	String selectTime = "";
	/**
	 * chkSound and chkVibrate are read by SetSound and vibration only when the delayed runnable
	 * fires. By then the activity has finished, so they keep whatever state they had when Start
	 * was pressed.
	 */
	CheckBox chkSound, chkVibrate, chkShake;
	/**
	 * Assigned inside each delayed runnable, just before the overlay view is added, rather than in
	 * onCreate.
	 */
	WindowManager windowManager;
	String selectSound = "";
	/**
	 * Read by SetSound to choose a clip. It starts at 0, which selects the glass_break_3 clip.
	 */
	int posSpinSound = 0;
	Boolean f = true;
	int posSpin = 0;

	MediaPlayer mPlayer;
	/** Releases each clip's player once it has played through. */
	MediaPlayer.OnCompletionListener releasePlayer = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	float initialX;
	float initialY;

	/**
	 * Builds the settings screen and wires three things: the time spinner from a string array, the
	 * crack spinner from a list of drawables, and the Start button. It also decides once whether
	 * to show the banner ad. No overlay is drawn here; all of that happens in the Start click
	 * handler.
	 */
	@SuppressLint("RtlHardcoded")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below. findViewById returns null for a
		// missing id, and the later calls on that view would then throw.
		setContentView(R.layout.second_activity);
		Spinner spinTime = findViewById(R.id.spinTime);
		Spinner spCrack = findViewById(R.id.spinCrack);
		chkSound = findViewById(R.id.chkSound);
		chkVibrate = findViewById(R.id.chkvibrate);
		Button btnStart = findViewById(R.id.btnStart);
		// The spinner items come from R.array.time_array. Their text must match the literal labels
		// tested in the Start click, such as "5 Sec" or "1 Minute".
		ArrayAdapter<CharSequence> adapterTime = ArrayAdapter
		                                                     .createFromResource(this,
		                                                                         R.array.time_array,
		                                                                         android.R.layout.simple_spinner_item);
		adapterTime.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinTime.setAdapter(adapterTime);

		// The order of this list sets the spinner positions. Position 0 is "Crack 1" with i1,
		// through position 7, which is "Crack 8" with i8. The overlay code relies on that same
		// order.
		ArrayList<ItemData> list = new ArrayList<ItemData>();
		list.add(new ItemData("Crack 1", R.drawable.i1));
		list.add(new ItemData("Crack 2", R.drawable.i2));
		list.add(new ItemData("Crack 3", R.drawable.i3));
		list.add(new ItemData("Crack 4", R.drawable.i4));
		list.add(new ItemData("Crack 5", R.drawable.i5));
		list.add(new ItemData("Crack 6", R.drawable.i6));
		list.add(new ItemData("Crack 7", R.drawable.i7));
		list.add(new ItemData("Crack 8", R.drawable.i8));

		// The custom adapter receives the row layout, the id of the text view inside each row, and
		// the eight items built above.
		final Custom_Spinner adapterscreen = new Custom_Spinner(this,
		                                                        R.layout.custom_spinner,
		                                                        R.id.tvSpin, list);
		spCrack.setAdapter(adapterscreen);
		// Each selection overwrites the shared static Extra.posSpin, so the last choice made
		// before Start is the one the delayed overlay reads.
		spCrack.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
			                           int pos, long id) {
				// Spinner positions are 0-based, but the overlay checks 1 to 8. For example,
				// picking "Crack 3" at position 2 stores 3, which later shows R.drawable.i3.
				Extra.posSpin = pos + 1;
				Log.i("1", String.valueOf(Extra.posSpin));
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// This container is shown and filled only when isOnline reports a network at creation
		// time. It is not rechecked if connectivity changes later.
		RelativeLayout adViewContainer = findViewById(R.id.adViewContainer_Banner);
		if (isOnline()) {
			adViewContainer.setVisibility(View.VISIBLE);
			// The banner uses the placement id in Extra.fb_Banner and the ads library's fixed
			// 320x50 size. It is added to the container before loadAd is called.
			AdView adView = new AdView(this, Extra.fb_Banner, AdSize.BANNER_320_50);
			adViewContainer.addView(adView);
			adView.loadAd();
		} else {
			// GONE rather than INVISIBLE, so the empty ad slot takes no space in the layout when
			// offline.
			adViewContainer.setVisibility(View.GONE);
		}

		// Stores the label of whichever time item is selected. The Start click reads it only when
		// pressed.
		spinTime.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
			                           int pos, long id) {
				selectTime = parent.getItemAtPosition(pos).toString();
				Log.i("Select Time", selectTime);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Each time option has its own nearly identical block, differing only in the label it
		// matches and the delay it stores. The labels are distinct, so at most one block runs per
		// click. If selectTime matches none of them, the click has no effect.
		btnStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "Automatic Break!" option uses a 1000 ms delay, so the overlay appears about
				// one second after the screen closes.
				if (selectTime.equals("Automatic Break!")) {
					Extra.setTime = 1000;
					// If the launching intent carries "exitme" set to true, onClick returns right
					// away and nothing is scheduled. Without that extra, the default false lets
					// the block continue.
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					// finish is called before the work is posted. The delayed runnable still holds
					// MainActivity.this, so the finished activity's checkboxes and context stay
					// reachable until it runs.
					finish();
					// onClick already runs on the main thread, so this Runnable runs at once. The
					// no-argument Handler created inside it is bound to the main thread's Looper.
					runOnUiThread(new Runnable() {
						public void run() {
							// postDelayed measures its delay in uptime, so time the device spends
							// in deep sleep does not count toward Extra.setTime. That matters most
							// for the longer choices.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										// Every step from here to SetSound sits inside one try. If
										// getting the service or adding the view throws, the rest
										// is skipped, including vibration and sound, and only a
										// line is printed.
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										// MATCH-size width and height with a translucent pixel
										// format cover the display. NOT_FOCUSABLE and
										// NOT_TOUCH_MODAL let key input and touches go to whatever
										// is beneath. WATCH_OUTSIDE_TOUCH requests outside-touch
										// events for the window.
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										// Gravity.FILL stretches the window to its container,
										// together with the FILL_PARENT size above.
										params.gravity = Gravity.FILL;
										params.x = 0;
										// The y offset of 100 is set together with FILL gravity
										// and full-size dimensions.
										params.y = 100;

										// Each check adds a separate ImageView for one value of
										// Extra.posSpin from 1 to 8. For any other value no view
										// is added, but vibration and SetSound still run.
										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										// Vibration comes before sound, and both follow the
										// overlay. Each one checks its own checkbox, so either can
										// be off on its own.
										vibration();
										SetSound();

									} catch (Exception e) {
										// The exception is only printed to standard output.
										// Nothing is shown to the user, and the overlay is not
										// retried.
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);
						}
					});

				}

				// Same flow as above, with a 5000 ms delay: exitme check, finish, then the delayed
				// overlay, vibration and sound.
				if (selectTime.equals("5 Sec")) {

					// 5 seconds is written as 5000 ms because postDelayed takes milliseconds.
					Extra.setTime = 5000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);
						}
					});

				}

				// Same flow with a 10000 ms delay. Like every block, it rebuilds the layout
				// parameters and image view from scratch.
				if (selectTime.equals("10 Sec")) {

					// 10 seconds is 10 × 1000 = 10000 ms.
					Extra.setTime = 10000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);
						}
					});

				}
				// Same flow with a 20000 ms delay.
				if (selectTime.equals("20 Sec")) {
					Extra.setTime = 20000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);
						}
					});

				}
				// Same flow with a 30000 ms delay.
				if (selectTime.equals("30 Sec")) {
					Extra.setTime = 30000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);
						}
					});

				}

				// Same flow with a one-minute delay.
				if (selectTime.equals("1 Minute")) {
					// 1 minute is 60 × 1000 = 60000 ms.
					Extra.setTime = 60000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);
						}
					});

				}

				// Same flow with a five-minute delay. The extra blank line inside this block's
				// handler changes nothing.
				if (selectTime.equals("5 Minute")) {
					// 5 minutes is 5 × 60 × 1000 = 300000 ms.
					Extra.setTime = 300000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);

						}
					});

				}
				// Same flow with a ten-minute delay.
				if (selectTime.equals("10 Minute")) {
					// 10 minutes is 10 × 60 × 1000 = 600000 ms.
					Extra.setTime = 600000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);

						}
					});

				}
				// Same flow with the longest delay. Because uptime pauses in deep sleep, the
				// wall-clock wait can be longer than 30 minutes.
				if (selectTime.equals("30 Minute")) {
					// 30 minutes is 30 × 60 × 1000 = 1800000 ms, which fits easily in the delay
					// value postDelayed accepts.
					Extra.setTime = 1800000;
					boolean go = getIntent().getBooleanExtra("exitme", false);
					if (go)
						return;

					finish();
					runOnUiThread(new Runnable() {
						public void run() {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
										WindowManager.LayoutParams params = new WindowManager.LayoutParams(
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.FILL_PARENT,
										        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
										                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
										        PixelFormat.TRANSLUCENT);
										params.gravity = Gravity.FILL;
										params.x = 0;
										params.y = 100;

										if (Extra.posSpin == 1) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i1);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 2) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i2);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 3) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i3);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 4) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i4);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 5) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i5);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 6) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i6);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 7) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i7);
											windowManager.addView(imageview, params);
										}
										if (Extra.posSpin == 8) {
											ImageView imageview = new ImageView(MainActivity.this);
											imageview.setImageResource(R.drawable.i8);
											windowManager.addView(imageview, params);
										}

										vibration();
										SetSound();

									} catch (Exception e) {
										System.out.println("Error" + e.getMessage());
									}
								}
							}, Extra.setTime);
						}
					});
				}
			}
		});
	}

	/**
	 * Plays one glass-break clip when the sound box is checked. Positions 0 and 1 play the same
	 * clip, and any other value plays nothing. Each call creates a new MediaPlayer that is started
	 * and released when the clip completes. The local variable shadows the mPlayer field, which
	 * stays null.
	 */
	public void SetSound() {
		// This is checked when the delayed runnable fires, so an unchecked box at Start means no
		// player is created.
		if (chkSound.isChecked()) {
			Log.i("In sound func", "23");
			// With posSpinSound at its starting value of 0, this is the branch that plays.
			if (posSpinSound == 0) {
				// MediaPlayer.create prepares the player synchronously. The completion listener is
				// attached before start so the release happens when playback ends.
				MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.glass_break_3);
				mPlayer.setOnCompletionListener(releasePlayer);
				mPlayer.start();			}

			if (posSpinSound == 1) {
				Log.i("S1", "s2");
				MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.glass_break_3);
				mPlayer.setOnCompletionListener(releasePlayer);
				mPlayer.start();
			}

			// Position 2 switches to the crack clip, with the same create, listen and start
			// sequence as the other branches.
			if (posSpinSound == 2) {
				MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.crack);
				mPlayer.setOnCompletionListener(releasePlayer);
				mPlayer.start();

			}

			// Position 3 plays screen_brake_1. The branches are separate ifs, but the int can
			// match only one of them.
			if (posSpinSound == 3) {
				MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.screen_brake_1);
				mPlayer.setOnCompletionListener(releasePlayer);
				mPlayer.start();

			}
		}

	}

	/**
	 * Vibrates once for 400 ms when the vibrate box is checked. Called from every delayed branch
	 * just before SetSound.
	 */
	public void vibration() {
		if (chkVibrate.isChecked()) {
			// The service is taken from the application context, not from the activity, which has
			// already finished when this runs.
			Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
			// The single-argument vibrate(long) takes milliseconds, so this is a 0.4-second pulse
			// with no pattern or repeat.
			v.vibrate(400);
		}
	}

	/**
	 * Reports whether any network is active and connected or connecting. It is used only once, in
	 * onCreate, to decide whether to show the ad banner.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, for example in airplane
		// mode.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// The null check comes first, so the && short-circuits and isConnectedOrConnecting is
		// never called on null. A network that is still connecting also counts as online.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Back sends a broadcast with the plain action string "ACTION_CLOSE" and then finishes this
	 * screen. super.onBackPressed is not called, so finish alone closes the activity.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The action is a bare string with no package prefix, so any receiver registered for
		// exactly "ACTION_CLOSE" will get it.
		Intent i = new Intent("ACTION_CLOSE");
		sendBroadcast(i);
		// finish runs after sendBroadcast returns. Delivery to receivers is asynchronous, so the
		// broadcast may arrive after this screen has started closing.
		finish();
	}
}
