/*
 * Loads and saves player progress in the activity's private SharedPreferences: a completion flag
 * and a death count per level under the keys "level"+i and "deaths"+i, plus a sound toggle. The
 * constructor reads every key and sets level to the highest completed index. Each mutator changes
 * the public arrays and then calls saveState, which rewrites all keys and commits. isMobile is
 * taken from whether a WebView user agent contains "Mobile".
 */
package com.pelmefen.foxandraccoon.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class SettingsManager {

    public static final int LEVELS_COUNT = 15;

    private SharedPreferences sharedPreferences;

    public String introId;
    public int level = 0;
    public boolean[] completedLevels;
    public int[] deathsCount;
    public boolean soundsEnabled;
    public boolean isMobile;

    public SettingsManager(Activity activity) {
        sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);

        completedLevels = new boolean[LEVELS_COUNT];
        deathsCount = new int[LEVELS_COUNT];
        for (int i = 0; i < LEVELS_COUNT; i++) {
            completedLevels[i] = sharedPreferences.getBoolean("level" + i, false);
            deathsCount[i] = sharedPreferences.getInt("deaths" + i, 0);
            if (completedLevels[i])
                level = Math.min(LEVELS_COUNT - 1, i);
        }
        soundsEnabled = sharedPreferences.getBoolean("soundsEnabled", true);

        WebView webView = new WebView(activity);
        isMobile = webView.getSettings().getUserAgentString().contains("Mobile");
    }

    public void unlockLevel(int level) {
        completedLevels[level] = true;
        saveState();
    }

    public boolean isLevelUnlocked(int level) {
        // Level n opens once level n-1 is completed, and level 0 is always open, so completing
        // level 2 unlocks level 3.
        return level == 0 || completedLevels[level - 1];
    }

    public int getTotalDeaths() {
        int totalDeaths = 0;
        for (int deathsOnLevel : deathsCount)
            totalDeaths += deathsOnLevel;
        return totalDeaths;
    }

    public boolean resetAllowed() {
        // Reset is offered only after the first level has been completed.
        return completedLevels[0];
    }

    public void resetSavedLevels() {
        level = 0;
        for (int i = 0; i < completedLevels.length; i++) {
            completedLevels[i] = false;
            deathsCount[i] = 0;
        }
        saveState();
    }

    public void incDeathsCount() {
        // Deaths are charged to the current level field, which must lie in 0..LEVELS_COUNT-1.
        deathsCount[level]++;
        saveState();
    }

    public void saveState() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = 0; i < LEVELS_COUNT; i++) {
            editor.putBoolean("level" + i, completedLevels[i]);
            editor.putInt("deaths" + i, deathsCount[i]);
        }
        editor.putBoolean("soundsEnabled", soundsEnabled);
        // commit writes synchronously on the calling thread and returns only after the store is
        // updated.
        editor.commit();
    }
}
