/*
 * Defines one permission name constant, C2D_MESSAGE, as a compile-time string.
 */
package net.zennomex.trimax.android.wordsearch2;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.teamdv.wordsearch.permission.C2D_MESSAGE";
  }
}
