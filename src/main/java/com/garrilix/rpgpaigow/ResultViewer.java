/*
 * Displays one result string in a dialog fragment. newInstance stores the string in the arguments,
 * onCreate copies it into a field, and onCreateView writes it into the inflated layout's text
 * view. Unlike MessageBox, it sets no dialog title.
 */
package com.garrilix.rpgpaigow;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the result of a settled round. A tap closes it by popping the back stack entry that
 * MainActivity.showResult added.
 */
public class ResultViewer extends DialogFragment
{
    String result;
    LinearLayout linearLayoutResult;
    TextView textViewResultinFragment;

    /**
     * The arguments, not a constructor, carry the string so that it survives the framework
     * re-creating the fragment.
     */
    static ResultViewer newInstance (String result)
    {
        ResultViewer rv = new ResultViewer();

        Bundle args = new Bundle();
        args.putString("result", result);
        rv.setArguments(args);

        return rv;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        result = getArguments().getString("result");
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.result_view, container, false);

        textViewResultinFragment = (TextView) view.findViewById(R.id.textViewResultinFragment);
        textViewResultinFragment.setText(result);

        linearLayoutResult = (LinearLayout) view.findViewById(R.id.linearLayoutResult);
        linearLayoutResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in MessageBox, a tap closes this only when the showing transaction was added
                // to the back stack; RoundTest checks that the tag is gone afterwards.
                getActivity().getFragmentManager().popBackStack();
            }
        });

        return view;
    }
}
