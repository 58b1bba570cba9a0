// Stand-in for the game's NbtOps.
package net.minecraft.nbt;

public class NbtOps implements com.mojang.serialization.DynamicOps<Object>
{
	public static final NbtOps INSTANCE = new NbtOps();
}
