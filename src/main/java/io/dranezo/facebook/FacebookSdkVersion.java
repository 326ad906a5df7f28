package io.dranezo.facebook;

/**
 * Contains the build version of this specific build of the SDK, as well as the
 * information needed to migrate sessions from different SDK builds.
 */
final class FacebookSdkVersion {
    public static final String BUILD = "3.0.0";
    /**
     * The key under which saved session data is matched when migrating between builds.
     */
    public static final String MIGRATION_BUNDLE = "fbsdk:20121026";
}
