package qu.fixedVillagerTrades.mixin;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffers;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import qu.fixedVillagerTrades.FixedVillagerTrades;
import qu.fixedVillagerTrades.OfferNbtAccessor;

/**
 * Stores offers separately for each profession, so a villager that changes profession and later
 * changes back gets its earlier offers again.
 */
@Mixin(AbstractVillager.class)
public abstract class MerchantEntityMixin implements OfferNbtAccessor
{
	@Shadow @Final private static Logger LOGGER;

	@Shadow public abstract MerchantOffers getOffers();

	@Shadow @Nullable protected MerchantOffers offers;

	/**
	 * Starts empty. Keys are the profession name plus "Offers", so a profession named farmer uses
	 * farmerOffers. Subclass mixins read and write this tag directly.
	 */
	@Unique protected CompoundTag offersNbt = new CompoundTag();

	//mixes in just after the offers are filled from the profession to see if they need to be replaced
	@Inject(method = "getOffers",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/npc/AbstractVillager;updateTrades()V",
					shift = At.Shift.AFTER))
	private void fixedVillagerTrades$rememberTrades(CallbackInfoReturnable<MerchantOffers> cir)
	{
		//only applies to villagers, and only if we're actually changing the trades
		if(!FixedVillagerTrades.areTradesFixed() || !((Object) this instanceof Villager villagerEntity))
			return;

		VillagerProfession villagerProfession = villagerEntity.getVillagerData().getProfession();
		//no trades offered by villagers with this profession, so look no further
		if(villagerProfession == VillagerProfession.NONE || villagerProfession == VillagerProfession.NITWIT)
			return;

		// The match is by identity, so tagName is always the villager's own profession name; the
		// loop only confirms that the profession is registered.
		for(VillagerProfession registryProfession : BuiltInRegistries.VILLAGER_PROFESSION)
		{
			if(villagerProfession == registryProfession)
			{
				// When nothing parses from the stored tag, the freshly filled offers are encoded
				// and kept instead. An encoding failure throws through getOrThrow.
				String tagName = registryProfession.name() + "Offers";
				//use the remembered offers if present, otherwise remember the freshly filled ones
				MerchantOffers.CODEC.parse(((AbstractVillager) (Object) this).registryAccess().createSerializationContext(NbtOps.INSTANCE), this.offersNbt.get(tagName))
						.resultOrPartial(Util.prefix("Failed to load offers: ", LOGGER::warn))
						.ifPresentOrElse(
								offers -> this.offers = offers,
								() -> offersNbt.put(tagName, MerchantOffers.CODEC.encodeStart(((AbstractVillager) (Object) this).registryAccess().createSerializationContext(NbtOps.INSTANCE), this.offers).getOrThrow()));
				break;
			}
		}
	}

	//implement the methods to get/set offer nbt
	@Override
	@Unique
	public void setOffersNbt(CompoundTag nbt) { offersNbt = nbt; }

	/**
	 * Returns the live tag, not a copy, so a caller's changes show up here.
	 */
	@Override
	@Unique
	public CompoundTag getOffersNbt() { return offersNbt; }
}
