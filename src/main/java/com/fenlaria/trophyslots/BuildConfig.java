package com.fenlaria.trophyslots;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
