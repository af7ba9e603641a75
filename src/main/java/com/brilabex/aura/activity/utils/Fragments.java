package com.brilabex.aura.activity.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractFragment;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;
import com.brilabex.aura.helper.CrashlyticsHelper;

/**
 * Static helpers for the activity's fragment layers. Operations that need the host are skipped (or
 * return null/false) unless the activity is a FragmentMethodsActivity.
 */
public class Fragments {

    /**
     * Start new fragment builder.
     * All the methods are chainable.
     * Several mandatory values are required for successful creation of the fragment. Otherwise fragment
     * will not be added or replaced.
     * Use Builder.add() or Builder.replace() methods to finish the process.<br><br>
     * <b>example:</b> Fragments.getBuilder(MyActivity.this, R.id.layer_dashboard).forClass(SomeFragment.class).withTag("tagToBeFoundBy").add()<br>
     */
    public static FragmentBuilder getBuilder(Activity activity, @IdRes int layer){
        return new FragmentBuilder(activity, layer);
    }

    @NonNull
    private static Bundle packData(Bundle data){
        return data == null
                ? new Bundle()
                : data;
    }

    /**
     * shows layer (makes {@link android.view.View#setVisibility(int)} invoked with {@link android.view.View#VISIBLE})
     * @param activity activity containing the layer
     * @param layer id of the layer to be shown
     * @return true if visibility status has changed
     */
    public static boolean showLayer(Activity activity, @IdRes int layer){
        // Throws NullPointerException if the activity has no view with this id.
        final View layerView = activity.findViewById(layer);
        boolean result = false;
        if(layerView.getVisibility() != View.VISIBLE)
        {
            layerView.setVisibility(View.VISIBLE);
            result = true;
        }
        return result;
    }

    /**
     * hides layer (makes {@link android.view.View#setVisibility(int)} invoked with {@link android.view.View#INVISIBLE})
     * @param activity activity containing the layer
     * @param layer id of the layer to be hidden
     * @return true if visibility status has changed
     */
    public static boolean hideLayer(Activity activity, @IdRes int layer){
        final View layerView = activity.findViewById(layer);
        boolean result = false;
        // Uses INVISIBLE, not GONE, so the layer keeps its place in the layout.
        if(View.INVISIBLE != layerView.getVisibility())
        {
            layerView.setVisibility(View.INVISIBLE);
            result = true;
        }
        return result;
    }

    /**
     * Unwraps one level of ContextWrapper to reach an Activity. A context wrapped more deeply, or
     * a non-Activity context, returns false.
     */
    public static boolean isLayerVisibleToUser(Context context, @IdRes int layer){
        if(!(context instanceof Activity) && context instanceof ContextWrapper) {
            ContextWrapper wrapper = ((ContextWrapper)context);
            context = wrapper.getBaseContext();
        }
        return context instanceof Activity && isLayerVisibleToUser((Activity)context, layer);
    }

    /**
     * Checks if there's at least one view inflated in the view hierarchy under given layer view and
     * layer is not completely overlaid by any layer above it.
     *
     * @param activity activity containing the layer
     * @param layer id of layer to be checked
     * @return true if layer is visible to user
     */
    public static boolean isLayerVisibleToUser(Activity activity, @IdRes int layer){
        if(isLayerVisible(activity, layer)){
            // Layers are stacked base < overlay < dashboard < top overlay. A layer counts as seen
            // only if no layer above it is potentially visible. Ids outside this list count as
            // visible once they are visible themselves.
            switch (layer){
                case R.id.layer_base:
                    return !isLayerVisible(activity, R.id.layer_overlay)
                            && !isLayerVisible(activity, R.id.layer_dashboard)
                            && !isLayerVisible(activity, R.id.layer_top_overlay);
                case R.id.layer_overlay:
                    return !isLayerVisible(activity, R.id.layer_dashboard)
                            && !isLayerVisible(activity, R.id.layer_top_overlay);
                case R.id.layer_dashboard:
                    return !isLayerVisible(activity, R.id.layer_top_overlay);
                default:
                    return true;
            }
        }
        return false;
    }

    private static boolean isLayerVisible(Activity activity, @IdRes int layer) {
        // Only the top overlay depends on its fragment's maximized state. It counts as maximized
        // when it holds no fragment.
        boolean maximized = true;
        if(layer == R.id.layer_top_overlay){
            // This cast assumes the fragment in the top overlay is an AbstractFragment. Any other
            // type throws ClassCastException.
            final AbstractFragment fragment = (AbstractFragment) findFragmentForLayer(activity, R.id.layer_top_overlay);
            if(fragment != null){
                maximized = fragment.isMaximized();
            }
        }
        // The layer view must be a ViewGroup, otherwise the cast throws.
        final ViewGroup layerView = ((ViewGroup)activity.findViewById(layer));
        //layer is potentially visible if it's visible to eye and has at least one child; the top overlay also needs to be maximized
        return layerView.getVisibility() == View.VISIBLE && layerView.getChildCount() > 0 && maximized;
    }

