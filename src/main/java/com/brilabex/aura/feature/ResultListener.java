package com.brilabex.aura.feature;

import android.content.Intent;

/**
 * Gets the main activity's results for the request code it was registered with.
 */
public interface ResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
