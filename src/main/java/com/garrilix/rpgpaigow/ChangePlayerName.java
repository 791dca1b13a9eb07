/*
 * Dialog for editing the player's display name. newInstance stores the current name in the
 * arguments, onCreate reads it back, and onCreateView prefills the field with it. OK hands a
 * non-empty name to MainActivity.setPlayerName and pops the back stack, while Cancel pops it
 * without changing anything.
 */
package com.garrilix.rpgpaigow;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class ChangePlayerName extends DialogFragment
{
    /**
     * Name placed in the field when the view is built; onCreate replaces the empty default with
     * the argument.
     */
    String playerName = "";
    Button buttonOk, buttonCancel;
    EditText editTextPlayerName;

    static ChangePlayerName newInstance (String playerName)
    {
        ChangePlayerName cpn = new ChangePlayerName();

        Bundle args = new Bundle();
        args.putString("playername", playerName);
        cpn.setArguments(args);

        return cpn;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        playerName = getArguments().getString("playername");
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.player_info, container, false);

        editTextPlayerName = (EditText) view.findViewById(R.id.editTextPlayerName);
        editTextPlayerName.setText(playerName);

        buttonOk = (Button) view.findViewById(R.id.buttonPlayerNameOk);
        buttonCancel = (Button) view.findViewById(R.id.buttonPlayerNameCancel);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field leaves the dialog open and saves nothing; only the empty string
                // is refused, so a name made of spaces still passes.
                if (!editTextPlayerName.getText().toString().equals("")) {
                    MainActivity act = (MainActivity) getActivity();
                    act.setPlayerName(editTextPlayerName.getText().toString());
                    // The name is saved before the pop, so MainActivity already holds it when the
                    // dialog closes.
                    getActivity().getFragmentManager().popBackStack();
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("Change display name");
        return dialog;
    }
}
