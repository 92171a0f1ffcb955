/*
 * Declares only UseApkVersion, ordinal 0, so no nonzero hookType has a named constant here.
 */
package com.zalvidor.game.dms.activity;

/**
 * The hookType of DmsGameData, by ordinal. UseApkVersion (0, the default) runs the APK's own
 * version without the native hook; any other value runs Boostrap first.
 */
public enum HookType {
    UseApkVersion
}
