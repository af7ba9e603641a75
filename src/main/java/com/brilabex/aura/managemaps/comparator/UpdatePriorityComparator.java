package com.brilabex.aura.managemaps.comparator;

import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.Comparator;

/**
 * Orders map updates for installing: mandatory components first, then the updates that free the
 * most space (new size minus installed size, smallest first), then the smaller downloads. An
 * update briefly needs its new size on top of the old one, so this order keeps the peak space
 * needed low.
 */
public class UpdatePriorityComparator implements Comparator<StoreEntry> {

    @Override
    public int compare(StoreEntry lhs, StoreEntry rhs) {
        final int mandatory = Boolean.compare(isMandatory(rhs), isMandatory(lhs));
        if (mandatory != 0) {
            return mandatory;
        }
        final int delta = Long.compare(getGrowth(lhs), getGrowth(rhs));
        if (delta != 0) {
            return delta;
        }
        return Long.compare(getNewSize(lhs), getNewSize(rhs));
    }

    private static boolean isMandatory(StoreEntry entry) {
        return entry instanceof ComponentEntry && ((ComponentEntry) entry).isMandatory();
    }

    /**
     * How much more space the entry takes once updated; negative when it shrinks.
     */
    private static long getGrowth(StoreEntry entry) {
        if (entry instanceof ComponentEntry) {
            final ComponentEntry component = (ComponentEntry) entry;
            return component.getSize() - component.getSizeBeforeUpdate();
        }
        if (entry instanceof ComponentGroupEntry) {
            long growth = 0;
            for (ComponentEntry component : ((ComponentGroupEntry) entry).getSubComponents()) {
                growth += component.getSize() - component.getSizeBeforeUpdate();
            }
            return growth;
        }
        return 0;
    }

    private static long getNewSize(StoreEntry entry) {
        if (entry instanceof ComponentEntry) {
            return ((ComponentEntry) entry).getSize();
        }
        if (entry instanceof ComponentGroupEntry) {
            return ((ComponentGroupEntry) entry).getSize();
        }
        return 0;
    }
}
