// Stand-in for the game's BuiltInRegistries.
package net.minecraft.core.registries;

import static net.minecraft.world.entity.npc.VillagerProfession.*;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerProfession;

public class BuiltInRegistries
{
	/**
	 * A plain list of four professions, not the game's registry.
	 */
	public static final List<VillagerProfession> VILLAGER_PROFESSION = List.of(NONE, FARMER, LIBRARIAN, NITWIT);
}
