package com.brilabex.aura.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog asking for one line of text, e.g. the name of a favourite: a title, a field prefilled
 * with a text, OK and Cancel. OK hands the text to the click listener.
 */
public class InputDialogFragment extends AbstractDialogFragment {

    public interface DialogFragmentClickListener {
        void onPositiveButtonClicked(Editable text);
    }

    protected static final String ARG_TITLE = "input_dialog_title";
    protected static final String ARG_TEXT = "input_dialog_text";

    private DialogFragmentClickListener mClickListener;
    private EditText mInput;
    private final List<TextWatcher> mTextWatchers = new ArrayList<>();
    private final SparseBooleanArray mButtonsEnabled = new SparseBooleanArray();

    /**
     * @param title string resource of the title, shown in the core's text
     * @param text  text the field starts with, may be null
     */
    public static InputDialogFragment newInstance(Context context, @StringRes int title, String text,
                                                  DialogFragmentClickListener listener) {
        final InputDialogFragment fragment = new InputDialogFragment();
        fragment.setArguments(createArguments(context, title, text));
        fragment.mClickListener = listener;
        return fragment;
    }

    protected static Bundle createArguments(Context context, @StringRes int title, String text) {
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, ResourceManager.getCoreString(context, title));
        arguments.putString(ARG_TEXT, text);
        return arguments;
    }

    protected void setClickListener(DialogFragmentClickListener listener) {
        mClickListener = listener;
    }

    /**
     * The layout of the dialog's content; it holds the field with id inputDialogEditText.
     */
    protected int getContentLayout() {
        return R.layout.layout_input_dialog;
    }

    /**
     * Sets up the field after it is created, e.g. its hint.
     */
    protected void onInputCreated(EditText input) {
    }

    /**
     * Sets up the buttons of the dialog.
     */
    protected void onSetupButtons(AlertDialog.Builder builder) {
        builder.setPositiveButton(ResourceManager.getCoreString(getContext(), R.string.anui_button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mClickListener != null) {
                            mClickListener.onPositiveButtonClicked(mInput.getText());
                        }
                    }
                });
        builder.setNegativeButton(ResourceManager.getCoreString(getContext(), R.string.anui_button_cancel), null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        final View content = LayoutInflater.from(getContext()).inflate(getContentLayout(), null);
        mInput = (EditText) content.findViewById(R.id.inputDialogEditText);
        onInputCreated(mInput);
        for (TextWatcher watcher : mTextWatchers) {
            mInput.addTextChangedListener(watcher);
        }
        if (savedInstanceState == null && arguments != null && arguments.getString(ARG_TEXT) != null) {
            mInput.setText(arguments.getString(ARG_TEXT));
            mInput.setSelection(mInput.getText().length());
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setView(content);
        if (arguments != null) {
            builder.setTitle(arguments.getString(ARG_TITLE));
        }
        onSetupButtons(builder);

        final AlertDialog dialog = builder.create();
        // The keyboard opens with the dialog, since typing is all there is to do.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The buttons exist only once the dialog is shown.
        for (int i = 0; i < mButtonsEnabled.size(); i++) {
            applyButtonEnabled(mButtonsEnabled.keyAt(i), mButtonsEnabled.valueAt(i));
        }
    }

    /**
     * Watches the field; watchers added before the dialog is created are added to the field when
     * it is.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        mTextWatchers.add(watcher);
        if (mInput != null) {
            mInput.addTextChangedListener(watcher);
        }
    }

    /**
     * Sets the field's text (the text it starts with, before the dialog is created).
     */
    public void setText(String text) {
        if (getArguments() != null) {
            getArguments().putString(ARG_TEXT, text);
        }
        if (mInput != null) {
            mInput.setText(text);
            mInput.setSelection(mInput.getText().length());
        }
    }

    /**
     * Enables or disables a button of the dialog, e.g. DialogInterface.BUTTON_POSITIVE; the state
     * is kept for buttons not shown yet.
     */
    public void setButtonEnabled(int whichButton, boolean enabled) {
        mButtonsEnabled.put(whichButton, enabled);
        applyButtonEnabled(whichButton, enabled);
    }

    private void applyButtonEnabled(int whichButton, boolean enabled) {
        if (getDialog() instanceof AlertDialog) {
            final Button button = ((AlertDialog) getDialog()).getButton(whichButton);
            if (button != null) {
                button.setEnabled(enabled);
            }
        }
    }
}
