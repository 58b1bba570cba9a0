package qu.fixedVillagerTrades.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

import qu.fixedVillagerTrades.FixedVillagerTrades;
import qu.fixedVillagerTrades.OfferNbtAccessor;

@Mixin(ZombieVillager.class)
public class ZombieVillagerEntityMixin implements OfferNbtAccessor
{
	/**
	 * Uses the same keys as the villager's tag and is passed on to the cured villager.
	 */
	@Unique private CompoundTag offersNbt = new CompoundTag();

	//mixes in just before the xp is set on the new villager to ensure offers are set in it, if needed
	@Inject(method = "finishConversion",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/npc/Villager;setVillagerXp(I)V",
					shift = At.Shift.BEFORE),
			locals = LocalCapture.CAPTURE_FAILHARD)
	private void fixedVillagerTrades$setOffersOnConversion(ServerLevel world, CallbackInfo ci, Villager villagerEntity)
	{
		// Hands over this same tag instance, not a copy, before setVillagerXp is called.
		// CAPTURE_FAILHARD makes the injection fail outright if the captured villager local does
		// not match.
		if(FixedVillagerTrades.areTradesFixed())
			((OfferNbtAccessor) villagerEntity).setOffersNbt(offersNbt);
	}

	//implement the methods to get/set offer nbt
	@Override
	@Unique
	public void setOffersNbt(CompoundTag nbt) { offersNbt = nbt; }

	/**
	 * Returns the live tag, which a cured villager ends up sharing.
	 */
	@Override
	@Unique
	public CompoundTag getOffersNbt() { return offersNbt; }

	//sets the offers to be saved in the zombie villager's NBT
	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void fixedVillagerTrades$writeOffersNbtToNbt(CompoundTag nbt, CallbackInfo ci)
	{
		// Uses the same layout as the villager's write, so keys carry across between both entity
		// kinds.
		if(FixedVillagerTrades.areTradesFixed())
			nbt.merge(offersNbt);
	}

	//reads the offers from the NBT of the zombie villager
	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void fixedVillagerTrades$readOffersNbtFromNbt(CompoundTag nbt, CallbackInfo ci)
	{
		// Only adds or replaces keys present in the data; existing entries are kept.
		if(FixedVillagerTrades.areTradesFixed())
			for(VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION)
			{
				String tagName = profession.name() + "Offers";
				if(nbt.contains(tagName))
					offersNbt.put(tagName, nbt.get(tagName));
			}
	}
}
