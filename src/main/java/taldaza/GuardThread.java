/*
 * Thread subclass whose only addition is a public static flag that starts false.
 */
package taldaza;

public class GuardThread extends Thread {

    public static boolean active = false;
}
