package ads.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

class DownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    private final File    file;
    private final Context context;
    private static final String[] messages;

    static {
        String[] decoded = new String[6];
        int length = ",\u0007A\u007fxWp\u001a\u0006\u001d\rL|xF".length();
        String source = ",\u0007A\u007fxWp\u001a\u0006\u001d\rL|xF";
        char partLength = '\b';
        int count = 0;
        int offset = -1;
        outer:
        while (true) {
            int start = offset + 1;
            String part = source.substring(start, start + partLength);
            int slot = count;
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                for (int index = 0; charCount > index; index++) {
                    char current = chars[index];
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 126;
                            break;
                        case 1:
                            key = 98;
                            break;
                        case 2:
                            key = 34;
                            break;
                        case 3:
                            key = 26;
                            break;
                        case 4:
                            key = 17;
                            break;
                        case 5:
                            key = 33;
                            break;
                        default:
                            key = 21;
                            break;
                    }
                    chars[index] = (char) (key ^ current);
                }
                String value = new String(chars).intern();
                int next;
                switch (stage) {
                    case 0:
                        count = slot + 1;
                        decoded[slot] = value;
                        next = start + partLength;
                        if (next < length) {
                            partLength = source.charAt(next);
                            break;
                        }
                        messages = decoded;
                        break outer;
                    default:
                        count = slot + 1;
                        decoded[slot] = value;
                        offset = start + partLength;
                        if (offset < length) {
                            partLength = source.charAt(offset);
                            continue outer;
                        }
                        source = "=\rL|xF5\u000c\u0007C~h\u0014=\rL|xF5\u0018\u000bN\u007f1Hf^\u0007OjeX\n\u001f\u0006QErN{\u0018\u000bE\u0018=\rL|xF5\u001d\rWvu\u0001{\u0011\u0016\u0002xt\u0001g\u001b\u0003F";
                        length = "=\rL|xF5\u000c\u0007C~h\u0014=\rL|xF5\u0018\u000bN\u007f1Hf^\u0007OjeX\n\u001f\u0006QErN{\u0018\u000bE\u0018=\rL|xF5\u001d\rWvu\u0001{\u0011\u0016\u0002xt\u0001g\u001b\u0003F".length();
                        partLength = '\f';
                        next = -1;
                        break;
                }
                start = next + 1;
                part = source.substring(start, start + partLength);
                slot = count;
                stage = 0;
            }
        }
    }

    DownloadSuccessListener(File file, Context context) {
        this.file = file;
        this.context = context;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
        String data;
        try {
            data = App.readFile(file);
            if (TextUtils.isEmpty(data)) {
                if (App.getListener() != null && App.started) {
                    App.getListener().onFinish(0, messages[3]);
                    AdUtils.log(messages[3]);
                    App.started = false;

                }
            } else {
                System.out.println(messages[0]);
                context.getSharedPreferences(messages[4], Context.MODE_PRIVATE)
                .edit()
                .putString(messages[1], data)
                .commit();
                if (App.getListener() != null && App.started) {
                    App.getListener().onFinish(1, messages[2]);
                    App.started = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (App.getListener() != null && App.started) {
                App.getListener().onFinish(0, messages[5]);
                AdUtils.log(messages[5]);
                App.started = false;
            }
        }
    }
}
