package com.pelmefen.foxandraccoon.misc;

import java.io.IOException;
import java.io.InputStream;

public class Common {

    public static double distance(int x1, int y1, int x2, int y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * The rectangle includes its left and top edges and excludes its right and bottom ones.
     */
    public static boolean checkPointCollision(int px, int py, int x, int y, int w, int h) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    /**
     * The index of the first matching value, or -1 when the array does not hold it.
     */
    public static int findArrayValue(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value)
                return i;
        }
        return -1;
    }

    /**
     * Reads up to the next line break or the end of the stream. With trim, white space around the
     * line, such as a '\r' before the break, is dropped.
     */
    public static String readString(InputStream istr, boolean trim) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = istr.read()) != -1 && c != '\n') {
            line.append((char) c);
        }
        return trim ? line.toString().trim() : line.toString();
    }

    /**
     * "1, 2,3" gives {1, 2, 3}; an empty line gives an empty array.
     */
    public static int[] strToIntArr(String str) {
        if (str.trim().isEmpty())
            return new int[0];
        String[] parts = str.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }
}
