package com.brilabex.aura.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.brilabex.aura.resources.Typefaces;

import java.util.Locale;

/**
 * Small view, colour and drawable helpers shared by the screens.
 */
public class UiUtils {

	/** Cross-fade time of setImageDrawableWithFade when none is given. */
	private static final int DEFAULT_FADE_DURATION = 200;

	public static @ColorInt int getColor(Context context, @ColorRes int colorRes) {
		return ContextCompat.getColor(context, colorRes);
	}

	/**
	 * The colour a theme attribute of the context's theme points to, e.g. R.attr.itemPrimaryColor.
	 */
	public static @ColorInt int getThemedColor(Context context, @AttrRes int attr) {
		final TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		if (value.resourceId != 0) {
			return ContextCompat.getColor(context, value.resourceId);
		}
		return value.data;
	}

	public static Drawable getDrawable(Context context, @DrawableRes int drawableRes) {
		return AppCompatResources.getDrawable(context, drawableRes);
	}

	/**
	 * Loads a vector drawable the same way on every API level.
	 */
	public static Drawable getVectorDrawable(Context context, @DrawableRes int drawableRes) {
		return AppCompatResources.getDrawable(context, drawableRes);
	}

	/**
	 * A tinted copy: the tint does not reach other users of the same drawable resource.
	 */
	public static Drawable getVectorDrawableWithTint(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
		return setTint(getVectorDrawable(context, drawableRes).mutate(), color);
	}

	public static Drawable getVectorDrawableWithColorResTint(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
		return drawableRes == 0 ? null : getVectorDrawableWithTint(context, drawableRes, getColor(context, colorRes));
	}

	/**
	 * Returns the tinted drawable to use in place of the given one; null stays null.
	 */
	public static Drawable setTint(@Nullable Drawable drawable, @ColorInt int color) {
		if (drawable == null) {
			return null;
		}
		final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
		DrawableCompat.setTint(wrapped, color);
		return wrapped;
	}

	public static void setTint(ImageView imageView, @ColorInt int color) {
		ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
	}

	/**
	 * The core hands colours over as ABGR; Android wants ARGB, so red and blue swap places.
	 */
	public static int ABGRtoARGB(int abgr) {
		return (abgr & 0xFF00FF00) | ((abgr & 0xFF) << 16) | ((abgr >> 16) & 0xFF);
	}

	/**
	 * Hidden views keep their space (INVISIBLE).
	 */
	public static void makeViewVisible(View view, boolean visible) {
		makeViewVisible(view, visible, false);
	}

	/**
	 * @param gone a hidden view gives up its space (GONE) instead of keeping it (INVISIBLE)
	 */
	public static void makeViewVisible(View view, boolean visible, boolean gone) {
		final int visibility = visible ? View.VISIBLE : (gone ? View.GONE : View.INVISIBLE);
		if (view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	public static boolean isRtl(View view) {
		return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
	}

	public static boolean isRtl(Context context) {
		final Configuration configuration = context.getResources().getConfiguration();
		return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	public static float dpToPixels(Resources resources, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	public static void setBackgroundCompat(View view, Drawable background) {
		ViewCompat.setBackground(view, background);
	}

	public static void setImageDrawableWithFade(ImageView imageView, Drawable drawable) {
		setImageDrawableWithFade(imageView, drawable, DEFAULT_FADE_DURATION);
	}

	/**
	 * Cross-fades from the image shown now to the given one; with nothing shown yet the new image
	 * is set at once.
	 */
	public static void setImageDrawableWithFade(ImageView imageView, Drawable drawable, int durationMs) {
		Drawable current = imageView.getDrawable();
		// A fade still running (or done) is a TransitionDrawable; its last layer is what shows.
		if (current instanceof TransitionDrawable) {
			final TransitionDrawable transition = (TransitionDrawable) current;
			current = transition.getDrawable(transition.getNumberOfLayers() - 1);
		}
		if (current == null || current == drawable) {
			imageView.setImageDrawable(drawable);
			return;
		}
		final TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, drawable});
		transition.setCrossFadeEnabled(true);
		imageView.setImageDrawable(transition);
		transition.startTransition(durationMs);
	}

	/**
	 * Animated vector drawables need API 21.
	 */
	public static boolean canHandleAnimatedVectors() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * False when the user has switched animations off in the developer settings.
	 */
	public static boolean isAnimationEnabled(Context context) {
		return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
	}

	/**
	 * Fades the view out and then hides it.
	 *
	 * @param endAction run once the view is hidden, may be null
	 * @param gone      the view gives up its space (GONE) instead of keeping it (INVISIBLE)
	 */
	public static void fadeOutView(final View view, int durationMs, @Nullable final Runnable endAction, final boolean gone) {
		view.animate().cancel();
		view.animate()
				.alpha(0f)
				.setDuration(durationMs)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						view.setVisibility(gone ? View.GONE : View.INVISIBLE);
						if (endAction != null) {
							endAction.run();
						}
					}
				});
	}

	/**
	 * Shows the view and fades it in from where its alpha stands.
	 */
	public static void fadeInView(View view, int durationMs) {
		view.animate().cancel();
		if (view.getVisibility() != View.VISIBLE) {
			view.setAlpha(0f);
			view.setVisibility(View.VISIBLE);
		}
		view.animate()
				.alpha(1f)
				.setDuration(durationMs);
	}

	/**
	 * A short grow-and-back pulse that draws the eye to the view.
	 */
	public static void bounceAnimation(final View view) {
		final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 0.9f, 1f);
		final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 0.9f, 1f);
		final AnimatorSet bounce = new AnimatorSet();
		bounce.playTogether(scaleX, scaleY);
		bounce.setDuration(400);
		bounce.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setScaleX(1f);
				view.setScaleY(1f);
			}
		});
		bounce.start();
	}

	/**
	 * Pops a floating action button in from nothing.
	 */
	public static void animateFab(FloatingActionButton fab) {
		fab.setScaleX(0f);
		fab.setScaleY(0f);
		fab.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setInterpolator(new OvershootInterpolator())
				.setDuration(300);
	}

	/**
	 * The text set in one of the app's fonts (a string resource holding the font's asset path).
	 *
	 * @param allCaps the text is shown in capitals
	 */
	public static CharSequence makeCustomFontText(Context context, String text, @StringRes int fontRes, boolean allCaps) {
		final String shown = allCaps ? text.toUpperCase(Locale.getDefault()) : text;
		final SpannableString spannable = new SpannableString(shown);
		spannable.setSpan(new FontSpan(Typefaces.getFont(context, fontRes)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Draws and measures its text in one typeface.
	 */
	private static class FontSpan extends MetricAffectingSpan {

		private final Typeface mTypeface;

		FontSpan(Typeface typeface) {
			mTypeface = typeface;
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			paint.setTypeface(mTypeface);
		}

		@Override
		public void updateMeasureState(@NonNull TextPaint paint) {
			paint.setTypeface(mTypeface);
		}
	}
}
