// Stand-in for the game's ZombieVillager.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.*;

public class ZombieVillager
{
	public VillagerData villagerData;

	/**
	 * The save and load bodies are empty, unlike the game's, which store villager data and offers.
	 */
	public void addAdditionalSaveData(CompoundTag tag) {}

	public void readAdditionalSaveData(CompoundTag tag) {}

	public void finishConversion(ServerLevel level)
	{
		Villager villager = new Villager();
		villager.setVillagerData(villagerData);
		villager.setVillagerXp(0);
		level.addFreshEntity(villager);
	}
}
