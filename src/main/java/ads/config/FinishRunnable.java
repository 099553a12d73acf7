/*
 * Timeout for App.start. App.loadRemoteConfig posts it on a Handler with a 3500 ms delay, and when
 * it runs it reports onFinish with code 0 only if App.started is still set. The download listeners
 * clear the same flag when they report, so a timeout that fires after a finished download does
 * nothing.
 */
package ads.config;

class FinishRunnable implements Runnable {
    private static final String finishMessage;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            switch (index % 7) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 4;
                    break;
                case 4:
                    key = 14;
                    break;
                case 5:
                    key = 20;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        finishMessage = new String(chars).intern();
    }

    @Override
    public void run() {
        // Both checks matter: a missing listener is allowed, and started blocks a second report.
        if (App.getListener() != null && App.started) {
            App.getListener().onFinish(0, finishMessage);
            App.started = false;
        }
    }

}
