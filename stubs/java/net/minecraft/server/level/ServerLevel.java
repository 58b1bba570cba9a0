// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

public class ServerLevel extends java.util.ArrayList<Object>
{
	/**
	 * Only appends and returns nothing, unlike the game's, which returns whether the entity was
	 * added.
	 */
	public void addFreshEntity(Object entity) { add(entity); }
}
