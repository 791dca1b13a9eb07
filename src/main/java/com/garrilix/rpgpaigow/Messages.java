/*
 * Shows a titled text in a MessageBox dialog under one fixed fragment tag.
 */
package com.garrilix.rpgpaigow;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

public class Messages
{
    public static void showMessage (Activity activity, String strTitle, String strText)
    {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        // Removing an earlier dialog with the same tag in the same transaction keeps at most one
        // message on screen; addToBackStack lets Back or popBackStack dismiss it.
        Fragment prev = activity.getFragmentManager().findFragmentByTag("messages_show_message");
        if (prev != null)
            ft.remove(prev);
        ft.addToBackStack(null);

        MessageBox.newInstance(strTitle, strText).show(ft, "messages_show_message");
    }
}
