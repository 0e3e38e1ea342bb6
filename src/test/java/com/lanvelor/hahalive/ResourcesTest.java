/*
 * Inflates a layout through the app's R, reads one string, and checks that the ids and colours of
 * the two R classes are equal.
 */
package com.lanvelor.hahalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The build's R and resources reach the app: aapt's ids and the pinned ones. */
public class ResourcesTest extends AppTestSupport {

    @Test
    public void guidePageInflatesAndPinnedIdsHold() {
        Context context = RuntimeEnvironment.getApplication();
        View page = LayoutInflater.from(context).inflate(R.layout.guide_page3, null);
        assertNotNull(page.findViewById(R.id.btnGo));
        assertEquals("Start watching", context.getString(R.string.guide_page3));
        // Equal values mean a view or colour looked up through either R is the same resource.
        assertEquals(com.evvalio.main.R.id.common_title, R.id.common_title);
        assertEquals(com.evvalio.main.R.color.white_base, R.color.white_base);
    }
}
