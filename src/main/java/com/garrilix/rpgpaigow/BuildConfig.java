package com.garrilix.rpgpaigow;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
