package com.brilabex.aura.views;

import android.support.annotation.NonNull;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.helper.BasePresentationViewContentLayout;

/**
 * Snackbar-like bar at the bottom of the screen showing a BasePresentationViewContentLayout: a
 * message, an additional and an extra line and a button.
 */
public class BasePresentationView extends BaseTransientBottomBar<BasePresentationView> {

	private final BasePresentationViewContentLayout mContent;

	protected BasePresentationView(@NonNull ViewGroup parent, @NonNull View content,
								   @NonNull ContentViewCallback contentViewCallback) {
		super(parent, content, contentViewCallback);
		mContent = (BasePresentationViewContentLayout) content;
	}

	/**
	 * The nearest CoordinatorLayout above the view, else the window's content frame (or the
	 * topmost frame found), as for a snackbar.
	 */
	protected static ViewGroup findSuitableParent(View view) {
		ViewGroup fallback = null;
		View current = view;
		while (current != null) {
			if (current instanceof CoordinatorLayout) {
				return (ViewGroup) current;
			}
			if (current instanceof FrameLayout) {
				if (current.getId() == android.R.id.content) {
					return (ViewGroup) current;
				}
				fallback = (ViewGroup) current;
			}
			final ViewParent parent = current.getParent();
			current = parent instanceof View ? (View) parent : null;
		}
		return fallback;
	}

	/**
	 * Inflates the bar's content for the parent, not yet attached.
	 */
	protected static BasePresentationViewContentLayout makeContentLayout(ViewGroup parent) {
		return (BasePresentationViewContentLayout) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_presentation_view_content, parent, false);
	}

	public BasePresentationViewContentLayout getContent() {
		return mContent;
	}

	/**
	 * Sets the message.
	 */
	public BasePresentationView setText(CharSequence text) {
		mContent.getTitle().setText(text);
		return this;
	}
}
