/*
 * Robolectric only records the intents a click would start, so the test reads each one from the
 * activity's shadow. It then builds Camera_Gallery from that same intent, so the screen sees what
 * Slash sent, and checks that back from it queues a return to Slash.
 */
package evlenor.facemakeupeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app in its host: the launcher opens, and its start button opens Camera_Gallery.
@RunWith(RobolectricTestRunner.class)
public class SlashTest {

	@Test
	public void startOpensCameraGalleryAndBackReturns() {
		Slash slash = Robolectric.setupActivity(Slash.class);
		slash.findViewById(R.id.start).performClick();
		Intent next = shadowOf(slash).getNextStartedActivity();
		assertEquals(Camera_Gallery.class.getName(), next.getComponent().getClassName());

		// setup() takes the activity through create, start and resume before back is pressed.
		Camera_Gallery gallery = Robolectric.buildActivity(Camera_Gallery.class, next).setup().get();
		gallery.onBackPressed();
		assertEquals(Slash.class.getName(),
				shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
	}
}
