/*
 * Shows, in a CropImageView, the bitmap held in the static croppedImage field of
 * Myphoto_musicplayer_DMPlayerBaseActivity. That field must be set before this activity starts.
 */
package bailey.myphoto.musicplayer.bailey_activities;

import android.app.Activity;
import android.os.Bundle;

import bailey.myphoto.musicplayer.R;
import bailey.theartofdev.edmodo.cropper.CropImageView;

public class Myphoto_musicplayer_CropActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_activity);

		CropImageView img = findViewById(R.id.cropImageView);

		img.setImageBitmap(Myphoto_musicplayer_DMPlayerBaseActivity.croppedImage);

	}

}
