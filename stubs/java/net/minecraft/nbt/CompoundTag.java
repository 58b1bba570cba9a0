// Stand-in for the game's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * A HashMap of any values, unlike the game's tag of typed entries.
 */
public class CompoundTag extends HashMap<String, Object>
{
	public boolean contains(String key) { return containsKey(key); }

	public void merge(CompoundTag other) { putAll(other); }
}
