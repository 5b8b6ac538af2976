/*
 * Fetches an encrypted settings payload when the app launches, decrypts it with AES in CBC mode,
 * and copies its values into public static fields that later screens read. onCreate sends the
 * request through ApiClient. SettingsResponseCallback.onResponse then decodes, decrypts and parses
 * the JSON, walking the google, other_settings and ads_settings sections in that order. After
 * parsing, it starts ad loading according to the parsed preload flags and picks one of three
 * exits: an app open ad, an interstitial, or a fixed delay. Every exit ends in openNextScreen,
 * which opens the next activity, finishes the splash and ignores any call made once the splash is
 * finishing.
 */
package com.quick.tools.video.downloader.all.format.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.ApiClient;
import com.quick.tools.video.downloader.all.format.AdsData.FullNativeAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdBannerManager;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.ExtraScreens.ExtraScreen1Activity;
import com.quick.tools.video.downloader.all.format.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen. It asks the settings server for the app's settings; SettingsResponseCallback
 * parses them into the static fields below, which every other screen reads, and then picks how the
 * splash moves on.
 */
public class SplashActivity extends AppCompatActivity {

    // google section
    public static String interAdUnitId;
    /**
     * Written from google1.google_native. It has no initializer, so it stays null until a response
     * carrying the google section has been parsed.
     */
    public static String nativeAdUnitId;
    /**
     * Written from google1.google_native2 by the same rule as nativeAdUnitId, and null until then.
     */
    public static String nativeAdUnitId2;
    /**
     * Written from google1.google_appOpen. On the openads exit it is copied into adUnitId, so it
     * must hold an id before that exit runs. The parse order ensures this whenever the google
     * section is present in the same response.
     */
    public static String appOpenId;

    // other_settings section
    public static boolean fullScreenNavigation = false;
    /**
     * Written from other_settings.continueScreen by the show/hide rule and logged right after it
     * is set. The settings code never reads it back.
     */
    public static boolean continueScreen = false;
    /**
     * Filled only from an additionalFields entry whose field_name is exactly qurekaLink. The value
     * is stored as sent, with no URL check.
     */
    public static String qurekaLink;
    /**
     * Filled from the additionalFields entry named privacy, not privacyLink, so an entry that uses
     * the field's own name matches nothing and is skipped.
     */
    public static String privacyLink;
    /**
     * Stored as sent from the adaptiveBannerId entry and then logged. It stays null when no such
     * entry has arrived.
     */
    public static String adaptiveBannerId;
    /**
     * Stored as sent from the rewardInterstitialId entry and then logged, and null until that
     * entry arrives.
     */
    public static String rewardInterstitialId;
    /**
     * Set from the showWebViewTab entry by the show/hide rule. A value such as Show or SHOW keeps
     * the previous state, because the comparison uses equals.
     */
    public static boolean showWebViewTab = false;
    /** Milliseconds before the close button of the in-app ad page shows. */
    public static int closeQurekaTimer = 5000;
    /**
     * Set from the showInterCustomOnCreate entry by the show/hide rule and logged after every
     * matching entry.
     */
    public static boolean showInterCustomOnCreate = false;
    /**
     * Set from the showInterFailCustom entry by the same show/hide rule, then logged.
     */
    public static boolean showInterFailCustom = false;
    /**
     * Set from the showAdaptiveBanner entry. It is independent of adaptiveBannerId, which comes
     * from its own entry, so either one may arrive without the other.
     */
    public static boolean showAdaptiveBanner = false;
    /**
     * Set from the showBannerAds entry by the show/hide rule and logged after it is matched.
     */
    public static boolean showBannerAds = false;
    /**
     * Each of the Act4, Act5 and Act10 native banner flags is set from the additionalFields entry
     * of the same name, spelling included.
     */
    public static boolean showGoogleNativeBanerAct4 = false;
    public static boolean showGoogleNativeBanerAct5 = false;
    public static boolean showGoogleNativeBanerAct10 = false;
    /**
     * The showGoogleNativeAct1 to Act5 flags each come from the entry of the same name, by the
     * show/hide rule.
     */
    public static boolean showGoogleNativeAct1 = false;
    public static boolean showGoogleNativeAct2 = false;
    public static boolean showGoogleNativeAct3 = false;
    public static boolean showGoogleNativeAct4 = false;
    public static boolean showGoogleNativeAct5 = false;
    /**
     * The showCustomNativeScrn1 to Scrn5 flags each come from the entry of the same name, by the
     * same rule.
     */
    public static boolean showCustomNativeScrn1 = false;
    public static boolean showCustomNativeScrn2 = false;
    public static boolean showCustomNativeScrn3 = false;
    public static boolean showCustomNativeScrn4 = false;
    public static boolean showCustomNativeScrn5 = false;
    /**
     * The Scrn4, Scrn5 and Scrn10 custom banner flags each come from their same-named entry.
     */
    public static boolean showCustomBannerScrn4 = false;
    public static boolean showCustomBannerScrn5 = false;
    public static boolean showCustomBannerScrn10 = false;
    /**
     * customLink1, 2, 4, 5 and 10 are stored as sent from their same-named entries. Each one stays
     * null until its entry arrives.
     */
    public static String customLink1;
    public static String customLink2;
    public static String customLink4;
    public static String customLink5;
    public static String customLink10;

