/*
 * Takes the exit ad view that ExitAdRunnable stored and shows it in an alert dialog with an OK
 * button. The activity is finished when that dialog is dismissed, whatever dismisses it.
 */
package ads.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

// Shows the loaded exit ad, then closes the activity; with no ad it closes at once.
class ExitAdShower implements Runnable {
    private final Activity activity;
    private final String adUnitId;
    private final String title;

    ExitAdShower(Activity activity, String adUnitId, String title) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.title = title;
    }

    @Override
    public void run() {
        View adView = AdConfig.exitAdView;
        if (adView == null) {
            activity.finish();
            return;
        }
        // Clearing the field first means a later run finds no view and just finishes, instead of
        // putting a view that already has a parent into a second dialog.
        AdConfig.exitAdView = null;
        AdUtils.log("Exit ad " + title + ": " + adUnitId);
        new AlertDialog.Builder(activity)
                .setView(adView)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.finish();
                    }
                })
                .show();
    }
}
