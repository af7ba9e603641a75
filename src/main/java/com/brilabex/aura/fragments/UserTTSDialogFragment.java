package com.brilabex.aura.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;

/**
 * Input dialog for the user's own voice message: the field shows the default message as hint,
 * and Cancel may be reported too.
 */
public class UserTTSDialogFragment extends InputDialogFragment {

    private static final String ARG_HINT = "user_tts_dialog_hint";

    private DialogInterface.OnClickListener mNegativeListener;

    /**
     * @param text             the user's message, null when none was set yet
     * @param hint             shown while the field is empty, e.g. the default message
     * @param negativeListener told when Cancel is pressed, may be null
     */
    public static UserTTSDialogFragment newInstance(Context context, @StringRes int title, String text, String hint,
                                                    DialogFragmentClickListener listener,
                                                    DialogInterface.OnClickListener negativeListener) {
        final UserTTSDialogFragment fragment = new UserTTSDialogFragment();
        final Bundle arguments = createArguments(context, title, text);
        arguments.putString(ARG_HINT, hint);
        fragment.setArguments(arguments);
        fragment.setClickListener(listener);
        fragment.mNegativeListener = negativeListener;
        return fragment;
    }

    @Override
    protected void onInputCreated(EditText input) {
        input.setHint(getArguments().getString(ARG_HINT));
    }

    /**
     * OK stays off while the field is empty; the caller's watcher keeps it so while typing.
     */
    @Override
    public void onStart() {
        super.onStart();
        final EditText input = (EditText) getDialog().findViewById(R.id.inputDialogEditText);
        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, input.length() > 0);
    }

    @Override
    protected void onSetupButtons(AlertDialog.Builder builder) {
        super.onSetupButtons(builder);
        builder.setNegativeButton(ResourceManager.getCoreString(getContext(), R.string.anui_button_cancel), mNegativeListener);
    }
}
