// Stand-in for the game's MerchantOffer.
package net.minecraft.world.item.trading;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer
{
	private final int baseCost, demand;
	private int specialPriceDiff;

	public MerchantOffer(int baseCost, int demand)
	{
		this.baseCost = baseCost;
		this.demand = demand;
	}

	public ItemStack getBaseCostA() { return new ItemStack(baseCost); }

	/**
	 * There is no upper clamp to the item's stack size, unlike the game's.
	 */
	public ItemStack getCostA() { return new ItemStack(Math.max(1, baseCost + Math.max(0, Mth.floor(baseCost * demand * getPriceMultiplier())) + specialPriceDiff)); }

	public int getDemand() { return demand; }

	/**
	 * Fixed at 0.05, whereas the game's offers each carry their own multiplier.
	 */
	public float getPriceMultiplier() { return 0.05F; }

	public void setSpecialPriceDiff(int diff) { specialPriceDiff = diff; }
}
