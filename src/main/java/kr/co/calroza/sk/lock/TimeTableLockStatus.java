/*
 * Mutable holder for a lock flag, the minutes until the next lock and the current hour. equals,
 * hashCode and toString all use exactly these three fields.
 */
package kr.co.calroza.sk.lock;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimeTableLockStatus {
    private int currentHour;
    private boolean lock;
    private int nextLockRemainMinutes;

    public TimeTableLockStatus() {
        // Mask 7 = 1|2|4 replaces every argument. The result is lock false, nextLockRemainMinutes
        // -1 and currentHour -1; the zeros passed here are ignored.
        this(false, 0, 0, 7, null);
    }

    public TimeTableLockStatus(boolean lock, int nextLockRemainMinutes, int currentHour) {
        this.lock = lock;
        this.nextLockRemainMinutes = nextLockRemainMinutes;
        this.currentHour = currentHour;
    }

    public TimeTableLockStatus(boolean lock, int nextLockRemainMinutes, int currentHour, int mask, DefaultConstructorMarker marker) {
        // Each set bit picks the default for one parameter: bit 1 gives lock=false, bit 2 gives
        // minutes=-1 and bit 4 gives hour=-1. For example, mask 6 keeps lock but sets both numbers
        // to -1.
        this((mask & 1) != 0 ? false : lock, (mask & 2) != 0 ? -1 : nextLockRemainMinutes, (mask & 4) != 0 ? -1 : currentHour);
    }

    public final int getCurrentHour() {
        return this.currentHour;
    }

    public final boolean isLock() {
        return this.lock;
    }

    public final int getNextLockRemainMinutes() {
        return this.nextLockRemainMinutes;
    }

    public final void setCurrentHour(int currentHour) {
        this.currentHour = currentHour;
    }

    public final void setLock(boolean lock) {
        this.lock = lock;
    }

    public final void setNextLockRemainMinutes(int nextLockRemainMinutes) {
        this.nextLockRemainMinutes = nextLockRemainMinutes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeTableLockStatus)) {
            return false;
        }
        TimeTableLockStatus timeTableLockStatus = (TimeTableLockStatus) other;
        if (this.lock != timeTableLockStatus.lock) {
            return false;
        }
        if (this.nextLockRemainMinutes == timeTableLockStatus.nextLockRemainMinutes) {
            return this.currentHour == timeTableLockStatus.currentHour;
        }
        return false;
    }

    public int hashCode() {
        // Combines the same three fields as equals, using multiplier 31, so equal objects hash
        // alike. Because the setters change these fields, an instance's hash changes after it is
        // mutated.
        return (((Boolean.hashCode(this.lock) * 31) + Integer.hashCode(this.nextLockRemainMinutes)) * 31) + Integer.hashCode(this.currentHour);
    }

    public String toString() {
        return "TimeTableLockStatus(lock=" + this.lock + ", nextLockRemainMinutes=" + this.nextLockRemainMinutes + ", currentHour=" + this.currentHour + ')';
    }
}
