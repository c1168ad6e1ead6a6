/*
 * Declares the package's GCM C2D_MESSAGE permission name as a constant.
 */
package com.alvonor.kupontakip;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.alvonor.kupontakip.permission.C2D_MESSAGE";
    }
}