    // ads_settings section
    public static boolean nativeLoadingPreload = false;
    /**
     * Overwritten with native.bottom_banner as sent. There is no show/hide check here, so any
     * string replaces the initial hide.
     */
    public static String bottomBannerAd = "hide";
    /**
     * Overwritten with native.all_screen_native as sent, by the same rule as bottomBannerAd.
     */
    public static String allScreenNative = "hide";
    /**
     * Overwritten with native.exit_dialog_native as sent. The initial hide survives only while no
     * ads_settings section has been parsed.
     */
    public static String exitDialogNative = "hide";
    /**
     * Overwritten with native.native_button_text as sent. The initial value remains only when
     * ads_settings is absent.
     */
    public static String nativeButtonText = "default";
    /**
     * This field and the two color fields after it are replaced by the strings in native_color
     * exactly as sent. No color format is checked during parsing.
     */
    public static String nativeTextColor = "#212121";
    public static String nativeButtonBackground = "#1565C0";
    public static String nativeButtonTextColor = "#FFFFFF";
    /**
     * Read with getAsInt from inter.inter_interval and stored without a range check, so zero or a
     * negative number is kept as it is.
     */
    public static int interInterval = 0;
    /**
     * Read with getAsInt from inter.back_click_inter and stored without a range check, like
     * interInterval.
     */
    public static int backClickInter = 0;
    /**
     * When true after parsing, onResponse calls loadInterstitial and loadSecondaryInterstitial
     * before it chooses the exit.
     */
    public static boolean interPreload = false;
    /**
     * Set from inter.alternate_app by the show/hide rule, not by the preload/onload rule used for
     * the two loading keys.
     */
    public static boolean alternateApp = false;
    /**
     * Compared with openads and inter at the end of onResponse. The initial value matches neither,
     * so if the first response has no ads_settings section the splash leaves after the fixed
     * delay.
     */
    public static String appOpenSplashAds = "";

    // Settings no server section carries
    public static boolean exitAdEnabled = false;
    /**
     * The settings parsing never writes this field, so its initializer is what the parsing leaves
     * in place.
     */
    public static boolean nativeAdsEnabled = true;
    /**
     * Like nativeAdsEnabled, the settings parsing never writes this field.
     */
    public static boolean nextButtonEnabled = true;

    // splash ad state
    public static String adUnitId;
    /**
     * Assigned on the openads exit just before AppOpenAd.load and passed to it. It is replaced
     * each time that exit runs.
     */
    public static AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback;
    /**
     * Set on the openads exit before the load starts and read by
     * SplashAppOpenLoadCallback.onAdLoaded, so it is non-null whenever that callback runs from
     * this path.
     */
    public static FullScreenContentCallback fullScreenCallback;

    /**
     * Per-instance request reused by the inter exit. The openads exit builds its own request
     * instead.
     */
    public AdRequest adRequest;

