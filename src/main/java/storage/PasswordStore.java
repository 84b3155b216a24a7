package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The passcode and the records-saved flag. They live in their own preferences file, apart from
 * STARTAPP, whose "Password" key MainActivity resets to "" on a first start.
 */
public class PasswordStore {
    /**
     * What getPassword gives while no code is saved.
     */
    private static final String NO_PASSWORD = "00000";
    private final SharedPreferences prefs;

    public PasswordStore(Context context) {
        prefs = context.getSharedPreferences("PASSWORD_STORE", Context.MODE_PRIVATE);
    }

    public String getPassword() {
        return prefs.getString("password", NO_PASSWORD);
    }

    public void savePassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    public boolean isDataSaved() {
        return prefs.getBoolean("dataSaved", false);
    }

    public void setDataSaved(boolean saved) {
        prefs.edit().putBoolean("dataSaved", saved).apply();
    }
}
