// Stand-in for the game's Villager.
package net.minecraft.world.entity.npc;

import java.util.HashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;

public class Villager extends AbstractVillager
{
	public final HashMap<Player, Integer> reputation = new HashMap<>();
	private VillagerData data = new VillagerData(VillagerProfession.NONE);

	public VillagerData getVillagerData() { return data; }

	//a new profession drops the offers
	public void setVillagerData(VillagerData data)
	{
		if(data.getProfession() != this.data.getProfession())
			offers = null;
		this.data = data;
	}

	@Override
	protected void updateTrades()
	{
		if(data.getProfession() != VillagerProfession.NONE && data.getProfession() != VillagerProfession.NITWIT)
			for(int i = 0; i < 3; i++)
				offers.add(new MerchantOffer(5 + (int) (Math.random() * 60), 0));
	}

	/**
	 * Saves and loads nothing, unlike the game's villager.
	 */
	public void addAdditionalSaveData(CompoundTag tag) {}

	public void readAdditionalSaveData(CompoundTag tag) {}

	public void setVillagerXp(int xp) {}

	public void startTrading(Player player) { updateSpecialPrices(player); }

	private void updateSpecialPrices(Player player)
	{
		for(MerchantOffer offer : getOffers())
			offer.setSpecialPriceDiff(-Mth.floor(reputation.getOrDefault(player, 0) * offer.getPriceMultiplier()));
	}
}
