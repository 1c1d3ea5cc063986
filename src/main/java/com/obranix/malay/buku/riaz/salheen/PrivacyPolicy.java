package com.obranix.malay.buku.riaz.salheen;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A dialog with the given title that tells what the app keeps, and a button that closes it.
 */
public class PrivacyPolicy extends DialogFragment {

    public static PrivacyPolicy newInstance(String title) {
        PrivacyPolicy dialog = new PrivacyPolicy();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(R.string.privacy_policy_text)
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
