/*
 * Checks the screen path under Robolectric: a link typed into the field and a tap on fetch end
 * with the oEmbed title and author shown.
 */
package com.ixleza.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import oembed.OEmbedStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fetchShowsTitleAndAuthorOfTheLink() throws Exception {
        // Started before the activity so the lookup made on tap can be answered; a second start()
        // does nothing.
        OEmbedStub.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.etUrl)).setText("https://youtu.be/Xy-9876zQwE");
        activity.findViewById(R.id.btnFetch).performClick();
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        // The text views stay empty until the main looper runs the posted callback.
        MediaExtractorServiceTest.idleMainLooperUntil(() -> tvTitle.getText().length() > 0);
        assertEquals("Ten-Minute Bread", tvTitle.getText().toString());
        assertEquals("Kitchen Notes", ((TextView) activity.findViewById(R.id.tvAuthor)).getText().toString());
    }
}
