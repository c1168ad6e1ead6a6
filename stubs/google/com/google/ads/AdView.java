// Stand-in for the AdMob SDK's AdView, which no registry serves; maclar only declares a field of this type.
package com.google.ads;

/**
 * Empty plain class, unlike the SDK's AdView, which is a View.
 */
public class AdView {
}
