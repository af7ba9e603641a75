package com.brilabex.aura.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.brilabex.aura.views.font_specials.SEditText;

/**
 * Search field that tells when the keyboard is being closed with the back key (the field itself
 * keeps focus then) and when its selection changes.
 */
public class SearchEditText extends SEditText {

	public interface OnKeyboardIsHidingListener {
		void onKeyboardIsHiding();
	}

	public interface OnSelectionChangedListener {
		void onSelectionChanged(int start, int end);
	}

	private OnKeyboardIsHidingListener mOnKeyboardIsHidingListener;
	private OnSelectionChangedListener mOnSelectionChangedListener;

	public SearchEditText(Context context) {
		super(context);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnKeyboardIsHidingListener(OnKeyboardIsHidingListener listener) {
		mOnKeyboardIsHidingListener = listener;
	}

	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		mOnSelectionChangedListener = listener;
	}

	/**
	 * The back key released while the field has the keyboard closes the keyboard; the listener is
	 * told, and the key goes on to the keyboard as usual.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnKeyboardIsHidingListener != null) {
			mOnKeyboardIsHidingListener.onKeyboardIsHiding();
		}
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// called from the TextView constructor too, before the listener field is set
		if (mOnSelectionChangedListener != null) {
			mOnSelectionChangedListener.onSelectionChanged(selStart, selEnd);
		}
	}
}
