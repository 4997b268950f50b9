/*
 * Holds one configuration flag, created once through the flag registry under a fixed key name.
 */
package app.ads;

public final class ConsentKeys {

  public static final ConfigFlag DSID_ENABLED_FLAG =
      FlagRegistry.create("gads:consent:gmscore:dsid:enabled");

}
