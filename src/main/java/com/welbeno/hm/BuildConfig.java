package com.welbeno.hm;

public final class BuildConfig {
	  public static final boolean DEBUG = Boolean.parseBoolean("true");
	}
