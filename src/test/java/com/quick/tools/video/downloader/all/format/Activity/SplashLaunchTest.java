/*
 * Robolectric tests of how SplashActivity turns the fetched settings JSON into its static fields
 * and then starts the next screen. setUp rereads stubs/settings.json for every test, and section
 * and setField edit that tree in place. respond feeds an encrypted copy straight to a new splash's
 * SettingsResponseCallback, while the launch test fetches it over HTTP from a SettingsServer on
 * port 8765. nextScreen polls for the intent the splash starts, since the splash moves on only
 * after asynchronous work.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quick.tools.video.downloader.all.format.ExtraScreens.ExtraScreen1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import settingsserver.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {
    private JsonObject settings;

    @Before
    public void setUp() throws Exception {
        // Reread for each test, so edits made by one test never reach the next.
        settings = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/settings.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        SplashActivity.fullScreenNavigation = false;
        // These statics keep whatever earlier settings left, so each test starts them from known
        // values.
        SplashActivity.appOpenSplashAds = "";
    }

    private JsonObject section(String name) {
        return settings.getAsJsonObject(name);
    }

    private void setField(String name, String value) {
        // Changes every entry of other_settings.additionalFields whose field_name matches; a name
        // that is absent changes nothing. Values are always written as strings, such as "7000".
        for (com.google.gson.JsonElement e : section("other_settings").getAsJsonArray("additionalFields")) {
            if (e.getAsJsonObject().get("field_name").getAsString().equals(name)) {
                e.getAsJsonObject().addProperty("value", value);
            }
        }
    }

    /** Waits for the splash to start its next screen, idling the main looper as the host would. */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        // Up to 150 rounds of 50 ms real sleep, about 7.5 s of wall time, let the fetch thread
        // answer. Each round's 200 ms of looper time lets posted delays elapse. The result is null
        // if nothing started.
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    private SplashActivity respond(String json) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // The JSON is encrypted with the server's encrypt and wrapped as a string primitive, so
        // the test exercises only the decrypting and parsing, not the network.
        new SplashActivity.SettingsResponseCallback(splash).onResponse(null, Response.success(new JsonPrimitive(SettingsServer.encrypt(json))));
        return splash;
    }

    @Test
    public void launchFetchesTheSettingsAndMovesOnToTheExtraScreens() throws Exception {
        section("other_settings").addProperty("screenNavigationFull", "show");
        // Full navigation plus no splash ad is the combination that should send the splash
        // straight to ExtraScreen1Activity.
        section("ads_settings").getAsJsonObject("app_open").addProperty("splash_ads", "none");
        // The port matches the host of the customLink1 value expected below.
        SettingsServer server = SettingsServer.start(8765, settings.toString());
        try {
            // setup() runs onCreate, which starts the real fetch against the server above.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = nextScreen(splash);
            assertNotNull("the splash moved on", next);
            assertEquals(ExtraScreen1Activity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // These four values come from the stub file as served.
            assertEquals(2, SplashActivity.interInterval);
            assertEquals("#2E7D32", SplashActivity.nativeButtonBackground);
            assertEquals("http://localhost:8765/link1", SplashActivity.customLink1);
            assertEquals(5000, SplashActivity.closeQurekaTimer);
        } finally {
            server.stop();
        }
    }

    @Test
    public void appOpenAndInterstitialSplashAdsMoveOnToTheMainScreenOnceDismissed() throws Exception {
        // Both values run on the same edited tree, each against a new splash built by respond.
        // Either ad kind must still lead to MainActivity once it is dismissed.
        for (String splashAds : new String[]{"openads", "inter"}) {
            section("ads_settings").getAsJsonObject("app_open").addProperty("splash_ads", splashAds);
            Intent next = nextScreen(respond(settings.toString()));
            assertNotNull(splashAds, next);
            assertEquals(splashAds, MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void showHideRulesNumbersAsStringsAndMissingSections() {
        setField("showWebViewTab", "show");
        setField("closeQurekaTimer", "7000");
        respond(settings.toString());
        assertTrue(SplashActivity.showWebViewTab);
        // The string "7000" ends up as the int 7000.
        assertEquals(7000, SplashActivity.closeQurekaTimer);

        // any other value than show/hide, casing included, leaves the field as it was
        setField("showWebViewTab", "SHOW");
        respond(settings.toString());
        assertTrue(SplashActivity.showWebViewTab);
        setField("showWebViewTab", "hide");
        respond(settings.toString());
        assertFalse(SplashActivity.showWebViewTab);

        // a section left out keeps the values it set before
        section("ads_settings").getAsJsonObject("inter").addProperty("inter_interval", "4");
        // The string "4" sets interInterval to 4 before the section is removed.
        respond(settings.toString());
        assertEquals(4, SplashActivity.interInterval);
        settings.remove("ads_settings");
        settings.remove("google");
        respond(settings.toString());
        assertEquals(4, SplashActivity.interInterval);
        // With the google section gone, interAdUnitId keeps the id an earlier response set.
        assertEquals("stand-in/interstitial", SplashActivity.interAdUnitId);
    }

    @Test
    public void aFailedNon2xxOrUndecryptableAnswerLeavesTheSplashAsItIs() throws Exception {
        // 9 is a marker no stub value uses; if it is unchanged after the three bad answers, none
        // of them was parsed.
        SplashActivity.interInterval = 9;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        SplashActivity.SettingsResponseCallback parser = new SplashActivity.SettingsResponseCallback(splash);
        // An HTTP 500 answer, then a transport failure, then a success whose body does not
        // decrypt.
        parser.onResponse(null, Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "down")));
        parser.onFailure(null, new java.io.IOException("no route"));
        // an answer that does not decrypt is no settings either
        parser.onResponse(null, Response.success(new JsonPrimitive("not the settings")));
        // Five seconds of looper time let any delayed navigation fire before the check that
        // nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(9, SplashActivity.interInterval);
    }
}
