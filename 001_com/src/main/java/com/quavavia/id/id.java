/*
 * Shows a list of items in an alert dialog titled with Lable and returns the dialog response to
 * B4A code.
 */
package com.quavavia.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

@BA.Version(1.00f)
@BA.Author("Example Author")
@BA.ShortName("id")
public class id {

    /**
     * Shows a modal list dialog with the given title and returns the dialog response.
     */
    @BA.ShortName("ShowInputList")
    public static int InputList1(List items, String Lable, BA ba){
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context);

        CharSequence[] objs = new CharSequence[items.getSize()];
        for(int i = 0; i < items.getSize(); i++){
            Object o = items.Get(i);
            if(o instanceof CharSequence)
                objs[i] = (CharSequence)o;
            else{
                // Items that are not text are converted with String.valueOf, so a null item is
                // shown as "null".
                objs[i] = String.valueOf(o);
            }
        }
        Msgbox.DialogResponse res = new Msgbox.DialogResponse(true);
        // The response object is the click listener, so res.res carries the value that the item
        // click sets. It is read only after msgbox returns.
        builder.setItems(objs, res);
        builder.setTitle(Lable);
        Msgbox.msgbox(builder.create(),false);
        return res.res;
    }

}
