package com.brilabex.aura.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of views of which one is selected, each standing for a value: a child's android:tag holds
 * the name of its value (for an enum, the constant's name). A tap on a child, or setSelected,
 * selects it and tells the listeners about the new value.
 *
 * @param <T> type of the values
 */
public class ToggleViewGroup<T> extends LinearLayout {

    public interface StateChangeListener<T> {
        void onSelectionChanged(T selected);
    }

    private final List<StateChangeListener<T>> mListeners = new ArrayList<>();
    private T mSelected;

    private final OnClickListener mChildClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final T value = valueOf(v);
            if (value != null) {
                setSelected(value);
            }
        }
    };

    public ToggleViewGroup(Context context) {
        super(context);
    }

    public ToggleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(mChildClickListener);
    }

    public void addSelectionChangeListener(StateChangeListener<T> listener) {
        mListeners.add(listener);
    }

    /**
     * Selects the child of the value; the listeners are told when the value differs from the
     * selected one.
     */
    public void setSelected(T value) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final boolean selected = value != null && String.valueOf(value).equals(String.valueOf(child.getTag()));
            child.setSelected(selected);
            onChildSelectionChanged(child, selected);
        }
        if (value == null ? mSelected != null : !value.equals(mSelected)) {
            mSelected = value;
            for (StateChangeListener<T> listener : new ArrayList<>(mListeners)) {
                listener.onSelectionChanged(value);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Hook for subclasses to restyle a child whose selection changed.
     */
    protected void onChildSelectionChanged(View child, boolean selected) {
    }

    /**
     * The value of a child from its tag. Enum values are found by name once a value of the enum is
     * known (after the first setSelected); other values only when selected already.
     */
    @SuppressWarnings("unchecked")
    private T valueOf(View child) {
        final String name = String.valueOf(child.getTag());
        if (mSelected == null) {
            return null;
        }
        if (name.equals(String.valueOf(mSelected))) {
            return mSelected;
        }
        if (mSelected instanceof Enum) {
            for (Object constant : ((Enum) mSelected).getDeclaringClass().getEnumConstants()) {
                if (name.equals(((Enum) constant).name())) {
                    return (T) constant;
                }
            }
        }
        return null;
    }
}
