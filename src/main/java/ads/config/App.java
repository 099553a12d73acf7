package ads.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.provider.Settings;

import com.firebase.client.Firebase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class App {
    private static RequestListener listener;
    static boolean started;
    private static String token;
    private static int status;

    public static int getVersionCode(Context context, String packageName) {
        int code = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            code = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    static RequestListener getListener() {
        return listener;
    }


    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), strings[10]);
            if (androidId == null) {
                androidId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    static String readFile(File file) throws IOException {
        return readFileContents(file);
    }

    static void setStatus(int status) {
        App.status = status;
    }

    private static void loadRemoteConfig(Context context, int appId) {
        String androidId = getAndroidId(context);
        String userPath = context.getPackageName() + androidId;
        int hasGravity = AdUtils.gravityFlag;
        int versionCode = getVersionCode(context, context.getPackageName());
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        FirebaseInitializer initializer = new FirebaseInitializer(context, appId);
        Firebase.setAndroidContext(context);
        final Firebase firebase = new Firebase(initializer.getConfigName());
        new Handler().postDelayed(new FinishRunnable(), 3500L);
        networkCheck:
        if (AdUtils.isNetworkConnected(context)) {
            initializer.initialize();
            FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
            StorageReference storageRef = firebaseStorage.getReference();
            StorageReference storageReference = storageRef.child(strings[8] + context.getPackageName() + strings[11]);
            try {
                File localFile = File.createTempFile(strings[6], strings[1]);
                storageReference.getFile(localFile)
                        .addOnSuccessListener(new DownloadSuccessListener(localFile, context))
                        .addOnFailureListener(new DownloadFailureListener());
            } catch (IOException e) {
                e.printStackTrace();
                if (hasGravity != 0) {
                    break networkCheck;
                }
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(strings[3], Context.MODE_PRIVATE);
            boolean registered = sharedPreferences.getBoolean(strings[9], false);
            if (!registered) {
                final Firebase userRef = firebase.child(Flags.installs)
                                                .child(Flags.users)
                                                .child(userPath);
                userRef.addListenerForSingleValueEvent(new RegistrationListener(context, androidId, versionCode,
                                                                                timestamp, appId, userRef, firebase, userPath));
            } else {
                AdUtils.log(strings[4]);
            }
            return;
        }
        if (listener != null && started) {
            listener.onFinish(0, strings[0]);
            AdUtils.log(strings[0]);
            started = false;
        }
    }

    static void fetchInstallRecord(Firebase firebase, Context context, String userPath) {
        fetchDateRecord(firebase, context, userPath);
    }

    static String getToken() {
        return token;
    }

    private static String readFileContents(File file) throws IOException {
        FileReader fileReader = null;
        String data = null;
        try {
            fileReader = new FileReader(file);
            char[] buffer = new char[(int) file.length()];
            int length = 0, read;
            while (length < buffer.length && (read = fileReader.read(buffer, length, buffer.length - length)) > 0)
                length += read;
            data = new String(buffer, 0, length);
            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                fileReader.close();
            }
        }
        return data;
    }

    private static void fetchDateRecord(final Firebase firebase, Context context, final String userPath) {
        final String date = getDateString();
        final String datePath = date + context.getPackageName();
        final Firebase dateRef = firebase.child(Flags.dates)
                                         .child(datePath);
        dateRef.addListenerForSingleValueEvent(new DateRecordListener(context, date, dateRef, userPath));
    }

    static int getStatus() {
        return status;
    }

    public static String getDateString() {
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strings[5]);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(strings[7]));
        return simpleDateFormat.format(new Date(timestamp));
    }

    public static void start(Activity activity, int loc) {
        started = true;
        token = AdUtils.getCountryCode(activity);
        loadRemoteConfig(activity, loc);
        activity.getSharedPreferences(strings[3], Context.MODE_PRIVATE)
                .edit()
                .putInt(strings[2], loc)
                .commit();
    }

    public static void start(Activity activity, int appId, RequestListener listener) {
        App.listener = listener;
        App.start(activity, appId);
    }

    private static final String[] strings;
    static {
        String[] decoded = new String[12];
        int strLength = "%DfYxmx\u0004Y-\u0017|on\u0002G'Uq|\u0004E_>C\u0006\n[6ht}\u0007\nO5h|i\u007f\u001a\"E5C|ucKJ*Exxk\u0012\u000b4Rzp|\u001fN4Ry".length();
        String str = "%DfYxmx\u0004Y-\u0017|on\u0002G'Uq|\u0004E_>C\u0006\n[6ht}\u0007\nO5h|i\u007f\u001a\"E5C|ucKJ*Exxk\u0012\u000b4Rzp|\u001fN4Ry";
        char partLength = '\u0014';
        int count = 0;
        int offset = -1;

        outer:
        while (true) {
            int start = offset + 1;
            String data = str.substring(start, start + partLength);
            int slot = count;
            int stage = -1;

            while (true) {

                char[] chars = data.toCharArray();
                int charCount = chars.length;

                for (int i = 0; charCount > i; ++i) {
                    char current = chars[i];


                    int key;
                    switch (i % 7) {
                        case 0:
                            key = 107;
                            break;
                        case 1:
                            key = 43;
                            break;
                        case 2:
                            key = 70;
                            break;
                        case 3:
                            key = 55;
                            break;
                        case 4:
                            key = 29;
                            break;
                        case 5:
                            key = 25;
                            break;
                        default:
                            key = 15;
                    }

                    chars[i] = (char) (key ^ current);
                }

                String part = new String(chars).intern();
                int next;
                switch (stage) {
                    case 0:
                        count = slot + 1;
                        decoded[slot] = part;
                        next = start + partLength;
                        if (next < strLength) {
                            partLength = str.charAt(next);
                            break;
                        }
                        strings = decoded;
                        token = "";
                        status = 0;
                        App.started = true;
                        break outer;
                    default:
                        count = slot + 1;
                        decoded[slot] = part;
                        offset = start + partLength;
                        if (offset < strLength) {
                            partLength = str.charAt(offset);
                            continue outer;
                        }

                        str = "\u0012R?N0TBFO\"\u0006\u0008D(Qt~\u0003>\u007f\u0005\u0008\u0008D(Qt~|D\n\u0019N!^nmj\u0019N\"\n\nE\"Erpk4B\"\u0004E_>C";
                        strLength = "\u0012R?N0TBFO\"\u0006\u0008D(Qt~\u0003>\u007f\u0005\u0008\u0008D(Qt~|D\n\u0019N!^nmj\u0019N\"\n\nE\"Erpk4B\"\u0004E_>C".length();
                        partLength = '\n';
                        next = -1;
                        break;
                }

                start = next + 1;
                data = str.substring(start, start + partLength);
                slot = count;
                stage = 0;
            }
        }

    }
}
