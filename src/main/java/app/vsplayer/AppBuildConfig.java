/*
 * Holds fixed build constants: a non-debug release build with its application id, empty flavour,
 * version code and version name.
 */
package app.vsplayer;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vs.vsplayer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "7.6.6";
}
