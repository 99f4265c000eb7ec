package net.solmedex;

/**
 * Common type of the OnTouch callbacks (secured-object and access-lock flavours).
 */
public interface OnTouchBaseCallback {
}
