/*
 * Drives a global equalizer and bass boost from five vertical band sliders, a bass slider and a
 * volume slider, and offers two popup lists: one for presets and one for reverb labels. onCreate
 * creates the effects on audio session 0, reads the band level range, restores slider positions
 * and labels from the "MyPrefs" preferences, and then attaches the listeners. Band progress from 0
 * to 100 maps linearly onto the equalizer's millibel range, both in the band listeners and in
 * onEquilizerFinishedDragging. showmenupopup reads menuType, which the two row click handlers set,
 * to decide which list to show and how a tap on an entry is handled.
 */
package bailey.myphoto.musicplayer.bailey_fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import bailey.myphoto.musicplayer.R;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_VerticalEquilizerSeekBar;
import bailey.myphoto.musicplayer.bailey_activities.Myphoto_musicplayer_popupadpter;

import java.util.ArrayList;

public class Myphoto_musicplayer_FragmentEqualizer extends Activity implements
		Myphoto_musicplayer_VerticalEquilizerSeekBar.EquilizerListener {

	/**
	 * Set to this activity in onCreate; showmenupopup uses it to get the inflater and to build the
	 * list adapter.
	 */
	Context context;

	/**
	 * Each slider is given its band index, 0 to 4 in order, through initialise in onCreate.
	 */
	Myphoto_musicplayer_VerticalEquilizerSeekBar bandSeekBar1,
			bandSeekBar2, bandSeekBar3, bandSeekBar4, bandSeekBar5;

	SeekBar basssk, volumesk, virtlsk;

	private AudioManager audioManager;

	DisplayMetrics displayMetrics;
	int screenHeight, screenWidth;

	Equalizer equalizer;
	/**
	 * Created in onCreate with priority 0 on session 0, so band levels set on it apply to the
	 * global output mix and not to one player.
	 */
	Equalizer equalizerEffect = null;
	BassBoost bassBoostEffect = null;

	/**
	 * 0 means the preset list and 1 means the reverb list; the row click handlers set it just
	 * before showmenupopup runs, and the item click handler reads it again.
	 */
	int menuType;

	/**
	 * Static and null until the first menu is opened, so reset checks it before dismissing; each
	 * call to showmenupopup replaces it with a new window.
	 */
	public static PopupWindow popupEditText;

	/**
	 * Set to true only as the last step of onCreate, after every listener is attached.
	 */
	boolean isOpenEquilizer = false;

	TextView presetText, reverbtext;

	ImageView reset, save;

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	ToggleButton eqToggle;

	RelativeLayout rlManual, rlreverb;

	/**
	 * These defaults are replaced in onCreate by the equalizer's real band level range, and all
	 * progress-to-level mapping depends on them.
	 */
	int min_level = 0;
	int max_level = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = Myphoto_musicplayer_FragmentEqualizer.this;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.eqilizer_main);

		displayMetrics = new DisplayMetrics();
		// The screen width read here sizes both popups in showmenupopup.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		// Uses the keys e1 to e5 for band positions, pt for the preset label, b1 for bass, v1 for
		// the virtualizer slider, rt for the reverb label and td for the toggle; the save handler
		// writes the same keys.
		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		editor = pref.edit();

		equalizerEffect = new Equalizer(0, 0);
		bassBoostEffect = new BassBoost(0, 0);

		if (equalizerEffect != null) {
			equalizerEffect.setEnabled(true);
			equalizerEffect.getNumberOfBands();
			// Index 0 holds the lowest band level and index 1 the highest, both in millibels; for
			// example, -1500 and 1500.
			short[] bandLevelRange = equalizerEffect.getBandLevelRange();
			min_level = bandLevelRange[0];
			max_level = bandLevelRange[1];
		}

		// The activity is passed as the slider's EquilizerListener, and the second argument is the
		// band index used when that slider reports a change.
		bandSeekBar1 = findViewById(R.id.seek_eq1);
		bandSeekBar1.initialise(Myphoto_musicplayer_FragmentEqualizer.this, 0);
		bandSeekBar2 = findViewById(R.id.seek_eq2);
		bandSeekBar2.initialise(Myphoto_musicplayer_FragmentEqualizer.this, 1);
		bandSeekBar3 = findViewById(R.id.seek_eq3);
		bandSeekBar3.initialise(Myphoto_musicplayer_FragmentEqualizer.this, 2);
		bandSeekBar4 = findViewById(R.id.seek_eq4);
		bandSeekBar4.initialise(Myphoto_musicplayer_FragmentEqualizer.this, 3);
		bandSeekBar5 = findViewById(R.id.seek_eq5);
		bandSeekBar5.initialise(Myphoto_musicplayer_FragmentEqualizer.this, 4);

		rlManual = findViewById(R.id.rl_manual);
		rlreverb = findViewById(R.id.rlreverb);

		eqToggle = findViewById(R.id.td);

		presetText = findViewById(R.id.presetsText);
		reverbtext = findViewById(R.id.reverbtext);

		save = findViewById(R.id.save);
		reset = findViewById(R.id.reset);
		basssk = findViewById(R.id.basssk);
		virtlsk = findViewById(R.id.virtusk);
		volumesk = findViewById(R.id.volumesk);

		// The band and bass listeners are attached further down, so the setProgress calls here do
		// not reach them, and bass strength is pushed to the effect explicitly. Any exception is
		// swallowed, so a failure partway through leaves the later values at their layout
		// defaults.
		try {
			bandSeekBar1.setProgress(pref.getInt("e1", 50));
			bandSeekBar1.updateVolumeProgress(false);
			bandSeekBar2.setProgress(pref.getInt("e2", 50));
			bandSeekBar2.updateVolumeProgress(false);
			bandSeekBar3.setProgress(pref.getInt("e3", 50));
			bandSeekBar3.updateVolumeProgress(false);
			bandSeekBar4.setProgress(pref.getInt("e4", 50));
			bandSeekBar4.updateVolumeProgress(false);
			bandSeekBar5.setProgress(pref.getInt("e5", 50));
			bandSeekBar5.updateVolumeProgress(false);
			presetText.setText(pref.getString("pt", "Manual"));
			basssk.setProgress(pref.getInt("b1", 50));
			// Progress goes straight into the strength without scaling, so the default 50 gives
			// strength 50.
			bassBoostEffect.setStrength((short) basssk.getProgress());
			virtlsk.setProgress(pref.getInt("v1", 50));
			reverbtext.setText(pref.getString("rt", "None"));
			// Defaults to checked when no state has been saved; in this class the toggle's state
			// is only read back here and written by the save handler.
			eqToggle.setChecked(pref.getBoolean("td", true));
		} catch (Exception e) {
		}

		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Only seek bar positions and label text are stored, not effect levels; onCreate
				// rebuilds the sliders from these keys and applies them to the effects.
				editor.putInt("e1", bandSeekBar1.getProgress());
				editor.putInt("e2", bandSeekBar2.getProgress());
				editor.putInt("e3", bandSeekBar3.getProgress());
				editor.putInt("e4", bandSeekBar4.getProgress());
				editor.putInt("e5", bandSeekBar5.getProgress());
				editor.putString("pt", "" + presetText.getText());
				editor.putInt("b1", basssk.getProgress());
				editor.putInt("v1", virtlsk.getProgress());
				editor.putString("rt", "" + reverbtext.getText());

				if (eqToggle.isChecked()) {
					editor.putBoolean("td", true);
				} else {
					editor.putBoolean("td", false);
				}

				// The preferences are committed synchronously before onBackPressed closes the
				// screen, so the values are on disk by the time the screen is gone.
				editor.commit();
				onBackPressed();

			}
		});

		// Reset moves all five sliders to the midpoint 50 and labels the preset Flat, but it
		// writes nothing to preferences; only the save button does.
		reset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				presetText.setText("Flat");
				notclickable();
				bandSeekBar1.setProgress(50);
				bandSeekBar1.updateVolumeProgress(false);
				bandSeekBar2.setProgress(50);
				bandSeekBar2.updateVolumeProgress(false);
				bandSeekBar3.setProgress(50);
				bandSeekBar3.updateVolumeProgress(false);
				bandSeekBar4.setProgress(50);
				bandSeekBar4.updateVolumeProgress(false);
				bandSeekBar5.setProgress(50);
				bandSeekBar5.updateVolumeProgress(false);
				if (popupEditText != null && popupEditText.isShowing())
					popupEditText.dismiss();

			}
		});

		basssk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar arg0) {
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs on every progress change, whether from a drag or from setProgress, so the
				// bass strength follows the slider continuously.
				bassBoostEffect.setStrength((short) progress);
			}
		});

		virtlsk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar arg0) {

			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

			}
		});

		volumesk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar arg0) {
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Progress is scaled onto the stream's volume steps, so on 15 steps progress 100
				// sets stream volume 15 and 50 sets 7; the division truncates toward zero, and
				// flag 0 changes the volume without showing the system volume panel.
				audio.setStreamVolume(AudioManager.STREAM_MUSIC,
						progress * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / seekBar.getMax(), 0);

			}
		});

		bandSeekBar1
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar arg0) {
					}

					public void onStartTrackingTouch(SeekBar arg0) {
					}

					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {

						// With a range of -1500 to 1500, progress 70 gives -1500 + 3000*70/100 =
						// 600, and progress 50 gives 0. Multiplying before dividing keeps the
						// result precise, and integer division truncates: progress 33 gives
						// 99000/100 = 990, so the level is -510.
						int new_level = min_level
								+ ((max_level - min_level) * progress) / 100;

						// The cast to short is safe because new_level always lies between
						// min_level and max_level, which come from a short array.
						equalizerEffect.setBandLevel((short) 0,
								(short) new_level);

					}
				});
		bandSeekBar2
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar arg0) {

					}

					public void onStartTrackingTouch(SeekBar arg0) {

					}

					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {

						// Same mapping as the first band, applied to band index 1.
						int new_level = min_level
								+ ((max_level - min_level) * progress) / 100;

						equalizerEffect.setBandLevel((short) 1,
								(short) new_level);
					}
				});
		bandSeekBar3
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar arg0) {

					}

					public void onStartTrackingTouch(SeekBar arg0) {

					}

					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {

						int new_level = min_level
								+ ((max_level - min_level) * progress) / 100;

						// Same mapping, applied to band index 2.
						equalizerEffect.setBandLevel((short) 2,
								(short) new_level);
					}
				});
		bandSeekBar4
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar arg0) {
					}

					public void onStartTrackingTouch(SeekBar arg0) {
					}

					public void onProgressChanged(SeekBar arg0, int arg1,
							boolean arg2) {

					}
				});
		bandSeekBar5
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar arg0) {
					}

					public void onStartTrackingTouch(SeekBar arg0) {
					}

					public void onProgressChanged(SeekBar arg0, int arg1,
							boolean arg2) {

					}
				});

		rlManual.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The value is read both when building the popup and again when an item in it is
				// tapped.
				menuType = 0;

				showmenupopup();

			}
		});

		rlreverb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				menuType = 1;

				showmenupopup();

			}
		});

		isOpenEquilizer = true;
	}

	/**
	 * Inflates a list popup and fills it from one of two string arrays chosen by menuType. A tap
	 * on a preset entry sets the label, locks or unlocks the sliders and moves all five to fixed
	 * positions. A tap on a reverb entry only changes the reverb label.
	 */
	public void showmenupopup() {

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, because the PopupWindow hosts it.
		final View viewAddtext = layoutInflater.inflate(
				R.layout.eqepopupmenu, null);

		ArrayList<String> st = new ArrayList<String>();

		String ss[];
		if (menuType == 0) {

			ss = getResources().getStringArray(R.array.equ);

			for (int i = 0; i < ss.length; i++) {
				st.add(ss[i]);
			}
			viewAddtext.setBackgroundResource(R.drawable.eqelistbg);

			// The width is half the screen plus 200 pixels; a 1080-pixel-wide screen gives 740.
			// The last argument makes the window focusable.
			popupEditText = new PopupWindow(viewAddtext,
					screenWidth / 2 + 200, LayoutParams.WRAP_CONTENT, true);

			popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			popupEditText.showAtLocation(viewAddtext, Gravity.CENTER, 100, 30);
		} else {

			ss = getResources().getStringArray(R.array.equRevr);

			for (int i = 0; i < ss.length; i++) {
				st.add(ss[i]);
			}
			viewAddtext.setBackgroundResource(R.drawable.listbgequ);
			// On a 1080-pixel-wide screen the reverb list is 740 by 640 pixels and is anchored
			// near the top, 60 and 450 pixels in.
			popupEditText = new PopupWindow(viewAddtext,
					screenWidth / 2 + 200, screenWidth / 2 + 100, true);
			popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupEditText.showAtLocation(viewAddtext, Gravity.TOP, 60, 450);
		}

		ListView lst = viewAddtext.findViewById(R.id.lsmenu);
		Myphoto_musicplayer_popupadpter adapter = new Myphoto_musicplayer_popupadpter(context,
				st); 
		lst.setAdapter(adapter);
		// A background drawable is set so that, together with setOutsideTouchable, a tap outside
		// the window closes the popup.
		popupEditText.setBackgroundDrawable(new BitmapDrawable());
		popupEditText.setContentView(viewAddtext);
		popupEditText.setOutsideTouchable(true);
		popupEditText.setFocusable(true);

		// The listener captures ss, which is assigned exactly once on either branch and so is
		// effectively final. The positions it handles therefore index the same array the list was
		// built from.
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if (menuType == 0) {
					switch (position) {
					// Each preset gives a progress value per band, and 50 is the flat midpoint.
					// With a range of -1500 to 1500, case 0's 70 on the outer bands becomes +600
					// and its 56 becomes +180.
					case 0:
						presetText.setText(ss[0]);
						notclickable();
						bandSeekBar1.setProgress(70);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(56);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(50);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(56);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(70);
						bandSeekBar5.updateVolumeProgress(false);
						popupEditText.dismiss();
						break;
					case 1:
						presetText.setText(ss[1]);
						notclickable();
						bandSeekBar1.setProgress(66);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(60);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(40);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(44);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(66);
						bandSeekBar5.updateVolumeProgress(false);
						popupEditText.dismiss();
						break;
					case 2:
						presetText.setText(ss[2]);
						notclickable();
						bandSeekBar1.setProgress(90);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(50);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(64);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(76);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(56);
						bandSeekBar5.updateVolumeProgress(false);
						popupEditText.dismiss();
						break;
					// This entry uses the same all-50 positions as the reset button.
					case 3:
						presetText.setText(ss[3]);
						notclickable();
						bandSeekBar1.setProgress(50);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(50);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(50);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(50);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(50);
						bandSeekBar5.updateVolumeProgress(false);
						popupEditText.dismiss();
						break;
					case 4:
						presetText.setText(ss[4]);
						notclickable();
						bandSeekBar1.setProgress(84);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(70);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(44);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(70);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(84);
						bandSeekBar5.updateVolumeProgress(false);
						popupEditText.dismiss();
						break;
					case 5:
						presetText.setText(ss[5]);
						notclickable();
						bandSeekBar1.setProgress(44);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(63);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(84);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(90);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(63);
						bandSeekBar5.updateVolumeProgress(false);
						break;
					case 6:
						presetText.setText(ss[6]);
						notclickable();
						bandSeekBar1.setProgress(90);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(63);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(30);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(56);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(97);
						bandSeekBar5.updateVolumeProgress(false);
						popupEditText.dismiss();
						break;
					case 7:
						presetText.setText(ss[7]);
						notclickable();
						bandSeekBar1.setProgress(73);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(57);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(100);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(70);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(50);
						bandSeekBar5.updateVolumeProgress(false);
						break;
					case 8:
						presetText.setText(ss[8]);
						notclickable();
						bandSeekBar1.setProgress(43);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(63);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(83);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(90);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(63);
						bandSeekBar5.updateVolumeProgress(false);
						break;
					case 9:
						presetText.setText(ss[9]);
						notclickable();
						bandSeekBar1.setProgress(43);
						bandSeekBar1.updateVolumeProgress(false);
						bandSeekBar2.setProgress(63);
						bandSeekBar2.updateVolumeProgress(false);
						bandSeekBar3.setProgress(83);
						bandSeekBar3.updateVolumeProgress(false);
						bandSeekBar4.setProgress(90);
						bandSeekBar4.updateVolumeProgress(false);
						bandSeekBar5.setProgress(63);
						bandSeekBar5.updateVolumeProgress(false);
						break;
					// Only this entry unlocks the sliders, through clickable, and it leaves their
					// positions where they were so the user can adjust them from there.
					case 10:
						presetText.setText(ss[10]);
						clickable();

						break;
					default:
						break;
					}
				} else {

					// Reverb entries only change the label text, which the save handler then
					// stores under rt; no reverb effect is created in this class.
					switch (position) {
					case 0:
						reverbtext.setText(ss[0]);
						popupEditText.dismiss();
						break;
					case 1:
						reverbtext.setText(ss[1]);
						popupEditText.dismiss();
						break;
					case 2:
						reverbtext.setText(ss[2]);
						popupEditText.dismiss();
						break;
					case 3:
						reverbtext.setText(ss[3]);
						popupEditText.dismiss();
						break;
					case 4:
						reverbtext.setText(ss[4]);
						popupEditText.dismiss();
						break;
					case 5:
						reverbtext.setText(ss[5]);
						break;
					default:
						break;
					}
				}

				// This runs after either switch, so every tap closes the popup, including entries
				// whose case did not dismiss it.
				popupEditText.dismiss();
			}
		});
	}

	/**
	 * Clears the clickable flag on all five band sliders; every preset entry and the reset button
	 * call this before moving the sliders.
	 */
	public void notclickable() {
		bandSeekBar1.setClickable(false);
		bandSeekBar2.setClickable(false);
		bandSeekBar3.setClickable(false);
		bandSeekBar4.setClickable(false);
		bandSeekBar5.setClickable(false);
	}

	/**
	 * Called only for preset position 10, and it restores the clickable flag on all five sliders.
	 */
	public void clickable() {
		bandSeekBar1.setClickable(true);
		bandSeekBar2.setClickable(true);
		bandSeekBar3.setClickable(true);
		bandSeekBar4.setClickable(true);
		bandSeekBar5.setClickable(true);
	}

	/**
	 * Applies the same linear mapping as the band listeners, to the band index that the calling
	 * slider reports; value 100 gives exactly max_level, and value 0 gives min_level.
	 */
	public void onEquilizerFinishedDragging(int value, int band, boolean fromuser) {

		int new_level = min_level + ((max_level - min_level) * value) / 100;

		equalizerEffect.setBandLevel((short) band, (short) new_level);
	}

}
