/*
 * Lazily created singleton around the app's default SharedPreferences that writes and reads values
 * by their boxed type. init must run first, since prefs stays null until then and both accessors
 * would throw NullPointerException.
 */
package soha.motox.game.motoracefree.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    private SharedPreferences prefs = null;
    private static Preferences instance;

    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The runtime type picks the editor call. Any other type, null included, writes nothing but
     * still commits. commit writes synchronously, and its result is ignored.
     */
    public void putValue(String key, Object obj) {
        SharedPreferences.Editor editor = prefs.edit();

        if (obj instanceof Boolean)
            editor.putBoolean(key, (Boolean) obj);
        else if (obj instanceof Integer)
            editor.putInt(key, (Integer) obj);
        else if (obj instanceof Float)
            editor.putFloat(key, (Float) obj);
        else if (obj instanceof Long)
            editor.putLong(key, (Long) obj);
        else if (obj instanceof String)
            editor.putString(key, (String) obj);

        editor.commit();

    }

    // Unsupported default types are returned unchanged.
    public Object getValue(String key, Object defObj) {
        // The type of the default picks the getter: 0.5f autoboxes to Float and returns the stored
        // float, or 0.5 if none is stored. A key stored under another type makes SharedPreferences
        // throw ClassCastException.
        Object obj = defObj;
        if (defObj instanceof Boolean)
            obj = prefs.getBoolean(key, (Boolean) defObj);
        else if (defObj instanceof Integer)
            obj = prefs.getInt(key, (Integer) defObj);
        else if (defObj instanceof Float)
            obj = prefs.getFloat(key, (Float) defObj);
        else if (defObj instanceof Long)
            obj = prefs.getLong(key, (Long) defObj);
        else if (defObj instanceof String)
            obj = prefs.getString(key, (String) defObj);
        return obj;
    }

}
