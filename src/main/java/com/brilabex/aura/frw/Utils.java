package com.brilabex.aura.frw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.brilabex.aura.BrilabexMain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

/**
 * Paths and bitmap loading of the first-run animation. Its pictures are assets under frw/: the
 * background tiles frw/bg/ROW_COLUMN.png, the foreground tiles frw/fg/ROW_COLUMN.png and the
 * sprites frw/sprites/NAME. Background tiles that are plain ground or plain sea are drawn as a
 * coloured square instead of a picture; frw/bg/ground.txt and frw/bg/sea.txt list them, one
 * ROW_COLUMN a line.
 */
class Utils {

    private static final String ROOT = "frw/";

    private Utils() {
    }

    static Paint createBitmapPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    static String makeSpritesPath(String name) {
        return ROOT + "sprites/" + name;
    }

    static String makeBgPath(int row, int column) {
        return ROOT + "bg/" + row + "_" + column + ".png";
    }

    static String makeFgPath(int row, int column) {
        return ROOT + "fg/" + row + "_" + column + ".png";
    }

    static HashSet<String> createReplaceableGroundBitmapPaths() {
        return readBgPathList("ground.txt");
    }

    static HashSet<String> createReplaceableSeaBitmapPaths() {
        return readBgPathList("sea.txt");
    }

    /**
     * @return the decoded asset, or null when there is no such asset
     */
    static Bitmap loadBitmap(Context context, String path) {
        return loadBitmap(context, path, null);
    }

    /**
     * Decodes the asset into the memory of reuse when that bitmap can hold it (reuse may be null).
     *
     * @return the decoded asset, or null when there is no such asset
     */
    static Bitmap loadBitmap(Context context, String path, Bitmap reuse) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inBitmap = reuse;
        try {
            return decode(context, path, options);
        } catch (IllegalArgumentException e) {
            // reuse is too small or of another configuration: decode into a new bitmap
            options.inBitmap = null;
            return decode(context, path, options);
        }
    }

    private static Bitmap decode(Context context, String path, BitmapFactory.Options options) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static HashSet<String> readBgPathList(String listName) {
        final HashSet<String> paths = new HashSet<>();
        // The list is read from the assets of the running main activity; no context is passed in.
        final Context context = BrilabexMain.getInstance();
        if (context == null) {
            return paths;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ROOT + "bg/" + listName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    paths.add(ROOT + "bg/" + line + ".png");
                }
            }
        } catch (IOException e) {
            // no list: every background tile is a picture
        }
        return paths;
    }
}
