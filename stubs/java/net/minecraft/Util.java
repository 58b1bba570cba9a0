// Stand-in for the game's Util.
package net.minecraft;

import java.util.function.Consumer;

public class Util
{
	public static Consumer<String> prefix(String prefix, Consumer<String> consumer) { return message -> consumer.accept(prefix + message); }
}
