// Stand-in for the game's AbstractVillager.
package net.minecraft.world.entity.npc;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.trading.MerchantOffers;

public abstract class AbstractVillager
{
	private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(AbstractVillager.class);
	protected MerchantOffers offers;

	public MerchantOffers getOffers()
	{
		if(offers == null)
		{
			offers = new MerchantOffers();
			updateTrades();
		}
		return offers;
	}

	protected abstract void updateTrades();

	/**
	 * Makes a new RegistryAccess on each call, unlike the game's, which returns the level's.
	 */
	public RegistryAccess registryAccess() { return new RegistryAccess(); }
}
