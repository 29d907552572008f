/*
 * Builds a movie file path by joining the base directory, a fixed "movie" folder, the section, the
 * folder and the file name with the platform separator.
 */
package app.movie;

import java.io.File;

public class MoviePaths {
    public static String buildMoviePath(String baseDir, String section, String folder, String fileName) {
        return baseDir + File.separator + "movie" + File.separator + section + File.separator + folder + File.separator + fileName;
    }


    public static String defaultValue(String[] values, String fallback) {
        return fallback;
    }

    public static boolean isAvailable(String[] values) {
        return true;
    }
}
