package com.brilabex.aura.frw;

/**
 * A run of steps that starts at a given map point and heading. Sequences are joined into a
 * doubly linked list; the view plays one sequence per call of next().
 */
class Sequence {

    private final int mInitialX;
    private final int mInitialY;
    private final float mInitialRotation;
    private final Step mFirstStep;

    private Sequence mNext;
    private Sequence mPrev;

    private Sequence(Builder builder) {
        mInitialX = builder.mInitialX;
        mInitialY = builder.mInitialY;
        mInitialRotation = builder.mInitialRotation;
        mFirstStep = builder.mFirstStep;
    }

    int getInitialX() {
        return mInitialX;
    }

    int getInitialY() {
        return mInitialY;
    }

    float getInitialRotation() {
        return mInitialRotation;
    }

    Step getFirstStep() {
        return mFirstStep;
    }

    void setNext(Sequence next) {
        mNext = next;
    }

    void setPrev(Sequence prev) {
        mPrev = prev;
    }

    boolean hasNext() {
        return mNext != null;
    }

    Sequence getNext() {
        return mNext;
    }

    static class Builder {

        private final int mInitialX;
        private final int mInitialY;
        private final float mInitialRotation;

        private Step mFirstStep;
        private Step mLastStep;

        /**
         * @param x map x the sequence starts at
         * @param y map y the sequence starts at
         * @param rotation the vehicle's heading at the start, in degrees
         */
        Builder(int x, int y, float rotation) {
            mInitialX = x;
            mInitialY = y;
            mInitialRotation = rotation;
        }

        /**
         * Appends a step after the ones added so far.
         */
        Builder step(Step step) {
            if (mFirstStep == null) {
                mFirstStep = step;
            } else {
                mLastStep.setNextStep(step);
            }
            mLastStep = step;
            return this;
        }

        Sequence build() {
            return new Sequence(this);
        }
    }
}
