/*
 * Opens ProtocolWebViewActivity once for each document type and checks three things: the title it
 * shows, the URL it loads into the WebView it places in webview_container, and that the URL
 * returns an HTML page. Every check goes through assertDocument, and the test starts ApiServer
 * first because assertDocument fetches each URL itself.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.ApiServer;

/** The documents the app opens: 1 from registration, 3 from anchor step 1, 4 from the anchor status page. */
public class ProtocolWebViewTest extends AppTestSupport {

    private static void assertDocument(int type, String title, String url) throws Exception {
        // The int extra type alone decides which document the screen shows.
        ProtocolWebViewActivity page = Robolectric.buildActivity(ProtocolWebViewActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // The title view's id comes from com.evvalio.main.R, not from this app's R.
        assertEquals(title, ((TextView) page.findViewById(com.evvalio.main.R.id.common_title)).getText().toString());
        // The WebView is the container's first child, added when the screen is created.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        // Robolectric's WebView only records the loaded URL, so the page is fetched separately
        // below.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            // The page must contain a closing h1 tag, which shows the server returned a real
            // document for that path.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("</h1>"));
        }
    }

    @Test
    public void eachDocumentTypeLoadsItsPage() throws Exception {
        ApiServer.start();
        assertDocument(1, "用户服务协议", "http://live.example/page/h5/protocol_user");
        assertDocument(3, "星光个人直播协议", "http://live.example/page/h5/rule_anchor");
        assertDocument(4, "星光助手教程", "http://live.example/h5/live_guide");
    }
}
