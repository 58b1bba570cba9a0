// Stand-in for the game's RegistryAccess.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public class RegistryAccess
{
	/**
	 * Returns ops unwrapped, whereas the game's version wraps them in RegistryOps.
	 */
	public <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) { return ops; }
}