    /**
     * Shows the splash layout and enqueues the settings request. The request completes
     * asynchronously, so onCreate returns at once, and the splash stays up until one of the
     * callbacks reaches openNextScreen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Built before the request is enqueued, so it is already set when the inter exit reads
        // activity.adRequest inside onResponse.
        adRequest = new AdRequest.Builder().build();

        // postManage receives an empty map, so this activity adds nothing to the request
        // parameters.
        Map<String, Object> params = new HashMap<>();
        // The callback keeps a reference to this activity. It uses that reference as the
        // ad-loading context and as the target of every exit.
        ApiClient.getApiService(this).postManage(params).enqueue(new SettingsResponseCallback(this));
    }

    /**
     * Leaves the splash for the extra screens when the settings turn them on, else for the main
     * screen.
     */
    public void openNextScreen() {
        // Guards against a second exit. After finish() the activity reports isFinishing() as true,
        // so a later dismissal, show failure or delayed runnable that reaches this method returns
        // without starting another screen.
        if (isFinishing()) {
            return;
        }
        // fullScreenNavigation is read when this method runs, so it reflects the last parsed
        // response. With no parsed value it is false, and MainActivity opens.
        startActivity(new Intent(this, fullScreenNavigation ? ExtraScreen1Activity.class : MainActivity.class));
        // Finishing the splash removes it from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }

    /**
     * Retrofit callback for the splash settings request. It decrypts the response, copies the values
     * into SplashActivity's static fields, starts ad loading and picks how the splash continues.
     */
    static class SettingsResponseCallback implements Callback<JsonPrimitive> {
        /**
         * Used as the Context for every ad load and handed to the follow-on callbacks.
         */
        public final SplashActivity activity;

        /**
         * The activity passed in is the one that enqueued the request. It is stored once and
         * shared by every step of onResponse.
         */
        SettingsResponseCallback(SplashActivity activity) {
            this.activity = activity;
        }

        /**
         * A failed request changes no field and starts neither ad loading nor any splash exit path.
         */
        @Override
        public void onFailure(Call<JsonPrimitive> call, Throwable t) {
        }

        /**
         * Runs the whole pipeline in one pass: decrypt, parse the three sections, store, start ad
         * loading, then choose the exit. An exception thrown while reading a present section is
         * not caught here. Fields written before it keep their new values, and none of the later
         * steps run.
         */
        @Override
        public void onResponse(Call<JsonPrimitive> call, Response<JsonPrimitive> response) {
            // Only 2xx responses are handled. Any other status does nothing, the same as onFailure.
            if (response.isSuccessful()) {
                // The Retrofit converter has already turned the body into a JsonPrimitive, so the
                // text can be read from it directly.
                JsonPrimitive jsonPrimitive = response.body();
                // The body is a JSON string primitive holding Base64 text of the AES ciphertext.
                String encryptedData = jsonPrimitive.getAsString();

                // Turned into key bytes below. The number of bytes decides whether the cipher uses
                // a 128, 192 or 256-bit key.
                String key = "REPLACE_WITH_32_BYTE_AES_KEY____";
                // The key bytes come from the platform default charset. AES accepts only 16, 24 or 32
                // bytes, so any other length makes init throw InvalidKeyException, which the catch
                // below turns into an empty result.
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");

                // Encoded with UTF-8 explicitly, while the key string uses the platform default
                // charset. On Android both are UTF-8, so the two conversions give bytes the same
                // way.
                String ivString = "REPLACE_WITH_IV_";
                // CBC needs an IV of exactly 16 bytes. Any other length makes init throw
                // InvalidAlgorithmParameterException, which also ends in the catch.
                IvParameterSpec iv = new IvParameterSpec(ivString.getBytes(StandardCharsets.UTF_8));
                // Every failure path below leaves this same empty text for the parser, so all
                // failures take one route afterwards.
                String decryptedData = "";

                // Everything from creating the cipher to building the string sits in one try, so
                // no exception from decryption escapes onResponse.
                try {
                    // The transformation has to match how the server encrypted the payload. doFinal
                    // strips the PKCS5 padding, and a wrong key or IV usually shows up here as
                    // BadPaddingException.
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                    // The same key and IV are used for every response. init must run before
                    // doFinal, otherwise doFinal throws IllegalStateException.
                    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
                    // Below API 26 the decode branch is skipped, so decryptedBytes stays empty and
                    // decryptedData becomes the empty string.
                    byte[] decryptedBytes = new byte[0];
                    // java.util.Base64 is only available from API 26
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Worked example: 44 Base64 characters ending in one equals sign decode to
                        // 32 bytes, which is two AES blocks. After doFinal removes the one to
                        // sixteen padding bytes, 16 to 31 plaintext bytes remain. The basic
                        // decoder rejects line breaks and characters outside the Base64 alphabet
                        // with IllegalArgumentException, which the catch below absorbs.
                        decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData));
                    }
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    decryptedData = new String(decryptedBytes);
                } catch (Exception e) {
                    // Malformed Base64, a key or IV rejected by the cipher, and bad padding all end
                    // here with an empty string.
                    decryptedData = "";
                }

                // The payload is one JSON object with the sections "google", "other_settings" and
                // "ads_settings", handled in that order. Empty text (a failed decryption) parses to a
                // JSON null and leaves the splash as it is, the same as a failed request.
                JsonElement settingsElement = new JsonParser().parse(decryptedData);
                // A payload that parses to an array, a number or a string also ends with null
                // here, so only a top-level JSON object moves on.
                JsonObject jsonObject = settingsElement.isJsonObject() ? settingsElement.getAsJsonObject() : null;
                // Everything below, including ad loading and the choice of exit, runs only inside
                // this check. Without an object, no exit is started.
                if (jsonObject != null) {
                    //adsApiCall...........
                    JsonObject googleArray = jsonObject.getAsJsonObject("google");
                    // Gson's getAsJsonObject returns null for an absent key, so a whole section may be
                    // left out. Inside a section that is present, every key read below must exist,
                    // because get() returns null for a missing key and the following getAsString call
                    // then throws NullPointerException.
                    if (googleArray != null) {
                        // google1 is required once google is present. Without it, the next get
                        // call throws NullPointerException.
                        JsonObject google1 = googleArray.getAsJsonObject("google1");
                        String google_banner = google1.get("google_banner").getAsString();
                        String google_inter = google1.get("google_inter").getAsString();
                        // The ids are written to static fields of SplashActivity through the static
                        // import. If this section is absent, they keep whatever value they held
                        // before.
                        interAdUnitId = google_inter;
                        // Order matters here. interAdUnitId has already been written, so if
                        // google_native is missing, the exception leaves the new interstitial id
                        // next to the old native ids.
                        String google_native = google1.get("google_native").getAsString();
                        nativeAdUnitId = google_native;
                        String google_native2 = google1.get("google_native2").getAsString();
                        nativeAdUnitId2 = google_native2;
                        String google_appOpen = google1.get("google_appOpen").getAsString();
                        // appOpenId is the last value set in this section. The openads exit at the
                        // end of onResponse reads it through adUnitId.
                        appOpenId = google_appOpen;
                    }

                    //commonApiCall...........
                    JsonObject otherSettingsArray = jsonObject.getAsJsonObject("other_settings");
                    // Like google, this whole section may be absent. In that case every field it
                    // feeds keeps its earlier value.
                    if (otherSettingsArray != null) {
                        // Every show/hide setting in this method follows the same rule: "show" sets
                        // true, "hide" sets false, and any other value, including different casing,
                        // leaves the field unchanged.
                        String screenNavigationFull = otherSettingsArray.get("screenNavigationFull").getAsString();
                        // This is the value openNextScreen reads when it chooses between
                        // ExtraScreen1Activity and MainActivity.
                        if (screenNavigationFull.equals("show")) {
                            fullScreenNavigation = true;
                        } else if (screenNavigationFull.equals("hide")) {
                            fullScreenNavigation = false;
                        }

                        // Naming this local continueScreen would shadow the static field, and the
                        // assignments below would then write the local instead.
                        String continueScreenStr = otherSettingsArray.get("continueScreen").getAsString();
                        if (continueScreenStr.equals("show")) {
                            continueScreen = true;
                        } else if (continueScreenStr.equals("hide")) {
                            continueScreen = false;
                        }
                        // Logged at error level under the tag ---, like the other log lines in
                        // this method, whatever the value turns out to be.
                        Log.e("---", "continueScreen   =   " + continueScreen);

                        String nextScreenStr = otherSettingsArray.get("nextScreen").getAsString();
                        if (nextScreenStr.equals("show")) {

                        } else if (nextScreenStr.equals("hide")) {

                        }

                        // additionalFields is optional. Each element must be an object with
                        // "field_name" and "value". Names not matched below are ignored. When a name
                        // appears twice, the later entry wins, because each match simply overwrites
                        // the field.
                        JsonArray additionalFields = otherSettingsArray.getAsJsonArray("additionalFields");
                        // getAsJsonArray returns null for an absent key, but it throws
                        // ClassCastException when the key holds a value that is not an array, such
                        // as a string.
                        if (additionalFields != null) {
                            // An empty array runs no iteration and changes no field.
                            for (JsonElement fieldElement : additionalFields) {
                                // An element that is not an object, such as a bare string, makes
                                // getAsJsonObject throw IllegalStateException. That stops the loop
                                // and the rest of onResponse.
                                JsonObject field = fieldElement.getAsJsonObject();
                                // Names are compared with equals, so matching is case-sensitive.
                                // QurekaLink or Privacy match nothing and are skipped.
                                String fieldName = field.get("field_name").getAsString();
                                if (fieldName.equals("qurekaLink")) {
                                    // A JSON object or a JSON null as the value makes getAsString
                                    // throw UnsupportedOperationException, which ends onResponse.
                                    qurekaLink = field.get("value").getAsString();
                                } else if (fieldName.equals("privacy")) {
                                    privacyLink = field.get("value").getAsString();
                                } else if (fieldName.equals("adaptiveBannerId")) {
                                    adaptiveBannerId = field.get("value").getAsString();
                                    Log.e("---", "adaptiveBannerId   =   " + adaptiveBannerId);
                                } else if (fieldName.equals("rewardInterstitialId")) {
                                    rewardInterstitialId = field.get("value").getAsString();
                                    Log.e("---", "rewardInterstitialId   =   " + rewardInterstitialId);
                                } else if (fieldName.equals("showWebViewTab")) {
                                    // Same show/hide rule as the fixed keys, but the text comes
                                    // from the entry's value key rather than from a named key of
                                    // other_settings.
                                    String showWebViewTabValue = field.get("value").getAsString();
                                    if (showWebViewTabValue.equals("show")) {
                                        showWebViewTab = true;
                                    } else if (showWebViewTabValue.equals("hide")) {
                                        showWebViewTab = false;
                                    }
                                    Log.e("---", "showWebViewTab   =   " + showWebViewTab);
                                } else if (fieldName.equals("closeQurekaTimer")) {
                                    // Gson's getAsInt accepts a JSON number or a numeric string such
                                    // as "5". A non-numeric string throws NumberFormatException, and a
                                    // fractional number is truncated.
                                    closeQurekaTimer = field.get("value").getAsInt();
                                    Log.e("---", "closeQurekaTimer   =   " + closeQurekaTimer);

                                } else if (fieldName.equals("showInterCustomOnCreate")) {
                                    // A matched entry without a value key throws
                                    // NullPointerException here, before the show/hide comparison
                                    // runs.
                                    String showInterCustomOnCreateStr = field.get("value").getAsString();
                                    if (showInterCustomOnCreateStr.equals("show")) {
                                        showInterCustomOnCreate = true;
                                    } else if (showInterCustomOnCreateStr.equals("hide")) {
                                        showInterCustomOnCreate = false;
                                    }
                                    Log.e("---", "showInterCustomOnCreate   =   " + showInterCustomOnCreate);


                                } else if (fieldName.equals("showInterFailCustom")) {
                                    String showInterFailCustomStr = field.get("value").getAsString();
                                    if (showInterFailCustomStr.equals("show")) {
                                        showInterFailCustom = true;
                                    } else if (showInterFailCustomStr.equals("hide")) {
                                        showInterFailCustom = false;
                                    }
                                    Log.e("---", "showInterFailCustom   =   " + showInterFailCustom);

                                } else if (fieldName.equals("showAdaptiveBanner")) {
                                    String showAdaptiveBannerStr = field.get("value").getAsString();
                                    if (showAdaptiveBannerStr.equals("show")) {
                                        showAdaptiveBanner = true;
                                    } else if (showAdaptiveBannerStr.equals("hide")) {
                                        showAdaptiveBanner = false;
                                    }
                                    Log.e("---", "showAdaptiveBanner   =   " + showAdaptiveBanner);

                                } else if (fieldName.equals("showBannerAds")) {
                                    String showBannerAdsStr = field.get("value").getAsString();
                                    if (showBannerAdsStr.equals("show")) {
                                        showBannerAds = true;
                                    } else if (showBannerAdsStr.equals("hide")) {
                                        showBannerAds = false;
                                    }
                                    Log.e("---", "showBannerAds   =   " + showBannerAds);


                                } else if (fieldName.equals("showGoogleNativeBanerAct1")) {
                                    String showGoogleNativeBanerAct1Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct1Str.equals("show")) {

                                    } else if (showGoogleNativeBanerAct1Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct2")) {
                                    String showGoogleNativeBanerAct2Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct2Str.equals("show")) {

                                    } else if (showGoogleNativeBanerAct2Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct3")) {
                                    String showGoogleNativeBanerAct3Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct3Str.equals("show")) {

                                    } else if (showGoogleNativeBanerAct3Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct4")) {
                                    String showGoogleNativeBanerAct4Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct4Str.equals("show")) {
                                        // Example: an entry with field_name
                                        // showGoogleNativeBanerAct4 and value show sets the flag
                                        // true. A second entry with value hide later in the array
                                        // sets it back to false.
                                        showGoogleNativeBanerAct4 = true;
                                    } else if (showGoogleNativeBanerAct4Str.equals("hide")) {
                                        showGoogleNativeBanerAct4 = false;
                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct5")) {
                                    String showGoogleNativeBanerAct5Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct5Str.equals("show")) {
                                        showGoogleNativeBanerAct5 = true;
                                    } else if (showGoogleNativeBanerAct5Str.equals("hide")) {
                                        showGoogleNativeBanerAct5 = false;
                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct6")) {
                                    String showGoogleNativeBanerAct6Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct6Str.equals("show")) {

                                    } else if (showGoogleNativeBanerAct6Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct7")) {
                                    String showGoogleNativeBanerAct7Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct7Str.equals("show")) {

                                    } else if (showGoogleNativeBanerAct7Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct8")) {
                                    String showGoogleNativeBanerAct8Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct8Str.equals("show")) {

                                    } else if (showGoogleNativeBanerAct8Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct9")) {
                                    String showGoogleNativeBanerAct9Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct9Str.equals("show")) {

                                    } else if (showGoogleNativeBanerAct9Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeBanerAct10")) {
                                    String showGoogleNativeBanerAct10Str = field.get("value").getAsString();
                                    if (showGoogleNativeBanerAct10Str.equals("show")) {
                                        showGoogleNativeBanerAct10 = true;
                                    } else if (showGoogleNativeBanerAct10Str.equals("hide")) {
                                        showGoogleNativeBanerAct10 = false;
                                    }


                                } else if (fieldName.equals("showGoogleNativeAct1")) {
                                    String showGoogleNativeAct1Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct1Str.equals("show")) {
                                        // Example: value hide sets showGoogleNativeAct1 to false,
                                        // while value HIDE leaves it as it was.
                                        showGoogleNativeAct1 = true;
                                    } else if (showGoogleNativeAct1Str.equals("hide")) {
                                        showGoogleNativeAct1 = false;
                                    }

                                } else if (fieldName.equals("showGoogleNativeAct2")) {
                                    String showGoogleNativeAct2Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct2Str.equals("show")) {
                                        showGoogleNativeAct2 = true;
                                    } else if (showGoogleNativeAct2Str.equals("hide")) {
                                        showGoogleNativeAct2 = false;
                                    }

                                } else if (fieldName.equals("showGoogleNativeAct3")) {
                                    String showGoogleNativeAct3Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct3Str.equals("show")) {
                                        showGoogleNativeAct3 = true;
                                    } else if (showGoogleNativeAct3Str.equals("hide")) {
                                        showGoogleNativeAct3 = false;
                                    }

                                } else if (fieldName.equals("showGoogleNativeAct4")) {
                                    String showGoogleNativeAct4Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct4Str.equals("show")) {
                                        showGoogleNativeAct4 = true;
                                    } else if (showGoogleNativeAct4Str.equals("hide")) {
                                        showGoogleNativeAct4 = false;
                                    }

                                } else if (fieldName.equals("showGoogleNativeAct5")) {
                                    String showGoogleNativeAct5Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct5Str.equals("show")) {
                                        showGoogleNativeAct5 = true;
                                    } else if (showGoogleNativeAct5Str.equals("hide")) {
                                        showGoogleNativeAct5 = false;
                                    }

                                } else if (fieldName.equals("showGoogleNativeAct6")) {
                                    String showGoogleNativeAct6Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct6Str.equals("show")) {

                                    } else if (showGoogleNativeAct6Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeAct7")) {
                                    String showGoogleNativeAct7Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct7Str.equals("show")) {

                                    } else if (showGoogleNativeAct7Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeAct8")) {
                                    String showGoogleNativeAct8Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct8Str.equals("show")) {

                                    } else if (showGoogleNativeAct8Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeAct9")) {
                                    String showGoogleNativeAct9Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct9Str.equals("show")) {

                                    } else if (showGoogleNativeAct9Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showGoogleNativeAct10")) {
                                    String showGoogleNativeAct10Str = field.get("value").getAsString();
                                    if (showGoogleNativeAct10Str.equals("show")) {

                                    } else if (showGoogleNativeAct10Str.equals("hide")) {

                                    }


                                } else if (fieldName.equals("showCustomNativeScrn1")) {
                                    String showCustomNativeScrn1Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn1Str.equals("show")) {
                                        // Same show/hide rule as the other flags. Only an exact
                                        // show or hide changes showCustomNativeScrn1.
                                        showCustomNativeScrn1 = true;
                                    } else if (showCustomNativeScrn1Str.equals("hide")) {
                                        showCustomNativeScrn1 = false;
                                    }

                                } else if (fieldName.equals("showCustomNativeScrn2")) {
                                    String showCustomNativeScrn2Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn2Str.equals("show")) {
                                        showCustomNativeScrn2 = true;
                                    } else if (showCustomNativeScrn2Str.equals("hide")) {
                                        showCustomNativeScrn2 = false;
                                    }

                                } else if (fieldName.equals("showCustomNativeScrn3")) {
                                    String showCustomNativeScrn3Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn3Str.equals("show")) {
                                        showCustomNativeScrn3 = true;
                                    } else if (showCustomNativeScrn3Str.equals("hide")) {
                                        showCustomNativeScrn3 = false;
                                    }

                                } else if (fieldName.equals("showCustomNativeScrn4")) {
                                    String showCustomNativeScrn4Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn4Str.equals("show")) {
                                        showCustomNativeScrn4 = true;
                                    } else if (showCustomNativeScrn4Str.equals("hide")) {
                                        showCustomNativeScrn4 = false;
                                    }

                                } else if (fieldName.equals("showCustomNativeScrn5")) {
                                    String showCustomNativeScrn5Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn5Str.equals("show")) {
                                        showCustomNativeScrn5 = true;
                                    } else if (showCustomNativeScrn5Str.equals("hide")) {
                                        showCustomNativeScrn5 = false;
                                    }

                                } else if (fieldName.equals("showCustomNativeScrn6")) {
                                    String showCustomNativeScrn6Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn6Str.equals("show")) {

                                    } else if (showCustomNativeScrn6Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomNativeScrn7")) {
                                    String showCustomNativeScrn7Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn7Str.equals("show")) {

                                    } else if (showCustomNativeScrn7Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomNativeScrn8")) {
                                    String showCustomNativeScrn8Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn8Str.equals("show")) {

                                    } else if (showCustomNativeScrn8Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomNativeScrn9")) {
                                    String showCustomNativeScrn9Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn9Str.equals("show")) {

                                    } else if (showCustomNativeScrn9Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomNativeScrn10")) {
                                    String showCustomNativeScrn10Str = field.get("value").getAsString();
                                    if (showCustomNativeScrn10Str.equals("show")) {

                                    } else if (showCustomNativeScrn10Str.equals("hide")) {

                                    }


                                } else if (fieldName.equals("showCustomBannerScrn1")) {
                                    String showCustomBannerScrn1Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn1Str.equals("show")) {

                                    } else if (showCustomBannerScrn1Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomBannerScrn2")) {
                                    String showCustomBannerScrn2Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn2Str.equals("show")) {

                                    } else if (showCustomBannerScrn2Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomBannerScrn3")) {
                                    String showCustomBannerScrn3Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn3Str.equals("show")) {

                                    } else if (showCustomBannerScrn3Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomBannerScrn4")) {
                                    String showCustomBannerScrn4Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn4Str.equals("show")) {
                                        // Example: value show sets showCustomBannerScrn4 true. Any
                                        // value other than show or hide, such as yes, keeps the
                                        // previous state.
                                        showCustomBannerScrn4 = true;
                                    } else if (showCustomBannerScrn4Str.equals("hide")) {
                                        showCustomBannerScrn4 = false;
                                    }

                                } else if (fieldName.equals("showCustomBannerScrn5")) {
                                    String showCustomBannerScrn5Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn5Str.equals("show")) {
                                        showCustomBannerScrn5 = true;
                                    } else if (showCustomBannerScrn5Str.equals("hide")) {
                                        showCustomBannerScrn5 = false;
                                    }

                                } else if (fieldName.equals("showCustomBannerScrn6")) {
                                    String showCustomBannerScrn6Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn6Str.equals("show")) {

                                    } else if (showCustomBannerScrn6Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomBannerScrn7")) {
                                    String showCustomBannerScrn7Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn7Str.equals("show")) {

                                    } else if (showCustomBannerScrn7Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomBannerScrn8")) {
                                    String showCustomBannerScrn8Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn8Str.equals("show")) {

                                    } else if (showCustomBannerScrn8Str.equals("hide")) {

                                    }

                                } else if (fieldName.equals("showCustomBannerScrn9")) {
                                    String showCustomBannerScrn9Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn9Str.equals("show")) {
                                    } else if (showCustomBannerScrn9Str.equals("hide")) {
                                    }

                                } else if (fieldName.equals("showCustomBannerScrn10")) {
                                    String showCustomBannerScrn10Str = field.get("value").getAsString();
                                    if (showCustomBannerScrn10Str.equals("show")) {
                                        showCustomBannerScrn10 = true;
                                    } else if (showCustomBannerScrn10Str.equals("hide")) {
                                        showCustomBannerScrn10 = false;
                                    }

                                } else if (fieldName.equals("customLink1")) {
                                    // Links are stored exactly as sent, with no URL validation or
                                    // trimming.
                                    customLink1 = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink2")) {
                                    customLink2 = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink3")) {
                                    String customLink3Data = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink4")) {
                                    customLink4 = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink5")) {
                                    customLink5 = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink6")) {
                                    String customLink6Data = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink7")) {
                                    String customLink7Data = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink8")) {
                                    String customLink8Data = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink9")) {
                                    String customLink9Data = field.get("value").getAsString();
                                } else if (fieldName.equals("customLink10")) {
                                    // Same rule as the other links: the value is copied into the
                                    // static field as it stands.
                                    customLink10 = field.get("value").getAsString();
                                }
                            }
                        }
                    }


                    //adsAllApiCall...........
                    JsonObject adsSettings = jsonObject.getAsJsonObject("ads_settings");
                    // Each present ads_settings value replaces its field unconditionally, except
                    // the three keyed choices native_loading, inter_loading and alternate_app,
                    // which keep the old value on an unknown string.
                    if (adsSettings != null) {
                        //handle native_settings
                        JsonObject nativeSettings = adsSettings.getAsJsonObject("native");
                        // Once ads_settings is present, its "native", "inter" and "app_open" objects
                        // and every key read from them are required. native_loading takes "preload" or
                        // "onload", and any other value leaves nativeLoadingPreload unchanged.
                        String nativeLoadingVal = nativeSettings.get("native_loading").getAsString();
                        // Example: native_loading set to preload makes nativeLoadingPreload true,
                        // so NativeAdManager.loadNativeAd and
                        // NativeAdBannerManager.preloadNativeAd run after parsing. Set to onload,
                        // it skips both.
                        if (nativeLoadingVal.equals("preload")) {
                            nativeLoadingPreload = true;
                        } else if (nativeLoadingVal.equals("onload")) {
                            nativeLoadingPreload = false;
                        }

                        // Logs the flag after the comparison, so the line shows the kept value
                        // when native_loading matched neither word.
                        Log.e("---", "nativeLoading   =   " + nativeLoadingPreload);
                        bottomBannerAd = nativeSettings.get("bottom_banner").getAsString();
                        allScreenNative = nativeSettings.get("all_screen_native").getAsString();
                        String listNativeVal = nativeSettings.get("list_native").getAsString();
                        // static_native_count is read with getAsInt, so it must be numeric. A
                        // string such as ten throws NumberFormatException, and the inter and
                        // app_open settings are then never read.
                        int staticNativeCountVal = nativeSettings.get("static_native_count").getAsInt();
                        exitDialogNative = nativeSettings.get("exit_dialog_native").getAsString();
                        nativeButtonText = nativeSettings.get("native_button_text").getAsString();
                        // native_color must be an object holding background, text,
                        // button_background and button_text, each read with getAsString.
                        JsonObject nativeColor = nativeSettings.getAsJsonObject("native_color");
                        String backgroundColor = nativeColor.get("background").getAsString();
                        // The three color strings are assigned one after another. A missing
                        // button_text therefore leaves the new text and button background colors
                        // in place.
                        nativeTextColor = nativeColor.get("text").getAsString();
                        nativeButtonBackground = nativeColor.get("button_background").getAsString();
                        nativeButtonTextColor = nativeColor.get("button_text").getAsString();

                        //handle inter_settings
                        JsonObject interSettings = adsSettings.getAsJsonObject("inter");
                        // interInterval and backClickInter are read with getAsInt, so the same number
                        // or numeric-string rule as closeQurekaTimer applies.
                        interInterval = interSettings.get("inter_interval").getAsInt();
                        // Example: inter_interval 3 and back_click_inter "2" store 3 and 2. A
                        // back_click_inter of "two" throws, after interInterval is written, and
                        // leaves interPreload, alternateApp and appOpenSplashAds as they were.
                        backClickInter = interSettings.get("back_click_inter").getAsInt();
                        // "preload" or "onload". Any other value leaves interPreload as it was.
                        String interLoadingVal = interSettings.get("inter_loading").getAsString();
                        // Example: preload sets interPreload, so both interstitial loads start
                        // after parsing. onload clears it, and neither load starts here.
                        if (interLoadingVal.equals("preload")) {
                            interPreload = true;
                        } else if (interLoadingVal.equals("onload")) {
                            interPreload = false;
                        }

                        // Uses show/hide, unlike the preload/onload words of the two loading keys
                        // above.
                        String alternateAppStr = interSettings.get("alternate_app").getAsString();
                        if (alternateAppStr.equals("show")) {
                            alternateApp = true;
                        } else if (alternateAppStr.equals("hide")) {
                            alternateApp = false;
                        }

                        //handle app_open_settings
                        JsonObject appOpenSettings = adsSettings.getAsJsonObject("app_open");
                        // This value picks the splash exit path at the end of onResponse. If
                        // ads_settings is absent, the previously held value is used.
                        appOpenSplashAds = appOpenSettings.get("splash_ads").getAsString();
                    }


                    //load ads...........
                    AdHandler.getInstance(activity);
                    // The preload flags are read only after all sections are parsed, so they reflect
                    // this response whenever ads_settings was present. When a flag is false, nothing
                    // of that kind is loaded here.
                    if (interPreload) {
                        // Both loads go through the instance that getInstance(activity) returns,
                        // with the splash as context. This preload runs whatever exit is chosen
                        // below.
                        AdHandler.getInstance(activity).loadInterstitial(activity);
                        AdHandler.getInstance(activity).loadSecondaryInterstitial(activity);
                    }
                    if (nativeLoadingPreload) {
                        // Example: a response with native_loading preload and inter_loading onload
                        // runs only these two native loads plus FullNativeAd, and no interstitial
                        // load.
                        NativeAdManager.loadNativeAd(activity);
                        NativeAdBannerManager.preloadNativeAd(activity);
                    }
                    // Loaded on every successful response, whatever the preload flags say.
                    FullNativeAd.loadNativeAd(activity);

                    // Three exits. "openads" loads an app open ad, "inter" loads an interstitial, and
                    // any other value waits a fixed delay. appOpenId and interAdUnitId must already be
                    // set, which is why the google section is parsed first.
                    if (appOpenSplashAds.equals("openads")) {
                        // Copied into the static adUnitId, so the load below reads the id from
                        // that field.
                        adUnitId = appOpenId;
                        // Both callbacks are stored in static fields before AppOpenAd.load starts, so
                        // they are in place before the load can report back.
                        fullScreenCallback = new SplashFullScreenCallback(activity);
                        appOpenLoadCallback = new SplashAppOpenLoadCallback(activity);
                        // The result arrives in appOpenLoadCallback. On success
                        // SplashAppOpenLoadCallback shows the ad, and on failure it opens the next
                        // screen.
                        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), appOpenLoadCallback);
                    } else if (appOpenSplashAds.equals("inter")) {
                        // The interstitial uses the activity's own adRequest, unlike the app open
                        // path, which builds a fresh AdRequest.
                        InterstitialAd.load(activity, interAdUnitId, activity.adRequest, new SplashInterstitialLoadCallback(activity, activity));
                    } else {
                        // Handler() with no argument binds to the current thread's Looper. That is the
                        // main thread when Retrofit delivers callbacks on Android. 3000L is a 3-second
                        // delay before OpenNextScreenRunnable runs.
                        new Handler().postDelayed(new OpenNextScreenRunnable(this), 3000L);
                    }
                }
            }
        }
    }

    /**
     * Splash exit when the settings ask for no splash ad: runs after the fixed delay.
     */
    static class OpenNextScreenRunnable implements Runnable {
        /**
         * Reaches the activity through callback.activity rather than holding the activity
         * directly.
         */
        public final SettingsResponseCallback callback;

        OpenNextScreenRunnable(SettingsResponseCallback callback) {
            this.callback = callback;
        }

        /**
         * Goes through openNextScreen, so if the splash is already finishing when the delay ends,
         * the runnable does nothing.
         */
        @Override
        public void run() {
            callback.activity.openNextScreen();
        }
    }

    /**
     * Splash interstitial: shown as soon as it loads, and the splash moves on when it is dismissed.
     * A failed load moves on at once.
     */
    static class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
        /**
         * In onResponse both fields receive the same SplashActivity. One is the target of
         * openNextScreen, the other is the Activity the ad is shown on.
         */
        public final SplashActivity splashActivity;
        public final Activity activity;

        SplashInterstitialLoadCallback(SplashActivity splashActivity, Activity activity) {
            this.splashActivity = splashActivity;
            this.activity = activity;
        }

        /**
         * The full-screen callback is attached before show, so a dismissal or a show failure
         * reaches openNextScreen.
         */
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            interstitialAd.setFullScreenContentCallback(new SplashFullScreenCallback(splashActivity));
            interstitialAd.show(activity);
        }

        /**
         * A load failure leaves no ad to show, so the splash moves on without waiting.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // openNextScreen returns early if the splash is already finishing, so a late failure
            // opens no second screen.
            splashActivity.openNextScreen();
        }
    }

    /**
     * Full-screen callback of the splash ads: the splash moves on once the ad is dismissed or cannot
     * be shown.
     */
    static class SplashFullScreenCallback extends FullScreenContentCallback {
        /**
         * The splash that openNextScreen runs on once the ad closes or fails to show.
         */
        public final SplashActivity activity;

        SplashFullScreenCallback(SplashActivity activity) {
            this.activity = activity;
        }

        /**
         * Closing the ad is the normal end of both splash ad paths.
         */
        @Override
        public void onAdDismissedFullScreenContent() {
            activity.openNextScreen();
        }

        /**
         * Also moves on when the ad loaded but could not be shown, so the splash is not left
         * waiting with no ad on screen.
         */
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            activity.openNextScreen();
        }
    }

    /**
     * Splash app-open ad: shown with SplashActivity.fullScreenCallback as soon as it loads. A failed
     * load moves on at once.
     */
    static class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        /**
         * The splash used both to show the ad and as the target of openNextScreen on a failed
         * load.
         */
        public final SplashActivity activity;

        SplashAppOpenLoadCallback(SplashActivity activity) {
            this.activity = activity;
        }

        /**
         * Uses the callback stored in SplashActivity.fullScreenCallback instead of building a new
         * one. onResponse sets that field before AppOpenAd.load, so it is not null here.
         */
        @Override
        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
            appOpenAd.setFullScreenContentCallback(SplashActivity.fullScreenCallback);
            appOpenAd.show(activity);
        }

        /**
         * Same as the interstitial path: a failed load opens the next screen at once.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            activity.openNextScreen();
        }
    }
}
