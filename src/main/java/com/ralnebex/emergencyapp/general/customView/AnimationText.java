package com.ralnebex.emergencyapp.general.customView;

/**
 * Told by TypeWriter when the whole text has been typed out.
 */
public interface AnimationText {
    void animationEnd();
}
