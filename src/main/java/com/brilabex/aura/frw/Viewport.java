package com.brilabex.aura.frw;

/**
 * The part of the tile map that the view shows: its top-left corner in map units and the view
 * size. The view draws scaled about its centre, so a scale below 1 shows more of the map around
 * the centre and a scale above 1 shows less.
 */
class Viewport {

    static final int TILE_SIZE = 256;

    private final int mWidth;
    private final int mHeight;
    private final float mScale;

    private int mX;
    private int mY;

    Viewport(int width, int height, float scale) {
        mWidth = width;
        mHeight = height;
        mScale = scale;
    }

    /**
     * Moves the top-left corner to the map point (x, y).
     */
    void translateTo(int x, int y) {
        mX = x;
        mY = y;
    }

    int getX() {
        return mX;
    }

    int getY() {
        return mY;
    }

    int getCenterX() {
        return mWidth / 2;
    }

    int getCenterY() {
        return mHeight / 2;
    }

    /**
     * Whether any part of the tile is on screen. Tile row indexX runs along y and column indexY
     * along x, as the view draws them.
     */
    boolean containsTile(Tile tile) {
        final float halfWidth = getCenterX() / mScale;
        final float halfHeight = getCenterY() / mScale;
        final float left = mX + getCenterX() - halfWidth;
        final float right = mX + getCenterX() + halfWidth;
        final float top = mY + getCenterY() - halfHeight;
        final float bottom = mY + getCenterY() + halfHeight;

        final int tileLeft = tile.getIndexY() * TILE_SIZE;
        final int tileTop = tile.getIndexX() * TILE_SIZE;
        return tileLeft < right && tileLeft + TILE_SIZE > left
                && tileTop < bottom && tileTop + TILE_SIZE > top;
    }
}
