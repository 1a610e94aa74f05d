/*
 * Runnable that calls BlockActivity.applyPosition with the position fixed at construction, so the
 * value used is the one captured, not one read at run time.
 */
package com.skt.thug.app.activity;

public final class BlockRunnable implements Runnable {

    public final BlockActivity activity;

    public final int position;

    public BlockRunnable(BlockActivity blockActivity, int position) {
        this.activity = blockActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        BlockActivity.applyPosition(this.activity, this.position);
    }
}