    @Deprecated
    public static void addDashboard(Activity activity, Class<? extends AbstractScreenFragment> fClass, String tag, Bundle bundle, boolean addToBackStack) {
        addDashboard(activity, fClass, tag, bundle, addToBackStack, null);
    }

    @Deprecated
    public static void addDashboard(Activity activity, Class<? extends AbstractScreenFragment> fClass, String tag, Bundle bundle, boolean addToBackStack, FragmentResultCallback resultCallback) {
        addDashboard(activity, fClass, tag, bundle, addToBackStack, resultCallback, 0, 0);
    }

    @Deprecated
    public static void addDashboard(Activity activity, Class<? extends AbstractScreenFragment> fClass, String tag, Bundle bundle, boolean addToBackStack, FragmentResultCallback resultCallback, @AnimRes int startAnimation, @AnimRes int exitAnimation) {
        if (activity instanceof FragmentMethodsActivity) {
            ((FragmentMethodsActivity)activity).addFragment(R.id.layer_dashboard, fClass, tag, addToBackStack, bundle, resultCallback, startAnimation, exitAnimation);
        }
    }

    @Deprecated
    public static void replaceDashboard(Activity activity, Class<? extends AbstractScreenFragment> fClass, String tag, Bundle bundle, boolean addToBackStack) {
        replaceDashboard(activity, fClass, tag, bundle, addToBackStack, null);
    }

    @Deprecated
    public static void replaceDashboard(Activity activity, Class<? extends AbstractScreenFragment> fClass, String tag, Bundle bundle, boolean addToBackStack, FragmentResultCallback resultCallback) {
        replaceDashboard(activity, fClass, tag, bundle, addToBackStack, resultCallback, 0, 0);
    }

    @Deprecated
    public static void replaceDashboard(Activity activity, Class<? extends AbstractScreenFragment> fClass, String tag, Bundle bundle, boolean addToBackStack, FragmentResultCallback resultCallback, @AnimRes int startAnimation, @AnimRes int exitAnimation) {
        if (activity instanceof FragmentMethodsActivity) {
            ((FragmentMethodsActivity)activity).replaceFragment(R.id.layer_dashboard, fClass, tag, addToBackStack, bundle, resultCallback, startAnimation, exitAnimation);
        }
    }

    private static boolean isFragmentPresent(Activity activity, String tag) {
        final Fragment fragment = findFragmentByTag(activity, tag);
        return fragment != null;
    }

    public static Fragment findFragmentByTag(Activity activity, String tag) {
        Fragment fragment = null;
        if (activity instanceof FragmentMethodsActivity) {
            fragment = ((FragmentMethodsActivity)activity).findFragmentByTag(tag);
        }
        return fragment;
    }

    public static Fragment findFragmentForLayer(Activity activity, @IdRes int layer) {
        Fragment fragment = null;
        if (activity instanceof FragmentMethodsActivity) {
            fragment = ((FragmentMethodsActivity)activity).findFragmentForLayer(layer);
        }
        return fragment;
    }

    public static boolean clearBackStack(Activity activity, boolean allowStateLoss) {
        // Flags 0 with a null tag is passed straight to the activity.
        return clearBackStack(activity, null, allowStateLoss, 0);
    }

    public static boolean clearBackStack(Activity activity, String tag, boolean allowStateLoss) {
        // Flag bit 2 enables the presence check in the overload below.
        return clearBackStack(activity, tag, allowStateLoss, 2);
    }

    public static boolean clearBackStack(Activity activity, String tag, boolean allowStateLoss, int flags) {
        boolean result = false;
        if (activity instanceof FragmentMethodsActivity) {
            String newTag = tag;
            // With bit 2 set, a tag whose fragment is not present is replaced by null. The
            // activity then clears without a tag instead of searching for a missing entry.
            if ((flags & 2) == 2 && !isFragmentPresent(activity, tag)) {
                newTag = null;
            }

            result = ((FragmentMethodsActivity)activity).clearBackStack(newTag, allowStateLoss, flags);
        }
        return result;
    }

    public static boolean clearBackStackRunning(Activity activity) {
        return activity instanceof FragmentMethodsActivity
                && ((FragmentMethodsActivity)activity).clearBackStackRunning();
    }

    /**
     * Collects the options for one fragment transaction. Each add or replace call builds a fresh
     * fragment instance from the same settings.
     */
    public final static class FragmentBuilder{
        private final Activity mActivity;
        private final int mLayer;
        /**
         * Index 0 is the start animation and index 1 is the exit animation. 0 means no animation.
         */
        private final int[] mAnimations;
        private Class<? extends AbstractScreenFragment> mClass;
        private Transition mTransition;
        private Bundle mData;
        private FragmentResultCallback mCallback;
        private String mTag;
        private boolean mAddToBackStack;
        private String mErrorMessage;

