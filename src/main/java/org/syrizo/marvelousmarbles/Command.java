/*
 * Equality and hash use only the name, so two commands of one kind count as the same entry in a
 * set or map whatever their payloads.
 */
package org.syrizo.marvelousmarbles;

/**
 * A change that waits for the render thread. Commands of one kind share a name and are equal, so a
 * batch holds one of each kind.
 */
public abstract class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public abstract void execute();

	@Override
	public boolean equals(Object other) {
		return other instanceof Command && ((Command) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
