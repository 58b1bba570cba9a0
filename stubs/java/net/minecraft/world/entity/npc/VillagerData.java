// Stand-in for the game's VillagerData.
package net.minecraft.world.entity.npc;

/**
 * Holds only a profession, whereas the game's also holds type and level.
 */
public record VillagerData(VillagerProfession getProfession)
{
}
