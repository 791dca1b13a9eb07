/*
 * Dialog that lets the player type a new bet and hands it to MainActivity only when the player has
 * enough chips for it. newInstance puts the starting amount into the arguments, onCreate copies it
 * into bet, and the text watcher then replaces bet on every edit. OK checks bet against
 * MainActivity's chip count and either stores it with setBetAmount and closes the dialog, or
 * leaves the dialog open behind an insufficient-chips message. Cancel only pops the back stack.
 */
package com.garrilix.rpgpaigow;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class ChangeBetFragment extends DialogFragment
{
    Button buttonBetOk, buttonBetCancel;
    EditText editTextBetAmount;

    /**
     * Amount the dialog currently offers; 0 means no valid amount, and OK then does nothing.
     */
    int bet;

    static ChangeBetFragment newInstance (int betamount)
    {
        ChangeBetFragment cbf = new ChangeBetFragment();

        Bundle args = new Bundle();
        args.putInt("bet", betamount);
        cbf.setArguments(args);

        return cbf;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        bet = getArguments().getInt("bet");
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.bet_amount_entry, container, false);
        editTextBetAmount = (EditText) view.findViewById(R.id.editTextBetAmount);
        buttonBetCancel = (Button) view.findViewById(R.id.buttonBetCancel);
        buttonBetOk = (Button) view.findViewById(R.id.buttonBetOk);

        // The field is prefilled from MainActivity.getBetAmount, not from the bet argument read in
        // onCreate.
        int betAmount = ((MainActivity) getActivity()).getBetAmount();
        editTextBetAmount.setText(Integer.toString(betAmount));

        buttonBetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getFragmentManager().popBackStack();
            }
        });

        buttonBetOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bet > 0) {
                    MainActivity parentActivity = (MainActivity) getActivity();
                    // Example: a bet of 600 with 400 chips shows the lower-your-bet message, and
                    // with 0 chips the come-back-later text is shown instead; either way the
                    // dialog stays open.
                    if (bet > parentActivity.playerInfo.getCurrentChips()) {
                        if (parentActivity.playerInfo.getCurrentChips() == 0) {
                            Messages.showMessage(getActivity(), "Insufficient Chips", "You don't have enough chips. Comeback later.");
                        } else {
                            Messages.showMessage(getActivity(), "Insufficient Chips", "You don't have enough chips. Lower your bet amount.");
                        }
                    } else {
                        // Only this branch closes the dialog, and the activity already holds the
                        // new bet when it goes.
                        parentActivity.setBetAmount(bet);
                        getActivity().getFragmentManager().popBackStack();
                    }
                }
            }
        });

        // The watcher is attached after setText above, so the prefilled text does not pass through
        // it, and bet keeps its argument value until the first edit.
        editTextBetAmount.addTextChangedListener(totalBetAmountTextWatcher);

        return view;
    }

    TextWatcher totalBetAmountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Nine digits always fit an int, so longer input is refused before it is parsed.
            if (s.toString().length() != 0 && s.toString().length() <= 9
                    && Integer.valueOf(s.toString()) <= 500000) {
                bet = Integer.valueOf(s.toString());
            } else {
                // An empty field, or an amount above 500000, resets bet to 0, so OK stays inert
                // until a valid amount is typed.
                bet = 0;
                editTextBetAmount.setError("Enter a valid amount.");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Gives the dialog window its title when the fragment is shown as a dialog.
     */
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("Enter new bet amount");
        return dialog;
    }
}
