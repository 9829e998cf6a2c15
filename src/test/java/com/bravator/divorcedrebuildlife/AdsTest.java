/*
 * Checks the ad-id request that MainActivity sends at launch against a MockWebServer whose URL is
 * written into MobyiUtils before each test. The ad ids are seeded with known old values so a test
 * can tell whether a reply replaced them. Unlike MainActivityTest.start, startWith leaves
 * Robolectric's default network in place, so the activity sends the request.
 */
package com.bravator.divorcedrebuildlife;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.bravator.divorcedrebuildlife.utils.MobyiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** MockWebServer on loopback stands in for the promoters server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtStandIn() throws Exception {
        server.start();
        // The trailing slash keeps /apis/ in the request path, which the test expects as
        // /apis/get_ads.
        MobyiUtils.getInstance().URLLOCAL = server.url("/apis/").toString();
        MobyiUtils.banner_ad_id = "old banner";
        MobyiUtils.full_ad_id = "old full";
    }

    @After
    public void stopStandIn() throws Exception {
        server.shutdown();
    }

    /** Starts the app with Robolectric's default network, and returns the request it sent. */
    private RecordedRequest startWith(MockResponse reply) throws Exception {
        server.enqueue(reply);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(6, MainActivityTest.list(activity).getAdapter().getItemCount());
        // Returns null if no request arrives within 10 seconds.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // The reply is handled on okhttp's thread: give it time to land.
        for (int i = 0; i < 100 && "old banner".equals(MobyiUtils.banner_ad_id); i++) {
            // Polls at most 100 × 20 ms, about 2 s; a reply that leaves the banner id unchanged
            // makes the loop run to its end.
            Thread.sleep(20);
        }
        return request;
    }

    private static MockResponse ads(String status) {
        return new MockResponse().setBody("{\"ads\":{\"status\":\"" + status + "\","
                + "\"admob_banner_ad_id\":\"banner-1\",\"admob_full_ad_id\":\"full-1\"}}");
    }

    @Test
    public void startPostsGetAdsAndAStatusOneReplySetsTheAdIds() throws Exception {
        RecordedRequest request = startWith(ads("1"));
        assertEquals("POST", request.getMethod());
        assertEquals("/apis/get_ads", request.getPath());
        // The two fields arrive form-encoded in the POST body.
        assertEquals("build_id=com.bravator.divorcedrebuildlife&type=android", request.getBody().readUtf8());
        assertEquals("banner-1", MobyiUtils.banner_ad_id);
        assertEquals("full-1", MobyiUtils.full_ad_id);
    }

    @Test
    public void anotherStatusOrAServerErrorKeepsTheAdIds() throws Exception {
        startWith(ads("0"));
        // Each startWith launches a new activity, so two requests are sent, one per queued reply.
        startWith(new MockResponse().setResponseCode(500));
        assertEquals("old banner", MobyiUtils.banner_ad_id);
        assertEquals("old full", MobyiUtils.full_ad_id);
    }
}
