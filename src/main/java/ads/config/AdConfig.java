package ads.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    public static int adState = 0;
    private static AdsListener listener;
    private static final String[] STRINGS;

    static ArrayList<AdLoaderEntry> loaders;
    static View exitAdView;
    static boolean hasExitAd;
    static RelativeLayout bannerLayout;
    static boolean isLoading;

    // Decodes the string table used for preference names, JSON keys and log messages.
    static {
        String[] decoded = new String[39];
        int limit = "VFe`\nRZ\u007fK^*VVPb\u0008\u0017V\u007fKm<\u0018\u0017\u0005CKbSd\u0009VFe`n+FRP\u001bvF6\\n7D^E6\\n,NS\u0002xPuy@R\u0002dZ`=%yM6^e*\u0002XPrZsyKY\u0002uPo?KP\u000e6Jr0LP\u0002rZg8W[V\u0008^LbZs/C[\u0014l\u0000p^b<@XM}\u001d-{CSOy]#\u0004\u0009[Mw[@=Q\r\u0002\u000bGPsYd+GYAsL\u000cUCxQd+}DVwMu\u000cyM6^eyLVOs[!\u0019rZ\u007fK!8F\u0017Ke\u001fo6V\u0017AyQg0EBPs["
                .length();
        String packed = "VFe`\nRZ\u007fK^*VVPb\u0008\u0017V\u007fKm<\u0018\u0017\u0005CKbSd\u0009VFe`n+FRP\u001bvF6\\n7D^E6\\n,NS\u0002xPuy@R\u0002dZ`=%yM6^e*\u0002XPrZsyKY\u0002uPo?KP\u000e6Jr0LP\u0002rZg8W[V\u0008^LbZs/C[\u0014l\u0000p^b<@XM}\u001d-{CSOy]#\u0004\u0009[Mw[@=Q\r\u0002\u000bGPsYd+GYAsL\u000cUCxQd+}DVwMu\u000cyM6^eyLVOs[!\u0019rZ\u007fK!8F\u0017Ke\u001fo6V\u0017AyQg0EBPs[";
        int count = 0;
        char chunkLength = '\u0004';
        int offset = -1;
        outer: while (true) {
            int start = offset + 1;
            String chunk = packed.substring(start, start + chunkLength);
            int index = count;
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    char ch = chars[pos];
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 55;
                            break;
                        case 1:
                            mask = 34;
                            break;
                        case 2:
                            mask = 22;
                            break;
                        case 3:
                            mask = 63;
                            break;
                        case 4:
                            mask = 1;
                            break;
                        case 5:
                            mask = 89;
                            break;
                        default:
                            mask = 34;
                            break;
                    }
                    chars[pos] = (char) (mask ^ ch);
                }
                String value = new String(chars).intern();
                int next;
                switch (pass) {
                    case 0:
                        count = index + 1;
                        decoded[index] = value;
                        next = start + chunkLength;
                        if (next < limit) {
                            chunkLength = packed.charAt(next);
                            break;
                        }
                        STRINGS = decoded;
                        loaders = new ArrayList<>();
                        hasExitAd = false;
                        isLoading = false;
                        break outer;
                    default:
                        count = index + 1;
                        decoded[index] = value;
                        offset = start + chunkLength;
                        if (offset < limit) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "vF6\\n7D^E6VryLXV6I`5KS\u000edJyHh7E\u0017@wQo<P\u0006UCxQd+\u0018uCxQd+\u0002^Q6Qn-\u0002TMxYh>WEGr\u000fVFe`q+GQGdZo:GD\u000bVFe`e<DVWzK\n\u0017Kx\u001fb6LQKq\u0005DVwMu\u0009DJyH@=Q\r\u0002\u0004RZ\u007fK\rRZ\u007fK^0LCGdI`5\nVFe`b6LQKq\u0010[Mw[@7FdJyH@=Q\r\u0002\u0004RZ\u007fK\u0006UCxQd+\u000fUCxQd+}^LbZs/C[\u0002^F\u0014yMb\u001fu0OR\u0002bP!*JXU6^ey\u0006TMxYh>\u0014vF6\\n7D^E6Qn-\u0002[Mw[d=\u0006@Kx[n.\u000cvF6Lj0RGGr\u0005!\u000buCxQd+\u0002^F,\u001f\u0018uCxQd+\u0002^Q6Qn-\u0002TMxYh>WEGr\u000fyM6^eyWYKb\u001fg6P\u0017";
                        limit = "vF6\\n7D^E6VryLXV6I`5KS\u000edJyHh7E\u0017@wQo<P\u0006UCxQd+\u0018uCxQd+\u0002^Q6Qn-\u0002TMxYh>WEGr\u000fVFe`q+GQGdZo:GD\u000bVFe`e<DVWzK\n\u0017Kx\u001fb6LQKq\u0005DVwMu\u0009DJyH@=Q\r\u0002\u0004RZ\u007fK\rRZ\u007fK^0LCGdI`5\nVFe`b6LQKq\u0010[Mw[@7FdJyH@=Q\r\u0002\u0004RZ\u007fK\u0006UCxQd+\u000fUCxQd+}^LbZs/C[\u0002^F\u0014yMb\u001fu0OR\u0002bP!*JXU6^ey\u0006TMxYh>\u0014vF6\\n7D^E6Qn-\u0002[Mw[d=\u0006@Kx[n.\u000cvF6Lj0RGGr\u0005!\u000buCxQd+\u0002^F,\u001f\u0018uCxQd+\u0002^Q6Qn-\u0002TMxYh>WEGr\u000fyM6^eyWYKb\u001fg6P\u0017"
                                .length();
                        chunkLength = '\u0016';
                        next = -1;
                        break;
                }
                start = next + 1;
                chunk = packed.substring(start, start + chunkLength);
                index = count;
                pass = 0;
            }
        }
    }

    static AdTarget getConfig(Activity activity) {
        return parseConfig(activity);
    }

    public static void showMessage(Activity a, final String message) {
        a.runOnUiThread(new ToastRunnable(a, message));
    }

    private static JSONObject buildPreferencesJson(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(STRINGS[18], Context.MODE_PRIVATE);
        if (!prefs.getString(STRINGS[30], "").equalsIgnoreCase("")) {
            String arrayKey = prefs.getString(STRINGS[30], "");
            String caTitle = prefs.getString(STRINGS[3], "");
            int intershuffle = prefs.getInt(STRINGS[21], 1);
            int shuffleInterval = prefs.getInt(STRINGS[7], 1);
            int bannerStart = prefs.getInt(STRINGS[11], 0);
            int bannerInterval = prefs.getInt(STRINGS[29], 0);
            int exitStart = prefs.getInt(STRINGS[1], 0);
            int exitInterval = prefs.getInt(STRINGS[24], 0);
            JSONObject jo = null;
            try {
                jo = new JSONObject()
                        .put(STRINGS[30], arrayKey)
                        .put(STRINGS[3], caTitle)
                        .put(STRINGS[21], intershuffle)
                        .put(STRINGS[7], shuffleInterval)
                        .put(STRINGS[10], new JSONObject()
                                .put(STRINGS[27], new JSONObject()
                                        .put(STRINGS[1], exitStart)
                                        .put(STRINGS[24], exitInterval)
                                        .put(STRINGS[11], bannerStart)
                                        .put(STRINGS[29], bannerInterval)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jo;
        }
        return null;
    }

    private static JSONObject buildAdJson(String KEY, Context context) {
        SharedPreferences prefs;
        if (!context.getSharedPreferences(STRINGS[0] + KEY, Context.MODE_PRIVATE).getString(STRINGS[30], "").equalsIgnoreCase("")) {
            prefs = context.getSharedPreferences(STRINGS[0] + KEY, Context.MODE_PRIVATE);
        } else {
            prefs = context.getSharedPreferences(STRINGS[19], Context.MODE_PRIVATE);
        }
        String arrayKey = prefs.getString(STRINGS[30], "");
        String caTitle = prefs.getString(STRINGS[3], "");
        int intershuffle = prefs.getInt(STRINGS[21], 1);
        int shuffleInterval = prefs.getInt(STRINGS[7], 1);
        int bannerStart = prefs.getInt(STRINGS[11], 0);
        int bannerInterval = prefs.getInt(STRINGS[29], 0);
        int exitStart = prefs.getInt(STRINGS[1], 0);
        int exitInterval = prefs.getInt(STRINGS[24], 0);
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY, new JSONObject()
                    .put(STRINGS[30], arrayKey)
                    .put(STRINGS[3], caTitle)
                    .put(STRINGS[21], intershuffle)
                    .put(STRINGS[7], shuffleInterval)
                    .put(STRINGS[10], new JSONObject()
                            .put(STRINGS[27], new JSONObject()
                                    .put(STRINGS[1], exitStart)
                                    .put(STRINGS[24], exitInterval)
                                    .put(STRINGS[11], bannerStart)
                                    .put(STRINGS[29], bannerInterval))));
            if (!context.getSharedPreferences(STRINGS[18], Context.MODE_PRIVATE).getString(STRINGS[30], "").equalsIgnoreCase(""))
                jo.put(STRINGS[27], buildPreferencesJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    static void showBannerNow(Context ctx, int position) {
        displayBanner(ctx, position);
    }

    public static void addTestDevice(String deviceId) {
        AdSettings.addTestDevice(deviceId);
    }

    public static void loadInterstitial(String type, String adUnitid, Context context) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(AdKeys.decode(AdKeys.ADMOB))) {
                if (!TextUtils.isEmpty(adUnitid)) {
                    final InterstitialAd admobAd = new InterstitialAd(context);
                    admobAd.setAdUnitId(adUnitid);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobAd.loadAd(adRequest);
                    admobAd.setAdListener(new AdMobListener(admobAd));
                }
            } else if (type.equalsIgnoreCase(AdKeys.decode(AdKeys.OTHER))) {
                if (TextUtils.isEmpty(adUnitid)) {
                }
            } else if (type.equalsIgnoreCase(AdKeys.decode(AdKeys.FACEBOOK))) {
                if (!TextUtils.isEmpty(adUnitid)) {
                    com.facebook.ads.InterstitialAd fbInterstitalAd = new com.facebook.ads.InterstitialAd(context, adUnitid);
                    fbInterstitalAd.setAdListener(new FacebookInterstitialListener(fbInterstitalAd));
                    fbInterstitalAd.loadAd();
                }
            }
        }
    }

    private static boolean shouldShowAd(String key, int start, int interval, Context context) {
        if (start == 0 || interval == 0)
            return false;
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        int counter = prefs.getInt(AdKeys.decode(AdKeys.COUNT_PREFIX) + key, 0);
        if (counter >= start) {
            if (counter != start && (counter - start) % interval != 0)
                return false;
            else
                return true;
        } else
            return false;
    }

    private static AdTarget parseConfig(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        String adString = null;
        String title = null;
        JSONObject config = null;
        try {
            String s = prefs.getString(STRINGS[32], "");
            String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                if (jObject.has(AdKeys.decode(AdKeys.CONFIG)))
                    config = (JSONObject) jObject.get(AdKeys.decode(AdKeys.CONFIG));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config != null) {
            try {
                Iterator<?> loop = config.keys();
                while (loop.hasNext()) {
                    String key = (String) loop.next();
                    if (config.get(key) instanceof JSONObject) {
                        JSONObject ad = (JSONObject) config.get(key);
                        if (key.equalsIgnoreCase(STRINGS[23])) {
                            adString = JsonUtils.optString(ad, AdKeys.decode(AdKeys.ADUNIT_ID), "");
                            title = JsonUtils.optString(ad, AdKeys.decode(AdKeys.TITLE), "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(adString) || TextUtils.isEmpty(title)) {
                AdUtils.log(STRINGS[13]);
                return new AdTarget("", "");
            } else {
                return new AdTarget(title, adString);
            }
        } else {
            AdUtils.log(STRINGS[33]);
            return new AdTarget("", "");
        }
    }


    private static void displayBanner(final Context mContext, final int position) {
        AdUtils.log(STRINGS[15]);
        final WindowManager mWindowManager;
        SharedPreferences prefs;
        JSONObject config = null;
        String adString = "";
        String title = "";
        prefs = mContext.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        try {
            String s = prefs.getString(STRINGS[32], "");
            String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                if (jObject.has(AdKeys.decode(AdKeys.CONFIG)))
                    config = (JSONObject) jObject.get(AdKeys.decode(AdKeys.CONFIG));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config != null) {
            try {
                Iterator<?> loop = config.keys();
                while (loop.hasNext()) {
                    String key = (String) loop.next();
                    if (config.get(key) instanceof JSONObject) {
                        JSONObject ad = (JSONObject) config.get(key);
                        if (key.equalsIgnoreCase(STRINGS[16])) {
                            adString = JsonUtils.optString(ad, AdKeys.decode(AdKeys.ADUNIT_ID), "");
                            title = JsonUtils.optString(ad, AdKeys.decode(AdKeys.TITLE), "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(adString) || TextUtils.isEmpty(title)) {
                AdUtils.log(STRINGS[17]);
                return;
            } else {
                System.out.println(STRINGS[36] + adString + STRINGS[2] + title);
                int gravityFlag = 0;
                switch (position % 6) {
                    case 0: {
                        gravityFlag = Gravity.LEFT | Gravity.TOP;
                        break;
                    }
                    default: {
                        gravityFlag = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        break;
                    }
                    case 2: {
                        gravityFlag = Gravity.RIGHT | Gravity.TOP;
                        break;
                    }
                    case 3: {
                        gravityFlag = Gravity.RIGHT | Gravity.BOTTOM;
                        break;
                    }
                    case 4: {
                        gravityFlag = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        break;
                    }
                    case 5: {
                        gravityFlag = Gravity.LEFT | Gravity.BOTTOM;
                        break;
                    }
                }
                mWindowManager = (WindowManager) mContext.getSystemService(STRINGS[34]);
                WindowManager.LayoutParams layoutParams;
                if (Flags.legacyOverlay)
                    layoutParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                else
                    layoutParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                layoutParams.gravity = gravityFlag;
                try {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new AdViewHost(mContext, mWindowManager, adString, title, layoutParams));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
            AdUtils.log(STRINGS[33]);
    }

    public static void hideBanner(Context ctx) {
        final WindowManager mWindowManager = (WindowManager) ctx.getSystemService(STRINGS[34]);
        try {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new BannerHider(mWindowManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExitAdLoaded() {
        if (exitAdView != null)
            return true;
        else
            return false;
    }

    public static void loadAds(String name, Activity activity) {
        AdUtils.log(STRINGS[9] + name);
        int gravityFlag = AdUtils.gravityFlag;
        SharedPreferences prefs = activity.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        JSONObject config = null;
        try {
            String s = prefs.getString(STRINGS[32], "");
            String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                if (jObject.has(AdKeys.decode(AdKeys.CONFIG)))
                    config = (JSONObject) jObject.get(AdKeys.decode(AdKeys.CONFIG));

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(name, STRINGS[14]);
        }
        if (config == null) {
            config = buildAdJson(name, activity);
        }
        JSONObject adToRequest = null, preferencesTag = null;
        boolean hasKey = false;
        int startValue = 0;
        int intervalValue = 0;
        try {
            final Iterator<?> loop = config.keys();
            while (loop.hasNext()) {
                String key = (String) loop.next();
                if (config.get(key) instanceof JSONObject) {
                    JSONObject ad = (JSONObject) config.get(key);
                    if (key.equalsIgnoreCase(STRINGS[27]))
                        hasExitAd = true;
                    if (key.equalsIgnoreCase(name) || key.equalsIgnoreCase(STRINGS[27])) {
                        if (key.equalsIgnoreCase(name)) {
                            startValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.START), 1);
                            intervalValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.INTERVAL), 1);
                            ad.put(AdKeys.decode(AdKeys.NETWORK), key);
                            hasKey = true;
                            adToRequest = ad;
                        } else if (key.equalsIgnoreCase(STRINGS[27]) && gravityFlag == 0)
                            preferencesTag = ad;
                        else {
                            preferencesTag = ad;
                            startValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.START), 1);
                            intervalValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.INTERVAL), 1);
                            ad.put(AdKeys.decode(AdKeys.NETWORK), key);
                            hasKey = true;
                            adToRequest = ad;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(name, STRINGS[5]);
        }
        if (!hasKey) {
            if (listener != null)
                listener.onError(name, STRINGS[12] + name + STRINGS[20]);
        }
        int counter = prefs.getInt(AdKeys.decode(AdKeys.COUNT_PREFIX) + name, 0) + 1;
        prefs.edit().putInt(AdKeys.decode(AdKeys.COUNT_PREFIX) + name, counter).commit();
        boolean showAs = shouldShowAd(name, startValue, intervalValue, activity);
        if (showAs) {
            for (int i = 0; i < loaders.size(); i++) {
                AdLoaderEntry load = loaders.get(i);
                if (load.getKey().equalsIgnoreCase(name)) {
                    load.getManager().configure(adToRequest, activity, false);
                    load.getManager().setConfig(preferencesTag);
                    InterstitialManager.setGlobalListener(listener);
                    if (TextUtils.isEmpty(load.getManager().getAdUnitId()) ||
                            TextUtils.isEmpty(load.getManager().getNetwork())) {
                        if (listener != null) {
                            listener.onError(load.getManager().getTitle(), STRINGS[38] + load.getManager().getTitle());
                        }
                        return;
                    } else {
                        load.getManager().setAutoShow(false);
                        load.getManager().loadAds(activity);
                        return;
                    }
                }
            }
            InterstitialManager manager = new InterstitialManager(adToRequest, activity, listener);
            manager.setConfig(preferencesTag);
            manager.setTitle(name);
            if (TextUtils.isEmpty(manager.getAdUnitId()) || TextUtils.isEmpty(manager.getNetwork())) {
                if (listener != null) {
                    listener.onError(manager.getTitle(), STRINGS[38] + manager.getTitle());
                }
            } else {
                manager.loadAds(activity);
                if (gravityFlag != 0) {
                    // the manager is not kept in this mode
                    if (listener != null) {
                        listener.onError(name, STRINGS[35] + name);
                    }
                    return;
                }
            }
            AdLoaderEntry load = new AdLoaderEntry(manager, name);
            loaders.add(load);
        } else {
            if (listener != null) {
                listener.onError(name, STRINGS[35] + name);
            }
        }
    }

    public static void loadAndShowAds(String name, Activity context) {
        AdUtils.log(STRINGS[26] + name);
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        JSONObject config = null;
        try {
            String s = prefs.getString(STRINGS[32], "");
            String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                if (jObject.has(AdKeys.decode(AdKeys.CONFIG)))
                    config = (JSONObject) jObject.get(AdKeys.decode(AdKeys.CONFIG));

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(name, STRINGS[14]);
        }
        if (config == null) {
            config = buildAdJson(name, context);
            AdUtils.log(config.toString());
        }
        JSONObject adToRequest = null, preferencesTag = null;
        boolean hasKey = false;
        int startValue = 0;
        int intervalValue = 0;
        try {
            final Iterator<?> loop = config.keys();
            while (loop.hasNext()) {
                String key = (String) loop.next();
                if (config.get(key) instanceof JSONObject) {
                    JSONObject ad = (JSONObject) config.get(key);
                    if (key.equalsIgnoreCase(STRINGS[27]))
                        hasExitAd = true;
                    if (key.equalsIgnoreCase(name)) {
                        startValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.START), 1);
                        intervalValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.INTERVAL), 1);
                        ad.put(AdKeys.decode(AdKeys.NETWORK), key);
                        hasKey = true;
                        adToRequest = ad;
                    } else if (key.equalsIgnoreCase(STRINGS[27])) {
                        preferencesTag = ad;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(name, STRINGS[5]);
        }
        if (!hasKey) {
            if (listener != null)
                listener.onError(name, STRINGS[12] + name + STRINGS[20]);
        }
        int counter = prefs.getInt(AdKeys.decode(AdKeys.COUNT_PREFIX) + name, 0) + 1;
        prefs.edit().putInt(AdKeys.decode(AdKeys.COUNT_PREFIX) + name, counter).commit();
        boolean showAs = shouldShowAd(name, startValue, intervalValue, context);
        if (showAs) {
            InterstitialManager manager = new InterstitialManager(adToRequest, context, listener);
            manager.setConfig(preferencesTag);
            manager.setTitle(name);
            if (TextUtils.isEmpty(manager.getAdUnitId()) || TextUtils.isEmpty(manager.getNetwork())) {
                if (listener != null) {
                    listener.onError(manager.getTitle(), STRINGS[38] + manager.getTitle());
                }
            } else {
                manager.setAutoShow(false);
                manager.showAds(context);
            }
        } else {
            if (listener != null) {
                listener.onError(name, STRINGS[31] + name);
            }
        }
    }

    public static void loadExitAds(final Activity a) {
        try {
            a.runOnUiThread(new ExitAdRunnable(a));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onBackPress(Activity context) {
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        JSONObject config = null;
        String s = prefs.getString(STRINGS[32], "");
        String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
        try {
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                config = jObject.getJSONObject(AdKeys.decode(AdKeys.EXIT));
                String title = JsonUtils.optString(config, AdKeys.decode(AdKeys.TITLE), "");
                if (!TextUtils.isEmpty(title)) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
        InterstitialManager.setGlobalListener(listener);
    }

    public static void setDefaultAds(Context context, String exit_id, String exitTitle, int intershuffle, int shuffleInterval, int bannerStart, int bannerInterval, int exitStart, int exitInterval) {
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[19], Context.MODE_PRIVATE);
        prefs.edit().putString(STRINGS[30], exit_id).commit();
        prefs.edit().putString(STRINGS[3], exitTitle).commit();
        prefs.edit().putInt(STRINGS[21], intershuffle).commit();
        prefs.edit().putInt(STRINGS[7], shuffleInterval).commit();
        prefs.edit().putInt(STRINGS[11], bannerStart).commit();
        prefs.edit().putInt(STRINGS[29], bannerInterval).commit();
        prefs.edit().putInt(STRINGS[1], exitStart).commit();
        prefs.edit().putInt(STRINGS[24], exitInterval).commit();
    }

    public static void setDefaultAds(Context context, String keyName, String arrayKey, String caTitle, int intershuffle, int shuffleInterval, int bannerStart, int bannerInterval, int exitStart, int exitInterval) {
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[0] + keyName, Context.MODE_PRIVATE);
        prefs.edit().putString(STRINGS[30], arrayKey).commit();
        prefs.edit().putString(STRINGS[3], caTitle).commit();
        prefs.edit().putInt(STRINGS[21], intershuffle).commit();
        prefs.edit().putInt(STRINGS[7], shuffleInterval).commit();
        prefs.edit().putInt(STRINGS[11], bannerStart).commit();
        prefs.edit().putInt(STRINGS[29], bannerInterval).commit();
        prefs.edit().putInt(STRINGS[1], exitStart).commit();
        prefs.edit().putInt(STRINGS[24], exitInterval).commit();
    }

    public static void showAds(String name, Activity context) {
        AdUtils.log(STRINGS[22] + name);
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        JSONObject config = null;
        try {
            String s = prefs.getString(STRINGS[32], "");
            String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                if (jObject.has(AdKeys.decode(AdKeys.CONFIG)))
                    config = (JSONObject) jObject.get(AdKeys.decode(AdKeys.CONFIG));
            } else {
                config = buildAdJson(name, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(name, STRINGS[14]);
        }
        JSONObject preferencesTag = null;
        int startValue = 0;
        int intervalValue = 0;
        try {
            final Iterator<?> loop = config.keys();
            while (loop.hasNext()) {
                String key = (String) loop.next();
                if (config.get(key) instanceof JSONObject) {
                    JSONObject ad = (JSONObject) config.get(key);
                    if (key.equalsIgnoreCase(name)) {
                        startValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.START), 1);
                        intervalValue = JsonUtils.optInt(ad, AdKeys.decode(AdKeys.INTERVAL), 1);
                    } else if (key.equalsIgnoreCase(STRINGS[27])) {
                        preferencesTag = ad;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(name, STRINGS[5]);
        }
        boolean showAs = shouldShowAd(name, startValue, intervalValue, context);
        if (showAs) {
            for (int i = 0; i < loaders.size(); i++) {
                AdLoaderEntry load = loaders.get(i);
                if (load.getKey().equalsIgnoreCase(name)) {
                    load.getManager().setConfig(preferencesTag);
                    if (TextUtils.isEmpty(load.getManager().getAdUnitId()) ||
                            TextUtils.isEmpty(load.getManager().getNetwork())) {
                        if (listener != null) {
                            listener.onError(load.getManager().getTitle(), STRINGS[38] + load.getManager().getTitle());
                        }
                    } else {
                        load.getManager().setAutoShow(false);
                        load.getManager().showAds(context);
                    }
                }
            }
        }
    }



    public static void showBanner(Context context, int position) {
        final WindowManager mWindowManager;
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        JSONObject config = null;
        String adString = "";
        String title = "";
        try {
            String s = prefs.getString(STRINGS[32], "");
            String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                if (jObject.has(AdKeys.decode(AdKeys.CONFIG)))
                    config = (JSONObject) jObject.get(AdKeys.decode(AdKeys.CONFIG));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (config != null) {
            try {
                Iterator<?> loop = config.keys();
                while (loop.hasNext()) {
                    String key = (String) loop.next();
                    if (config.get(key) instanceof JSONObject) {
                        JSONObject ad = (JSONObject) config.get(key);
                        if (key.equalsIgnoreCase(STRINGS[28])) {
                            adString = JsonUtils.optString(ad, AdKeys.decode(AdKeys.ADUNIT_ID), "");
                            title = JsonUtils.optString(ad, AdKeys.decode(AdKeys.TITLE), "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(adString) || TextUtils.isEmpty(title)) {
                AdUtils.log(STRINGS[37]);
                return;
            } else {
                System.out.println(STRINGS[36] + adString + STRINGS[2] + title);
                int gravityFlag = 0;
                switch (position % 6) {
                    case 0: {
                        gravityFlag = Gravity.LEFT | Gravity.TOP;
                        break;
                    }
                    default: {
                        gravityFlag = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        break;
                    }
                    case 2: {
                        gravityFlag = Gravity.RIGHT | Gravity.TOP;
                        break;
                    }
                    case 3: {
                        gravityFlag = Gravity.RIGHT | Gravity.BOTTOM;
                        break;
                    }
                    case 4: {
                        gravityFlag = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        break;
                    }
                    case 5: {
                        gravityFlag = Gravity.LEFT | Gravity.BOTTOM;
                        break;
                    }
                }
                mWindowManager = (WindowManager) context.getSystemService(STRINGS[34]);
                WindowManager.LayoutParams layoutParams;
                if (Flags.legacyOverlay)
                    layoutParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                else
                    layoutParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                layoutParams.gravity = gravityFlag;
                try {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new BannerCreator(context, mWindowManager, adString, title, layoutParams, position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
            AdUtils.log(STRINGS[33]);
    }

    public static void showExitAds(final Activity a) {
        try {
            String name = parseConfig(a).getFirst();
            a.runOnUiThread(new ExitAdShower(a, parseConfig(a).getSecond(), name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getConfigJson(Context context) {
        JSONArray adsOrder = null;
        SharedPreferences prefs = context.getSharedPreferences(STRINGS[25], Context.MODE_PRIVATE);
        try {
            String s = prefs.getString(STRINGS[32], "");
            String decoded = new String(Base64.decode(s.getBytes(), Base64.CRLF));
            if (JsonUtils.isValidObject(decoded)) {
                JSONObject jObject = new JSONObject(decoded);
                if (jObject.has(STRINGS[4]))
                    adsOrder = jObject.getJSONArray(STRINGS[4]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String arrayVal;
        if (adsOrder == null) {
            AdUtils.log(STRINGS[6]);
            arrayVal = STRINGS[8];
        } else {
            arrayVal = adsOrder.toString();
        }
        return arrayVal;
    }
}
