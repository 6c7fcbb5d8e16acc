/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.torriren.doctor;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.torriren.doctor.permission.JPUSH_MESSAGE";
    }
}
