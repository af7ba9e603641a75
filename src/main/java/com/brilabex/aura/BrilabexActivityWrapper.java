package com.brilabex.aura;

import android.support.v7.app.AppCompatActivity;

/**
 * The activity base under the app's main activity.
 */
public abstract class BrilabexActivityWrapper extends AppCompatActivity {
}
