/*
 * Builds a small dialog fragment that carries a title and a message in its arguments bundle and
 * reads them back in onCreate. The message goes into the inflated layout, and the title goes onto
 * the framework dialog. Closing goes through the activity's fragment manager rather than dismiss,
 * so it depends on how the caller showed the box.
 */
package com.garrilix.rpgpaigow;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title and a message, shown by Messages.showMessage. A tap anywhere on the message
 * closes it by popping the back stack entry its caller added.
 */
public class MessageBox extends DialogFragment
{
    String title, message;
    LinearLayout linearLayoutMessageBox;
    TextView textViewMessageBoxMessageData;

    /**
     * The strings go into the arguments rather than into fields because the framework keeps a
     * fragment's arguments when it re-creates the fragment, and onCreate reads them from there.
     */
    static MessageBox newInstance (String title, String message)
    {
        MessageBox mb = new MessageBox();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        mb.setArguments(args);

        return mb;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        message = getArguments().getString("message");
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.message_box, container, false);

        textViewMessageBoxMessageData = (TextView) view.findViewById(R.id.textViewMessageBoxMessageData);
        textViewMessageBoxMessageData.setText(message);

        linearLayoutMessageBox = (LinearLayout) view.findViewById(R.id.linearLayoutMessageBox);
        linearLayoutMessageBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the activity's newest back stack entry, so the caller must have shown this
                // box in a transaction added to the back stack for a tap to close it.
                getActivity().getFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        // onCreate has already run by now, so title holds the argument value.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(title);
        return dialog;
    }
}
