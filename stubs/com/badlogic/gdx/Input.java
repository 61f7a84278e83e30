package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Input, with the members this project calls.
 */
public interface Input {
	float getAccelerometerX();

	float getAccelerometerY();

	float getAccelerometerZ();

	void setInputProcessor(InputProcessor processor);
}
