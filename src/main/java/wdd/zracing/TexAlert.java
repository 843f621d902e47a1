package wdd.zracing;

/**
 * The crash and busted alerts shown when a run ends.
 */
public class TexAlert extends TexObj {
}
