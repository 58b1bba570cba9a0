package qu.fixedVillagerTrades;

import net.minecraft.nbt.CompoundTag;

//used to copy persisted offer data to villagers being converted from zombie villagers
public interface OfferNbtAccessor
{
	//to set the stored offers for a villager that's being cured
	void setOffersNbt(CompoundTag nbt);
	//to read the stored offers from a zombie villager
	CompoundTag getOffersNbt();
}
