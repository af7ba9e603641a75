package com.brilabex.aura.analytics.providers;

import android.support.annotation.NonNull;

import java.util.Locale;
import java.util.Map;

/**
 * A settings screen named by its fragment's class: the attribute is "settings_" and the class's
 * simple name without "SettingsFragment" or "Fragment", in lower-case words, e.g.
 * MapsAndDataStorageSettingsFragment gives "settings_maps and data storage".
 */
public class SettingsInfinarioProviderByName extends SettingsInfinarioProvider {
    private final String mClassName;

    public SettingsInfinarioProviderByName(@NonNull final String className, @NonNull final String settingsValue) {
        super(settingsValue);
        mClassName = className;
    }

    @Override
    public void fillAttributes(@NonNull Map<String, Object> attr) {
        attr.put("settings_" + toScreenName(mClassName), mAttributeValue);
    }

    private static String toScreenName(String className) {
        String name = className.substring(className.lastIndexOf('.') + 1);
        name = name.substring(name.lastIndexOf('$') + 1);
        if (name.endsWith("SettingsFragment")) {
            name = name.substring(0, name.length() - "SettingsFragment".length());
        } else if (name.endsWith("Fragment")) {
            name = name.substring(0, name.length() - "Fragment".length());
        }
        // "GiveUsFeedback" -> "give us feedback"
        return name.replaceAll("([a-z0-9])([A-Z])", "$1 $2").toLowerCase(Locale.US);
    }
}
