package ads.config;

import android.content.Context;
import android.os.Build;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.HashMap;

class RegistrationListener implements ValueEventListener {
    private final Context   context;
    private final String    androidId;
    private final int       versionCode;
    private final int       timestamp;
    private final int       appId;
    private final Firebase  userRef;
    private final Firebase  rootRef;
    private final String    userPath;
    private static final String [] keys;



    RegistrationListener(Context context, String androidId, int versionCode, int timestamp, int appId, Firebase userRef,
                         Firebase rootRef, String userPath) {
        this.context = context;
        this.androidId = androidId;
        this.versionCode = versionCode;
        this.timestamp = timestamp;
        this.appId = appId;
        this.userRef = userRef;
        this.rootRef = rootRef;
        this.userPath =userPath;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        AdUtils.log(keys[0]);
        context.getSharedPreferences(keys[1], Context.MODE_PRIVATE).edit().putBoolean(keys[2], true).commit();
        if (!dataSnapshot.exists()) {
            App.setStatus(1);
            HashMap<String, Object> user = new HashMap<>();
            user.put(Flags.androidId, androidId);
            user.put(Flags.token, App.getToken());
            user.put(Flags.versionCode, versionCode);
            user.put(Flags.timestamp, timestamp);
            user.put(Flags.appId, appId);
            user.put(Flags.sdkVersion, Build.VERSION.SDK_INT);
            user.put(Flags.packageName, context.getPackageName());
            userRef.setValue(user);
        } else {
            App.setStatus(0);
            HashMap<String, Object> updates = new HashMap<>();
            updates.put(Flags.versionCode, versionCode);
            userRef.updateChildren(updates);
        }
        App.fetchInstallRecord(rootRef, context, userPath);
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
    }
    
    static {
        String[] decoded = new String[3];
        int length = ",I\"\u0016@j\u0003ED9\u0007Bm\n\u0001\u0007\u0004C\"=@v\u001f\n\u0017B6\u000bRr\n\u0017B5".length();
        int offset = -1;
        char partLength = '\u000f';
        int count = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = ",I\"\u0016@j\u0003ED9\u0007Bm\n\u0001\u0007\u0004C\"=@v\u001f\n\u0017B6\u000bRr\n\u0017B5".substring(start, start + partLength).toCharArray();
            int charCount = chars.length;
            for (int index = 0; charCount > index; index++) {
                char current = chars[index];
                int key;
                switch (index % 7) {
                    case 0:
                        key = 101;
                        break;
                    case 1:
                        key = 39;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 98;
                        break;
                    case 4:
                        key = 33;
                        break;
                    case 5:
                        key = 6;
                        break;
                    default:
                        key = 111;
                        break;
                }
                chars[index] = (char) (key ^ current);
            }
            String value = new String(chars).intern();
            int nextCount = count + 1;
            decoded[count] = value;
            offset = partLength + start;
            if (offset >= length) {
                keys = decoded;
                break;
            }
            partLength = ",I\"\u0016@j\u0003ED9\u0007Bm\n\u0001\u0007\u0004C\"=@v\u001f\n\u0017B6\u000bRr\n\u0017B5".charAt(offset);
            count = nextCount;
        }
    }
}
