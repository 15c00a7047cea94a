package com.evlatec.ColorfulWorld;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
