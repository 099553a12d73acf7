/*
 * Reports a failed config download to the caller of App.start. App.loadRemoteConfig attaches it to
 * the Firebase Storage download task, and on failure it sends onFinish with code 0 unless the
 * result was already reported. DownloadSuccessListener and FinishRunnable share the App.started
 * flag, so whichever of them runs first clears it and the others stay silent.
 */
package ads.config;

import com.google.android.gms.tasks.OnFailureListener;

class DownloadFailureListener implements OnFailureListener {
    private static final String failureMessage;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        // Each char is XORed with a key picked by its index modulo 7, so index 7 reuses the key of
        // index 0.
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            switch (index % 7) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 83;
                    break;
                case 4:
                    key = 5;
                    break;
                case 5:
                    key = 72;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        failureMessage = new String(chars).intern();
    }

    @Override
    public void onFailure(Exception e) {
        // The listener is optional, and clearing started afterwards keeps onFinish to one call per
        // start.
        if (App.getListener() != null && App.started) {
            App.getListener().onFinish(0, failureMessage);
            AdUtils.log(failureMessage);
            App.started = false;
        }
        // The stack trace prints whether or not a listener was told.
        e.printStackTrace();
    }
}
