/*
 * Drives the mod through the stub villager and checks the following: each profession's offers come
 * back when the villager returns to it; they are saved under entries such as farmerOffers and load
 * again; a zombie villager carries them into its converted villager; the discount is capped; an
 * entry that is not an offer list is replaced; and the settings file can turn all this off. The
 * stub draws random costs, so equal price lists mean the offers were restored, not drawn again.
 */
package qu.fixedVillagerTrades;

import static net.minecraft.world.entity.npc.VillagerProfession.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import org.junit.jupiter.api.Test;

class FixedVillagerTradesTest
{
	/**
	 * JUnit makes a new instance for each test, so every test starts with a fresh villager and an
	 * empty tag.
	 */
	Villager villager = new Villager();
	CompoundTag tag = new CompoundTag();

	List<Integer> prices(VillagerProfession profession)
	{
		villager.setVillagerData(new VillagerData(profession));
		return villager.getOffers().stream().map(offer -> offer.getCostA().getCount()).toList();
	}

	@Test
	void offersComeBackPerProfession()
	{
		var farmer = prices(FARMER);
		prices(LIBRARIAN);
		prices(NITWIT);
		prices(NONE);
		assertEquals(farmer, prices(FARMER));
		villager.addAdditionalSaveData(tag);
		// NITWIT and NONE get no offers, so only the two trading professions leave entries.
		assertEquals(Set.of("farmerOffers", "librarianOffers"), tag.keySet());
	}

	@Test
	void savedOffersLoad()
	{
		var farmer = prices(FARMER);
		villager.addAdditionalSaveData(tag);
		villager = new Villager();
		villager.readAdditionalSaveData(tag);
		assertEquals(farmer, prices(FARMER));
	}

	@Test
	void zombieKeepsOffersAndHandsThemOn()
	{
		var farmer = prices(FARMER);
		villager.addAdditionalSaveData(tag);
		ZombieVillager zombie = new ZombieVillager();
		zombie.readAdditionalSaveData(tag);
		CompoundTag saved = new CompoundTag();
		zombie.addAdditionalSaveData(saved);
		assertEquals(tag, saved);
		zombie.villagerData = new VillagerData(FARMER);
		ServerLevel level = new ServerLevel();
		zombie.finishConversion(level);
		villager = (Villager) level.get(0);
		assertEquals(farmer, prices(FARMER));
	}

	@Test
	void discountStopsAtMaxDiscount()
	{
		villager.getOffers().addAll(List.of(new MerchantOffer(60, 0), new MerchantOffer(20, 2)));
		Player player = new Player();
		villager.reputation.put(player, 200);
		villager.startTrading(player);
		// The expected 15 is 20 × (1 − 0.25), although demand and reputation alone give 20 + 2 −
		// 10 = 12; the 60 offer falls only 10 to 50, which is above 45. prices(NONE) keeps these
		// offers because the villager already has that profession.
		assertEquals(List.of(50, 15), prices(NONE));
	}

	@Test
	void tagThatIsNotOffersIsReplaced()
	{
		tag.put("farmerOffers", "");
		villager.readAdditionalSaveData(tag);
		var farmer = prices(FARMER);
		prices(NONE);
		assertEquals(farmer, prices(FARMER));
	}

	@Test
	void settingsFile() throws Exception
	{
		Path file = Files.createDirectories(Path.of("config")).resolve("fixedVillagerTrades.properties");
		Files.writeString(file, "tradesFixed=false\nmaxDiscount=0.5");
		// The settings are held in memory from here on, so the file can be deleted at once.
		new FixedVillagerTrades().onInitialize();
		Files.delete(file);
		try
		{
			var farmer = prices(FARMER);
			prices(NONE);
			assertNotEquals(farmer, prices(FARMER));
			villager.addAdditionalSaveData(tag);
			assertTrue(tag.isEmpty());
			assertEquals(0.5, FixedVillagerTrades.getMaxDiscount());
		}
		finally
		{
			// Reloading with no file puts the static settings back to their defaults for the other
			// tests.
			new FixedVillagerTrades().onInitialize();
		}
	}
}
