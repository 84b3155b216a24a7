package common;

/**
 * State shared between the settings and passcode screens.
 */
public class AppState {
    /**
     * Milliseconds each passcode slot keeps blinking after a wrong entry.
     */
    public static int sleepDelay = 200;
    public static long vibrateDuration = 300;
    /**
     * Raised by SettingPage when a code is set, so PasswordChange opens in the change flow.
     */
    public static boolean changeRequested = false;
    public static boolean unlocked = false;
}
