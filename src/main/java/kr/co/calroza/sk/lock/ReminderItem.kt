package kr.co.calroza.sk.lock

/**
 * One lock reminder: [value] minutes before the lock (or of the time limit), and whether the
 * child is notified ([notify] 1) or not (0).
 */
data class ReminderItem(val value: Int, val notify: Int)
