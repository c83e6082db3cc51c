// Stand-in for the BASIC-for-Android runtime's Msgbox: keeps track of the dialogs shown by the modal
// keywords (Msgbox, InputList...) and dismisses them when the activity pauses.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing = false;
    static final ArrayList<Dialog> visible = new ArrayList<Dialog>();

    /**
     * Called by a modal dialog's wait loop whenever no message is due, so the host (which shares the main
     * thread) can answer the dialog or let time pass. When unset, a modal dialog is closed as cancelled.
     */
    public static Runnable modalDriver;

    /** Shows the dialog modally: runs the main thread's due messages until the dialog is closed. */
    public static void msgbox(AlertDialog ad, boolean sticky) {
        show(ad);
        while (ad.isShowing()) {
            if (runDueMessages() > 0) continue;
            // Unlike the runtime's Msgbox, whose loop keeps waiting until the user answers, this
            // stub never waits for input: without a modalDriver the dialog is cancelled at once.
            if (modalDriver == null) { ad.cancel(); break; }
            modalDriver.run();
        }
    }
    /** Dispatches the main-looper messages that are due now (never waits); returns how many ran. */
    public static int runDueMessages() {
        if (Looper.myLooper() != Looper.getMainLooper()) return 0;
        int n = 0;
        try {
            MessageQueue q = Looper.myQueue();
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            head.setAccessible(true);
            Field link = Message.class.getDeclaredField("next");
            link.setAccessible(true);
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (true) {
                Message m;
                synchronized (q) {
                    m = (Message) head.get(q);
                    // behind a sync barrier only asynchronous messages run (as MessageQueue.next() does)
                    if (m != null && m.getTarget() == null)
                        do m = (Message) link.get(m); while (m != null && !m.isAsynchronous());
                }
                if (m == null || m.getWhen() > SystemClock.uptimeMillis()) break;
                m = (Message) next.invoke(q);
                if (m == null) break;
                m.getTarget().dispatchMessage(m);
                n++;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return n;
    }
    public static void show(final Dialog d) {
        visible.add(d);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface di) { visible.remove(d); }
        });
        d.show();
    }
    public static void dismiss(boolean onlyNonSticky) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(visible)) {
            try { d.dismiss(); } catch (Exception e) { }
        }
        visible.clear();
    }

    /** Click listener that remembers which button or item was chosen. */
    public static class DialogResponse implements DialogInterface.OnClickListener {
        public int res = anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
        private final boolean dismiss;
        public DialogResponse(boolean dismiss) { this.dismiss = dismiss; }
        public void onClick(DialogInterface d, int which) {
            res = which;
            if (dismiss) d.dismiss();
        }
    }
}
