// The example start: a villager takes each profession named and prints its prices.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.npc.*;

public class Main
{
	/**
	 * Prints offer prices instead of starting a server like the game's Main.
	 */
	public static void main(String[] args)
	{
		Villager villager = new Villager();
		for(String name : args)
			for(var profession : BuiltInRegistries.VILLAGER_PROFESSION)
				if(profession.name().equals(name))
				{
					villager.setVillagerData(new VillagerData(profession));
					System.out.println(name + ": " + villager.getOffers().stream().map(offer -> offer.getCostA().getCount()).toList());
				}
	}
}
