/*
 * A Firebase listener that, whenever it is told of data, ignores the snapshot and writes
 * App.getStatus() at userPath under the date's node. It also logs the date and the package name.
 */
package ads.config;

import android.content.Context;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

// Stores the user's key under the day's node, with whether the install is new (1) or known (0).
class DateRecordListener implements ValueEventListener {
    private final Context context;
    private final String date;
    private final Firebase dateRef;
    private final String userPath;

    DateRecordListener(Context context, String date, Firebase dateRef, String userPath) {
        this.context = context;
        this.date = date;
        this.dateRef = dateRef;
        this.userPath = userPath;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        AdUtils.log("Install recorded for " + date + " by " + context.getPackageName());
        dateRef.child(userPath).setValue(App.getStatus());
    }

    /**
     * A cancelled or refused read writes nothing and logs nothing.
     */
    @Override
    public void onCancelled(FirebaseError firebaseError) {
    }
}
