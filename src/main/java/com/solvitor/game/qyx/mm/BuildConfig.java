package com.solvitor.game.qyx.mm;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
