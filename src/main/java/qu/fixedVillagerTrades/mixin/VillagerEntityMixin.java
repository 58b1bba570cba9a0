package qu.fixedVillagerTrades.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import qu.fixedVillagerTrades.FixedVillagerTrades;

@Mixin(Villager.class)
public abstract class VillagerEntityMixin extends MerchantEntityMixin
{
	//sets the offers to be saved in the villager's NBT
	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void fixedVillagerTrades$writeOffersNbtToNbt(CompoundTag nbt, CallbackInfo ci)
	{
		// Merges each profession tag at the top level of the villager's data. Nothing is written
		// while trades are not fixed.
		if(FixedVillagerTrades.areTradesFixed())
			nbt.merge(offersNbt);
	}

	//reads the offers from the NBT of the villager
	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void fixedVillagerTrades$readOffersNbtFromNbt(CompoundTag nbt, CallbackInfo ci)
	{
		if(FixedVillagerTrades.areTradesFixed())
			for(VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION)
			{
				String tagName = profession.name() + "Offers";
				// Only adds or replaces keys present in the data; remembered entries missing from
				// it are kept.
				if(nbt.contains(tagName))
					offersNbt.put(tagName, nbt.get(tagName));
			}
	}

	//ensures that the price diff incorporates clamping the discount offered to being within the max discount amount
	@Inject(method = "updateSpecialPrices",
			at = @At(value = "TAIL"))
	private void fixedVillagerTrades$adjustForMaxDiscount(Player player, CallbackInfo ci)
	{
		// Runs for every offer, whether or not trades are fixed.
		for(MerchantOffer offer : this.getOffers())
		{
			// For example, a base cost of 10 with a max discount of 0.25 gives (int) 7.5 = 7. The
			// floor of 1 keeps a price from reaching zero.
			int minimumPrice = Math.max(1, (int) (offer.getBaseCostA().getCount() * (1.0 - FixedVillagerTrades.getMaxDiscount())));

			// With demand 0 the diff becomes 7 - 10 - 0 = -3, so the price lands exactly on 7.
			if(offer.getCostA().getCount() < minimumPrice)
				//this long expression is the same price calculation as vanilla's, solved for the special price diff instead
				offer.setSpecialPriceDiff(minimumPrice - offer.getBaseCostA().getCount() - Math.max(0, Mth.floor(offer.getBaseCostA().getCount() * offer.getDemand() * offer.getPriceMultiplier())));
		}
	}
}
