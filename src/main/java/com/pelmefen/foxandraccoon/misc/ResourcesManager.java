/*
 * Wraps an Activity to load app resources: text and bitmaps by integer id or by resource name, and
 * raw input streams by name. Name lookups resolve an id with getIdentifier in the app's own
 * package, then reuse the id-based loaders. The constructor decodes the two font bitmaps at once,
 * so the activity's resources must already be usable when it is built.
 */
package com.pelmefen.foxandraccoon.misc;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.pelmefen.foxandraccoon.R;

import java.io.InputStream;

public class ResourcesManager {

    private Activity activity;
    public GameSounds sounds;
    public DrawFont smallFont;
    public DrawFont bigFont;

    public ResourcesManager(Activity activity, GameSounds sounds) {
        this.activity = activity;
        this.sounds = sounds;
        smallFont = new DrawFont(getImage(R.drawable.font), 7, 10, Color.WHITE);
        bigFont = new DrawFont(getImage(R.drawable.font_big), 9, 12, 0);
    }

    public String getText(int id) {
        return activity.getText(id).toString();
    }

    public String getTextByCode(String code) {
        return getText(activity.getResources().getIdentifier(code, "string", activity.getPackageName()));
    }

    public Bitmap getImage(int id) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Targeting the default density makes the decoded pixel size independent of the device's
        // screen density, so frame sizes derived from bitmap width stay the same on every screen.
        opts.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
        return BitmapFactory.decodeResource(activity.getResources(), id, opts);
    }

    public Bitmap getImageByCode(String code) {
        return getImage(activity.getResources().getIdentifier(code, "drawable", activity.getPackageName()));
    }

    public InputStream openInputStream(String filename) {
        Resources resources = activity.getResources();
        // With no default type given, the filename must carry its type as a prefix, such as
        // "raw/name", for the identifier to resolve.
        return resources.openRawResource(resources.getIdentifier(filename, null, activity.getPackageName()));
    }
}
