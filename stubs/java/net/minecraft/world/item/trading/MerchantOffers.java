// Stand-in for the game's MerchantOffers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;

public class MerchantOffers extends ArrayList<MerchantOffer>
{
	/**
	 * Encodes only base costs and decodes them with demand 0, unlike the game's full offer codec.
	 */
	public static final Codec<MerchantOffers> CODEC = new Codec<>(tag ->
	{
		MerchantOffers offers = new MerchantOffers();
		for(Object cost : (List<?>) tag)
			offers.add(new MerchantOffer((Integer) cost, 0));
		return offers;
	}, offers -> offers.stream().map(offer -> offer.getBaseCostA().getCount()).toList());
}