        private FragmentBuilder(Activity activity, @IdRes int layer) {
            mAddToBackStack = false;
            mActivity = activity;
            mLayer = layer;
            mAnimations = new int[]{0, 0};
        }

        /**
         * Set fragment class to be created and used for operation
         * @param clazz fragment class which new instance creation is required
         * @return this builder for further use
         */
        public FragmentBuilder forClass(Class<? extends AbstractScreenFragment> clazz) {
            mClass = clazz;
            return this;
        }

        /**
         * This tag is mandatory!
         * @param tag unique string used to identify the fragment
         * @return this builder for further use
         */
        public FragmentBuilder withTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * @param addToBack push current fragment to the top of backstack during replacing operation
         * @return this builder for further use
         */
        public FragmentBuilder addToBackStack(boolean addToBack) {
            mAddToBackStack = addToBack;
            return this;
        }

        /**
         * Set data for fragment to be added
         * @param data bundle with data to be used by created fragment
         * @return this builder for further use
         */
        public FragmentBuilder setData(Bundle data) {
            mData = data;
            return this;
        }

        /**
         * Set callback fragment to receive results from created fragment
         * @param callback implementation of {@link com.brilabex.aura.fragments.interfaces.FragmentResultCallback} interface
         * @return this builder for further use
         */
        public FragmentBuilder setCallback(FragmentResultCallback callback) {
            mCallback = callback;
            return this;
        }

        /**
         * sets only the start animation; the end animation is left unchanged (0 by default).
         * To ensure appropriate effect provide end animation as well
         * @param startAnimation start animation
         * @return this builder for further use
         */
        public FragmentBuilder setStartAnimation(@AnimRes int startAnimation) {
            mAnimations[0] = startAnimation;
            return this;
        }

        /**
         * sets both start and end animation used for the operation
         * @param startAnimation start animation
         * @param endAnimation end animation
         * @return this builder for further use
         */
        public FragmentBuilder setAnimations(@AnimRes int startAnimation,  @AnimRes int endAnimation) {
            mAnimations[0] = startAnimation;
            mAnimations[1] = endAnimation;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        public FragmentBuilder setTransition(Transition transition) {
            // On older platforms the transition is dropped silently and replace() passes null.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                mTransition = transition;
            }
            return this;
        }

        private boolean validateMandatoryValues(){
            // Order matters here. The activity type is checked first because buildFragment casts
            // mActivity right after validation passes. Only the first failure is stored in
            // mErrorMessage.
            if(!(mActivity instanceof FragmentMethodsActivity))
                return error("activity has to be of type FragmentMethodsActivity! Actual class is: " + (mActivity == null ? "NULL" : mActivity.getClass().getName()));
            else if(mTag == null)
                return error("tag not set");
            else if(mClass == null)
                return error("no fragment class defined");
            return true;
        }

        private boolean error(String message) {
            mErrorMessage = message;
            return false;
        }

        /**
         * adds new fragment to existing layer
         */
        public void add(){
            // A null result (failed validation, paused activity, or an instantiation error) means
            // nothing is added. No exception reaches the caller.
            final Fragment f = buildFragment();
            if(f != null){
                ((FragmentMethodsActivity)mActivity).addFragment(mLayer, f, mTag, mAddToBackStack, mAnimations[0], mAnimations[1]);
            }
        }


        /**
         * replaces existing fragment in {@link #mLayer}
         * with new one in the same layer
         */
        public void replace() {
            final Fragment f = buildFragment();
            if(f != null){
                ((FragmentMethodsActivity)mActivity).replaceFragment(mLayer, f, mTag, mAddToBackStack, mAnimations[0], mAnimations[1], mTransition);
            }
        }

        @Nullable
        private Fragment buildFragment() {
            AbstractFragment fragment = null;
            if(validateMandatoryValues()){
                // A transaction on a paused activity would risk a state-loss exception. Instead it
                // is logged as non-fatal and skipped, so the fragment is simply not shown.
                if(((FragmentMethodsActivity)mActivity).isPaused()){
                    CrashlyticsHelper.logException("FragmentBuilder", "Transaction lost. Operation with fragment of " + mClass.getName() + " with tag " + mTag + (mData == null ? " and no data" : " and data " + mData.toString()) + " not executed.", new IllegalStateException("Can not perform this operation while activity is paused"), false);
                    return fragment;
                }
                try {
                    // newInstance needs an accessible no-argument constructor. Any failure here is
                    // caught and yields null.
                    fragment = mClass.newInstance();
                    final Bundle data = packData(mData);
                    fragment.setArguments(data);
                    // A null callback is passed on as is. Whether it is stored is up to
                    // AbstractFragment.
                    fragment.registerResultCallback(mCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment = null;
                }
            }
            return fragment;
        }
    }
}
