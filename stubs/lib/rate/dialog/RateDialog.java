package lib.rate.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Stand-in for a small rate-this-app dialog library (outside code that can't be had here).
 * prompt() shows an AlertDialog with the given title, message and now/later/never buttons. There
 * is no store to send the user to, so "now" only closes the dialog; after "now" or "never" it is
 * not shown again (kept in SharedPreferences), after "later" it is shown at the next prompt().
 */
public class RateDialog {
    private static final String PREFS = "rate_dialog";
    private static final String KEY_DONE = "done";

    private final Activity activity;
    private int title;
    private int message;
    private int now;
    private int later;
    private int never;

    public RateDialog(Activity activity) {
        this.activity = activity;
    }

    public void setTexts(int title, int message, int now, int later, int never) {
        this.title = title;
        this.message = message;
        this.now = now;
        this.later = later;
        this.never = never;
    }

    public void prompt() {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONE, false)) {
            return;
        }
        DialogInterface.OnClickListener done = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean(KEY_DONE, true).apply();
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(now, done)
                .setNeutralButton(later, null)
                .setNegativeButton(never, done)
                .show();
    }
}
