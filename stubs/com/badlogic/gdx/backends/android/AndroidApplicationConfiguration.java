package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's AndroidApplicationConfiguration: this project sets no option.
 */
public class AndroidApplicationConfiguration {
}
