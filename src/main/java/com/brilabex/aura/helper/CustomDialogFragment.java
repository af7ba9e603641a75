package com.brilabex.aura.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.ArrayAdapter;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.ErrorInfinarioProvider;
import com.brilabex.aura.resources.ResourceManager;

/**
 * The app's message dialog: title, body or a list, and up to two buttons, put together with
 * {@link Builder}. Texts given as resource ids are looked up through ResourceManager.
 * The texts outlive a recreation of the dialog; the listeners do not, so after one the buttons
 * only close it.
 */
public class CustomDialogFragment extends AppCompatDialogFragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_BODY = "body";
	private static final String ARG_POSITIVE = "positive_button";
	private static final String ARG_NEGATIVE = "negative_button";
	private static final String ARG_ITEMS = "items";
	private static final String ARG_INFINARIO_ERROR = "infinario_error";

	private Context mContext;
	private DialogInterface.OnClickListener mPositiveListener;
	private DialogInterface.OnClickListener mNegativeListener;
	private DialogInterface.OnClickListener mItemsListener;
	private DialogInterface.OnCancelListener mOnCancelListener;
	private DialogInterface.OnDismissListener mOnDismissListener;

	/**
	 * The dialog reports an error: when it shows, the text is tracked as "Error shown".
	 */
	public CustomDialogFragment setInfinarioError(String errorText) {
		getArguments().putString(ARG_INFINARIO_ERROR, errorText);
		return this;
	}

	/**
	 * Shows the dialog in the activity the builder was given, also after its state was saved.
	 */
	public void showAllowingStateLoss(String tag) {
		((FragmentActivity) mContext).getSupportFragmentManager()
				.beginTransaction()
				.add(this, tag)
				.commitAllowingStateLoss();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final Context context = getActivity();
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(args.getString(ARG_TITLE));
		final CharSequence[] items = args.getCharSequenceArray(ARG_ITEMS);
		if (items != null) {
			builder.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), mItemsListener);
		} else {
			builder.setMessage(args.getString(ARG_BODY));
		}
		if (args.containsKey(ARG_POSITIVE)) {
			builder.setPositiveButton(args.getString(ARG_POSITIVE), mPositiveListener);
		}
		if (args.containsKey(ARG_NEGATIVE)) {
			builder.setNegativeButton(args.getString(ARG_NEGATIVE), mNegativeListener);
		}

		final String errorText = args.getString(ARG_INFINARIO_ERROR);
		if (savedInstanceState == null && errorText != null) {
			InfinarioAnalyticsLogger.getInstance(context).track("Error shown", new ErrorInfinarioProvider() {
				@Override
				protected String getErrorText() {
					return errorText;
				}
			});
		}
		return builder.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (mOnCancelListener != null) {
			mOnCancelListener.onCancel(dialog);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mOnDismissListener != null) {
			mOnDismissListener.onDismiss(dialog);
		}
	}

	/**
	 * Collects the dialog's texts and listeners; the context must be the activity that shows it.
	 */
	public static class Builder {

		private final Context mContext;
		private final Bundle mArgs = new Bundle();
		private DialogInterface.OnClickListener mPositiveListener;
		private DialogInterface.OnClickListener mNegativeListener;
		private DialogInterface.OnClickListener mItemsListener;
		private DialogInterface.OnCancelListener mOnCancelListener;
		private DialogInterface.OnDismissListener mOnDismissListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder title(@StringRes int titleRes) {
			return title(ResourceManager.getCoreString(mContext, titleRes));
		}

		public Builder title(String title) {
			mArgs.putString(ARG_TITLE, title);
			return this;
		}

		public Builder body(@StringRes int bodyRes) {
			return body(ResourceManager.getCoreString(mContext, bodyRes));
		}

		public Builder body(String body) {
			mArgs.putString(ARG_BODY, body);
			return this;
		}

		/**
		 * The body is the format filled with the arguments, as String.format does it.
		 */
		public Builder formattedBody(String format, Object... formatArgs) {
			return body(String.format(format, formatArgs));
		}

		/**
		 * A list to pick from in place of the body; the listener gets the index picked.
		 */
		public Builder simpleListAdapter(CharSequence[] items, DialogInterface.OnClickListener listener) {
			mArgs.putCharSequenceArray(ARG_ITEMS, items);
			mItemsListener = listener;
			return this;
		}

		/**
		 * @param listener may be null: the button then only closes the dialog
		 */
		public Builder positiveButton(@StringRes int textRes, DialogInterface.OnClickListener listener) {
			return positiveButton(ResourceManager.getCoreString(mContext, textRes), listener);
		}

		public Builder positiveButton(String text, DialogInterface.OnClickListener listener) {
			mArgs.putString(ARG_POSITIVE, text);
			mPositiveListener = listener;
			return this;
		}

		/**
		 * @param listener may be null: the button then only closes the dialog
		 */
		public Builder negativeButton(@StringRes int textRes, DialogInterface.OnClickListener listener) {
			return negativeButton(ResourceManager.getCoreString(mContext, textRes), listener);
		}

		public Builder negativeButton(String text, DialogInterface.OnClickListener listener) {
			mArgs.putString(ARG_NEGATIVE, text);
			mNegativeListener = listener;
			return this;
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			mOnCancelListener = listener;
			return this;
		}

		public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
			mOnDismissListener = listener;
			return this;
		}

		public CustomDialogFragment build() {
			final CustomDialogFragment fragment = new CustomDialogFragment();
			fragment.setArguments(new Bundle(mArgs));
			fragment.mContext = mContext;
			fragment.mPositiveListener = mPositiveListener;
			fragment.mNegativeListener = mNegativeListener;
			fragment.mItemsListener = mItemsListener;
			fragment.mOnCancelListener = mOnCancelListener;
			fragment.mOnDismissListener = mOnDismissListener;
			return fragment;
		}
	}
}
